package com.ralmelix.diamondking;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import app.game.GameHelper;

import com.ralmelix.diamondking.Helper.Timer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/** What the game tests share: the app's sounds, the dialog on top and its texts. */
final class Game {
    private Game() {
    }

    /**
     * Runs the Application's start on this test's application: Timer keeps the first context it
     * is given in a static, which outlives one test in Robolectric. Then registers the sounds,
     * since MediaPlayer.create gives null for a sound Robolectric was not told of.
     */
    static void start() {
        Timer.appContext = null;
        RuntimeEnvironment.getApplication().onCreate();
        for (int sound : new int[] {R.raw.dialog, R.raw.slot_machine, R.raw.spin_wheel}) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.ralmelix.diamondking/" + sound),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    static Dialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The newest dialog on screen that holds the view id. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String pref(String key) {
        return GameHelper.getPrefs().getString(key, null);
    }

    static void wait(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
