/*
 * Acts as the Application: on startup it keeps the application context, writes default prefs
 * values for any missing keys, registers itself for activity lifecycle callbacks and starts
 * OneSignal. Every lifecycle callback has an empty body.
 */
package com.ralmelix.diamondking.Helper;

import com.onesignal.OneSignal;
import app.game.GameHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class Timer extends Application implements Application.ActivityLifecycleCallbacks{

  /**
   * Set only in the first onCreate, so other code can reach a Context without holding an activity.
   */
  public static Context appContext;
  public static boolean scratchTimerRunning;

  @Override
  public void onCreate() {
    super.onCreate();
    if(appContext == null) {
      appContext = this;
    }

    GameHelper.getPrefs();

    // Defaults are written only for absent keys, so stored counts survive each restart. spin,
    // scratch and slot start at "5", and tempPoint starts at "0".
    if(!GameHelper.getPrefs().contains("isAppOpenFirstTime")){
      SharedPreferences.Editor prefsEditor = GameHelper.prefs.edit();
      prefsEditor.putBoolean("isAppOpenFirstTime", true);
      prefsEditor.commit();
    }

    if(!GameHelper.getPrefs().contains("spin")) {
      GameHelper.savePref("spin", "5");
    }

    if(!GameHelper.getPrefs().contains("scratch")) {
      GameHelper.savePref("scratch", "5");
    }

    if(!GameHelper.getPrefs().contains("slot")) {
      GameHelper.savePref("slot", "5");
    }

    if(!GameHelper.getPrefs().contains("scratch")) {
      GameHelper.savePref("scratch", "5");
    }

    if(!GameHelper.getPrefs().contains("tempPoint")) {
      GameHelper.savePref("tempPoint", "0");
    }
    // After registration Android calls the methods below for each activity event, and all of them
    // are empty.
    registerActivityLifecycleCallbacks(this);
    // OneSignal logs verbosely to logcat with no visual alerts, and is initialized with the app
    // context before its app id is set.
    OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
    OneSignal.initWithContext(this);
    OneSignal.setAppId("YOUR_APP_ID");
  }



  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityStarted( Activity activity ) {

  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState( Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

  }
}
