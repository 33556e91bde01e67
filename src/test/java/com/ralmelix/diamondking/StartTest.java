/*
 * Checks that the Application writes its starting counters into the Funny4Earn preferences and
 * that a second onCreate leaves edited values alone. It also checks that the manifest's launcher
 * activity is Second, opens it with the launch intent, and renders its window to a PNG file.
 */
package com.ralmelix.diamondking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.ralmelix.diamondking.Activity.Second;
import com.ralmelix.diamondking.Helper.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does: the manifest's Application, then its launcher activity. The
 * README's start command runs this class; it leaves a picture of the home screen in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void applicationSeedsCountersOnceAndKeepsThem() {
        Game.start();
        // The Application object is the manifest's Timer, so its onCreate has already run when the
        // test reads the preferences.
        Timer app = (Timer) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("Funny4Earn", Activity.MODE_PRIVATE);
        assertEquals("5", prefs.getString("spin", null));
        assertEquals("5", prefs.getString("scratch", null));
        assertEquals("5", prefs.getString("slot", null));
        assertEquals("0", prefs.getString("tempPoint", null));
        assertTrue(prefs.getBoolean("isAppOpenFirstTime", false));

        // commit writes synchronously, so the values are stored before onCreate runs again, and
        // that second run must not overwrite them.
        prefs.edit().putString("spin", "2").putString("tempPoint", "40").commit();
        app.onCreate();
        assertEquals("2", prefs.getString("spin", null));
        assertEquals("40", prefs.getString("tempPoint", null));
    }

    @Test
    public void launcherScreenOpensAndIsDrawn() throws Exception {
        Timer app = (Timer) RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest's launcher entry, so the check fails if
        // another activity becomes the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Second.class.getName(), launch.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(Second.class, launch).setup().get();
        View screen = home.getWindow().getDecorView();
        assertTrue(home.findViewById(R.id.startApp).isShown());

        // NATIVE graphics mode makes draw produce real pixels, and the bitmap takes the decor
        // view's size, which the 360x640 dp xhdpi qualifiers set.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + file.getAbsolutePath());
    }
}
