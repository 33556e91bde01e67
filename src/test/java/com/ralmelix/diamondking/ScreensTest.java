/*
 * Checks the navigation and simple behaviour of the remaining screens. These are the home screen's
 * buttons and its Back to the exit screen, Dashboard's total and tiles, and the information
 * screens' Back. The tests also cover the hourly claim, whose countdown is kept as a deadline in
 * preferences, the tip details with speech, the video player and the policy page's WebView.
 * Started screens are read from Robolectric's records of started intents, not launched.
 */
package com.ralmelix.diamondking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.game.GameHelper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.ralmelix.diamondking.Activity.Dailywin;
import com.ralmelix.diamondking.Activity.Dashboard;
import com.ralmelix.diamondking.Activity.Details;
import com.ralmelix.diamondking.Activity.DiamondGiveaway;
import com.ralmelix.diamondking.Activity.DiamondTips;
import com.ralmelix.diamondking.Activity.Help;
import com.ralmelix.diamondking.Activity.MatchMachine;
import com.ralmelix.diamondking.Activity.PrivacyPolicy;
import com.ralmelix.diamondking.Activity.Scratch;
import com.ralmelix.diamondking.Activity.Second;
import com.ralmelix.diamondking.Activity.SpinWin;
import com.ralmelix.diamondking.Activity.Thankyou;
import com.ralmelix.diamondking.Activity.Videos;
import com.ralmelix.diamondking.Activity.WatchVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        Game.start();
    }

    /**
     * Clicks a view and returns the next intent the activity started, or null if it started none.
     */
    private static Intent clickAndNext(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String opened(Activity activity, int id) {
        // Used only for buttons that start an explicit intent, whose component names the target
        // class.
        return clickAndNext(activity, id).getComponent().getClassName();
    }

    @Test
    public void homeStartsSharesRatesAndBackLeadsToTheExitScreen() {
        Second home = Robolectric.buildActivity(Second.class).setup().get();
        assertEquals(Dashboard.class.getName(), opened(home, R.id.startApp));

        // Share sends the store page as plain text; the expected string begins with a space.
        Intent share = clickAndNext(home, R.id.shareApp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(" https://play.google.com/store/apps/details?id=com.ralmelix.diamondking",
                share.getStringExtra(Intent.EXTRA_TEXT));

        Intent policy = clickAndNext(home, R.id.privacypolicy);
        assertEquals(Uri.parse("https://privacy.example/home"), policy.getData());

        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // rate button falls back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rateApp).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        // Back on the home screen opens Thankyou, and Back there calls finishAffinity, so the
        // activity is finishing.
        home.onBackPressed();
        String exit = shadowOf(home).getNextStartedActivity().getComponent().getClassName();
        assertEquals(Thankyou.class.getName(), exit);
        Thankyou thankyou = Robolectric.buildActivity(Thankyou.class).setup().get();
        thankyou.onBackPressed();
        assertTrue(thankyou.isFinishing());
    }

    @Test
    public void dashboardShowsTheTotalAndEachTileOpensItsScreen() {
        // Seven points are shown zero-padded to four digits, as 0007.
        GameHelper.addPoints(7);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertEquals("Total Diamond : 0007", ((TextView) dashboard.findViewById(R.id.totaldiamond)).getText());
        // Opening Dashboard stores firstTime as true in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(dashboard).getBoolean("firstTime", false));

        // Each row pairs a tile's view id with the screen it must open; the withdraw tile opens
        // DiamondTips.
        Object[][] tiles = {{R.id.spinWheel, SpinWin.class}, {R.id.scratchCard, Scratch.class},
            {R.id.diamondgivaway, DiamondGiveaway.class}, {R.id.help, Help.class},
            {R.id.dailywin, Dailywin.class}, {R.id.watchVideo, WatchVideo.class},
            {R.id.matchcatchine, MatchMachine.class}, {R.id.withdraw, DiamondTips.class}};
        for (Object[] tile : tiles) {
            assertEquals(((Class<?>) tile[1]).getName(), opened(dashboard, (Integer) tile[0]));
        }
        assertEquals(Second.class.getName(), opened(dashboard, R.id.backbtn));
    }

    @Test
    public void informationScreensLeadBackToTheDashboard() {
        // DiamondGiveaway reuses Help's code with its own layout, so both are checked the same
        // way: the back button opens Dashboard.
        for (Class<? extends Activity> screen : java.util.List.of(Help.class, DiamondGiveaway.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(Dashboard.class.getName(), opened(activity, R.id.backbtn));
        }
    }

    @Test
    public void hourlyClaimCreditsOnceAndItsCountdownSurvivesLeaving() {
        ActivityController<Dailywin> controller = Robolectric.buildActivity(Dailywin.class).setup();
        Dailywin dailywin = controller.get();
        // Claiming credits 100 and starts a one-hour countdown shown as mm:ss, which reads 59:5x a
        // second later.
        assertEquals("Claim Now", dailywin.claimNowView.getText().toString());
        dailywin.claimNowView.performClick();
        Game.wait(1);
        assertEquals("100", Game.pref("point"));
        assertTrue(dailywin.claimNowView.getText().toString().matches("59:5\\d"));

        // A second claim while the countdown runs only shows a toast and credits nothing.
        dailywin.claimNowView.performClick();
        assertEquals("Running", ShadowToast.getTextOfLatestToast());
        assertEquals("100", Game.pref("point"));

        // While the screen is stopped the stored deadline moves 10 min closer. On return the
        // countdown resumes from that deadline: about 59:59 less 10 min gives 49:5x.
        controller.pause().stop();
        passes(dailywin, Duration.ofMinutes(10));
        controller.restart().resume();
        Game.wait(1);
        assertTrue(dailywin.claimNowView.getText().toString().matches("49:5\\d"));

        controller.pause().stop();
        // Another hour puts the deadline in the past, so on return the button offers the claim
        // again.
        passes(dailywin, Duration.ofHours(1));
        controller.restart().resume();
        assertEquals("Claim Now", dailywin.claimNowView.getText().toString());
    }

    /** The wall clock moves on while the screen is away: its stored deadline comes that much closer. */
    private static void passes(Activity activity, Duration time) {
        // The deadline lives under hash_endTime in hash_prefs. commit() writes synchronously, so
        // the restarted screen reads the new value.
        SharedPreferences prefs = activity.getSharedPreferences("hash_prefs", Activity.MODE_PRIVATE);
        prefs.edit().putLong("hash_endTime", prefs.getLong("hash_endTime", 0) - time.toMillis()).commit();
    }

    @Test
    public void tipOpensItsDetailsWhichReadsTheBodyAloud() {
        DiamondTips tips = Robolectric.buildActivity(DiamondTips.class).setup().get();
        // Tip 3's button passes its number as the string extra "tipsno".
        Intent open = clickAndNext(tips, R.id.tips3);
        assertEquals("3", open.getStringExtra("tipsno"));

        // Details is built with that same intent, so it reads that extra.
        ActivityController<Details> controller = Robolectric.buildActivity(Details.class, open).setup();
        Details details = controller.get();
        assertEquals(details.getString(R.string.tips3), details.titleView.getText().toString());
        // The body is the tip's HTML resource rendered to plain text, and no tag may remain in it.
        String body = HtmlCompat.fromHtml(details.getString(R.string.tipsdetails3), 0).toString();
        assertEquals(body, details.bodyView.getText().toString());
        assertFalse(body.contains("<"));

        // The first tap speaks the whole body and shows the unmute icon; the second tap stops
        // speech and shows the mute icon.
        details.speakIcon.performClick();
        assertEquals(body, shadowOf(details.speech).getLastSpokenText());
        assertEquals(R.drawable.ic_unmute, shadowOf(details.speakIcon.getDrawable()).getCreatedFromResId());
        details.speakIcon.performClick();
        assertTrue(shadowOf(details.speech).isStopped());
        assertEquals(R.drawable.ic_mute, shadowOf(details.speakIcon.getDrawable()).getCreatedFromResId());

        // Destroying the screen must shut down its TextToSpeech engine.
        details.onBackPressed();
        controller.destroy();
        assertTrue(shadowOf(details.speech).isShutdown());
    }

    @Test
    public void videoButtonPlaysItsClipAndBackReleasesThePlayer() {
        WatchVideo watch = Robolectric.buildActivity(WatchVideo.class).setup().get();
        // The loader dialog is not showing once setup has finished.
        assertFalse(watch.loaderDialog.isShowing());
        Intent open = clickAndNext(watch, R.id.watchvideo3);

        Videos videos = Robolectric.buildActivity(Videos.class, open).setup().get();
        // The third button's clip is the raw video3 resource. Playback starts at once, and the
        // player is attached to its view.
        assertEquals(RawResourceDataSource.buildRawResourceUri(R.raw.video3),
                videos.player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(videos.player.getPlayWhenReady());
        assertEquals(videos.player, videos.playerView.getPlayer());

        // Back returns to WatchVideo and leaves the player idle.
        videos.onBackPressed();
        assertEquals(WatchVideo.class.getName(),
                shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Player.STATE_IDLE, videos.player.getPlaybackState());
    }

    @Test
    public void policyPageLoadsInsideAndOtherLinksOpenOutside() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // The policy page is loaded in the WebView at start.
        assertEquals("https://privacy.example/home", shadowOf(policy.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(policy.webView).getWebViewClient();
        // A link on the policy site returns false, so the WebView loads it itself; the mail link
        // returns true, so the WebView does not load it.
        assertFalse(client.shouldOverrideUrlLoading(policy.webView, "https://privacy.example/terms"));
        assertTrue(client.shouldOverrideUrlLoading(policy.webView, "mailto:help@privacy.example"));
        assertEquals(Uri.parse("https://privacy.example/home"), shadowOf(policy).getNextStartedActivity().getData());

        // A load error shows its description as a toast.
        client.onReceivedError(policy.webView, WebViewClient.ERROR_HOST_LOOKUP, "Host not found", "https://privacy.example/home");
        assertEquals("Host not found", ShadowToast.getTextOfLatestToast());
    }
}
