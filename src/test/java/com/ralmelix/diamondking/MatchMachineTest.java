/*
 * Drives MatchMachine under Robolectric. The tests cover a real spin that runs until the reels
 * stop, the payouts for three equal items, a pair and none, the refill dialog after the last spin,
 * and the cyclic wheel's index arithmetic. Game.start() runs before each test so that Timer's
 * context and the registered sounds belong to that test's application.
 */
package com.ralmelix.diamondking;

import static android.os.Looper.getMainLooper;
import static com.ralmelix.diamondking.Game.dialog;
import static com.ralmelix.diamondking.Game.pref;
import static com.ralmelix.diamondking.Game.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;

import app.game.GameHelper;

import com.ralmelix.diamondking.Activity.MatchMachine;
import com.ralmelix.diamondking.Helper.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatchMachineTest {

    @Before
    public void setUp() {
        Game.start();
    }

    private static MatchMachine open() {
        // setup() takes the activity through create, start and resume to a visible state, so its
        // views and wheels exist.
        return Robolectric.buildActivity(MatchMachine.class).setup().get();
    }

    private static int item(MatchMachine machine, int id) {
        return machine.findWheel(id).getCurrentItem();
    }

    @Test
    public void spinTurnsTheReelsAndEndsWithTheirOutcome() {
        MatchMachine machine = open();
        machine.spinButton.performClick();
        assertFalse(machine.spinButton.isEnabled());
        assertTrue(machine.spinning);
        // Back while the reels turn must not start any other screen.
        machine.onBackPressed();
        assertNull(shadowOf(machine).getNextStartedActivity());

        // The reels post a frame message after each step: run them one at a time, 5 ms apart.
        ShadowLooper looper = shadowOf(getMainLooper());
        long start = SystemClock.uptimeMillis();
        // Each pass advances the clock 5 ms and runs one queued task, so the scrollers' frame
        // messages see time pass. The loop ends when the finished spin re-enables the button.
        while (!machine.spinButton.isEnabled()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            looper.runOneTask();
        }
        // The spin must have taken at least 7 s of simulated time.
        assertTrue(SystemClock.uptimeMillis() - start >= 7000);

        int a = item(machine, R.id.free_wheelView1);
        int b = item(machine, R.id.free_wheelView2);
        int c = item(machine, R.id.free_wheelView3);
        // The expected text follows the reels' final items. For example, 3,3,3 gives 10 coins,
        // 3,1,3 gives 5 and 0,1,2 gives nothing.
        String expected = a == b && b == c ? "Congratulations you win You got 10 coins! diamond. play more and win more"
                : a == b || a == c || b == c ? "Congratulations you win You got 5 coins! diamond. play more and win more"
                : "Better luck next time!";
        assertEquals(expected, text(dialog(), R.id.tvDescription));
        // One spin takes the count from 5 down to 4 and records one use in slotCount.
        assertEquals("4", GameHelper.getSlot());
        assertEquals("1", pref("slotCount"));
        assertEquals("Spin Left : 4", machine.slotLeftText.getText().toString());
    }

    /** Stops the reels on the given items, as the third reel's stop does after a spin. */
    private static void stopOn(MatchMachine machine, int a, int b, int c) {
        // Setting the items directly and calling the listener skips the animation. Only the third
        // wheel's stop is delivered, because that stop marks the end of a spin.
        machine.findWheel(R.id.free_wheelView1).setCurrentItem(a);
        machine.findWheel(R.id.free_wheelView2).setCurrentItem(b);
        machine.findWheel(R.id.free_wheelView3).setCurrentItem(c);
        machine.spinListener.onSpinStopped(machine.findWheel(R.id.free_wheelView3));
    }

    @Test
    public void threeEqualWinTenAPairFiveAndNoneWaitsToo() {
        MatchMachine machine = open();
        stopOn(machine, 2, 2, 2);
        assertEquals("Congratulations", text(dialog(), R.id.free_tvTitle));
        // Add on the win dialog credits 10 to an empty total.
        dialog().findViewById(R.id.free_btnOk).performClick();
        assertEquals("10", pref("point"));
        // Waiting past the 20 s MatchTimer lets the wait run out before the next result.
        Game.wait(21);

        stopOn(machine, 2, 4, 2);
        dialog().findViewById(R.id.free_btnOk).performClick();
        // A pair adds 5, so 10 + 5 = 15.
        assertEquals("15", pref("point"));
        Game.wait(21);

        stopOn(machine, 1, 2, 3);
        Dialog lost = dialog();
        assertEquals("Ooops", text(lost, R.id.free_tvTitle));
        // OK closes the no-win dialog without crediting anything, so the total stays 15.
        lost.findViewById(R.id.free_btnOk).performClick();
        assertFalse(lost.isShowing());
        assertEquals("15", pref("point"));
        // One second after OK the 20 s wait is running, so the spin button shows the Wait dialog
        // instead of spinning. Three results used three spins, which leaves 2 of 5.
        Game.wait(1);
        machine.spinButton.performClick();
        assertEquals("Wait", text(dialog(), R.id.free_tvTitle));
        assertEquals("2", GameHelper.getSlot());
    }

    @Test
    public void lastSpinOpensTheRefillDialog() {
        // Only one spin remains, so this result is the last.
        GameHelper.savePref("slot", "1");
        GameHelper.savePref("spin", "2");
        MatchMachine machine = open();
        stopOn(machine, 0, 1, 2);
        // Found by its watch button, since the refill dialog need not be the latest alert dialog.
        Dialog refill = Game.dialogWith(R.id.free_btnWatch);
        refill.findViewById(R.id.free_btnWatch).performClick();
        // Watching refills to 5 spins and credits 50. Items 0,1,2 win nothing, so all 50 points
        // come from the refill.
        assertEquals("5", GameHelper.getSlot());
        assertEquals("50", pref("point"));
        assertEquals("Spin Left : 5", machine.slotLeftText.getText().toString());
    }

    @Test
    public void cyclicWheelWrapsItsItemsAndTellsEachChange() {
        WheelView wheel = open().findWheel(R.id.free_wheelView1);
        wheel.setCurrentItem(0);
        List<Integer> changes = new ArrayList<>();
        wheel.changingListeners.add((w, oldValue, newValue) -> changes.add(newValue));
        // The scroller's target is the WheelScrollCallback that the WheelView constructor handed
        // it.
        WheelView.WheelScrollCallback callback = (WheelView.WheelScrollCallback) wheel.scroller.target;

        // One item height plus 10 px gives items = 1, so the current item goes 0 - 1 = -1, which
        // wraps to 4. The extra 10 px stay as offset.
        callback.onScroll(wheel.getItemHeight() + 10);
        assertEquals(4, wheel.getCurrentItem());
        assertEquals(10, wheel.scrollingOffset);
        // The offset becomes 10 - 3h, and integer division toward zero gives -2 items. The current
        // item goes 4 + 2 = 6, which wraps to 1.
        callback.onScroll(-3 * wheel.getItemHeight());
        assertEquals(1, wheel.getCurrentItem());
        // floorMod(-6, 5) is 4; each of the three changes was reported with its new value.
        wheel.setCurrentItem(-6);
        assertEquals(4, wheel.getCurrentItem());
        assertEquals(List.of(4, 1, 4), changes);
    }
}
