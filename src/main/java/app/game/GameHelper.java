/*
 * Static helpers for a game screen. Point, scratch, slot and spin counters are kept as strings in
 * a private SharedPreferences store, read through getPrefs and written through savePref. The class
 * also plays one-shot sounds, runs a bouncy click animation and shows a win dialog. Every method
 * that touches resources needs Timer.appContext to be set first. The static prefs field is filled
 * only by getPrefs, so something must call getPrefs before savePref runs.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralmelix.diamondking.Helper.Timer;
import com.ralmelix.diamondking.R;

public class GameHelper
{

    public static SharedPreferences prefs;

    /**
     * Writes through the cached prefs field without refreshing it, so it is null until getPrefs
     * has run once. commit writes synchronously before returning.
     */
    public static SharedPreferences.Editor savePref(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
        return editor;
    }

    public static void addPoints(int points) {
        // getPoint runs first and so fills prefs before savePref uses it. Its padded value parses
        // back cleanly: with "0042" stored, adding 8 saves "50", which is unpadded.
        savePref("point", String.valueOf(Integer.parseInt(getPoint()) + points));
        // Adds the same amount to a second counter, tempPoint, read with a default of "0".
        savePref("tempPoint", String.valueOf(Integer.parseInt(getPrefs().getString("tempPoint", "0")) + points));
    }

    public static void bounceView(View view) {
        Animation myAnim = AnimationUtils.loadAnimation(Timer.appContext, R.anim.bounce_click);
        // A damping of 0.1 makes the swings die out fast, and a frequency of 10 sets how quickly
        // they alternate.
        BounceInterpolator interpolator = new BounceInterpolator(0.1, 10.0);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }

    public static void playSound(final int resId) {
        try {
            final MediaPlayer mediaPlayer = MediaPlayer.create(Timer.appContext, resId);
            mediaPlayer.setLooping(false);
            mediaPlayer.setVolume(100, 100);
            mediaPlayer.start();
            // Each call creates its own player, and this listener stops and releases it once
            // playback ends.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer2) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            });
            return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static SharedPreferences getPrefs() {
        // Fetches the store on every call and caches it in the static field for savePref.
        prefs = Timer.appContext.getSharedPreferences("Funny4Earn", Activity.MODE_PRIVATE);
        return prefs;
    }

    public static void showWinDialog(Activity context, String title, String message) {
        GameHelper.playSound(R.raw.dialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.dialog_winpoints,
                (ViewGroup) context.findViewById(android.R.id.content), false);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(dialogView);
        final AlertDialog dialog = alert.create();
        // Back and outside taps are ignored, so only the OK button dismisses the dialog.
        dialog.setCancelable(false);
        dialog.show();
        final TextView okButton = (TextView) dialogView.findViewById(R.id.free_btnOk);
        ((TextView) dialogView.findViewById(R.id.free_tvTitle)).setText(title);
        ((TextView) dialogView.findViewById(R.id.tvDescription)).setText(message);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameHelper.bounceView(okButton);
                dialog.dismiss();
            }
        });
    }

    public static String getPoint() {
        // Pads the value to at least four digits, so 7 becomes "0007" while 12345 stays "12345".
        return String.format("%04d", Integer.parseInt(getPrefs().getString("point", "0")));
    }

    public static String getScratch() {
        // Like the slot and spin getters, this returns the raw stored string with "0" as the
        // default.
        return getPrefs().getString("scratch", "0");
    }

    public static String getSlot() {
        return getPrefs().getString("slot", "0");
    }

    public static String getSpin() {
        return getPrefs().getString("spin", "0");
    }
}
