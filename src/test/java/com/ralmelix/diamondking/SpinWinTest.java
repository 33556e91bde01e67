/*
 * Drives the spin-the-wheel activity through Robolectric to check that a spin uses one spin, shows
 * the win dialog and credits the points once OK is tapped. It also checks that a second tap too
 * soon only shows a wait dialog, that each stop angle gives its sector's amount, and that running
 * out of spins opens the refill dialog. Each test starts from Game.start(), and each spin waits
 * through Game.wait(8) before anything is checked.
 */
package com.ralmelix.diamondking;

import static com.ralmelix.diamondking.Game.dialog;
import static com.ralmelix.diamondking.Game.pref;
import static com.ralmelix.diamondking.Game.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import app.game.GameHelper;

import com.ralmelix.diamondking.Activity.SpinWin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SpinWinTest {

    @Before
    public void setUp() {
        Game.start();
    }

    /**
     * Runs the activity through create, start and resume so its views and click listeners exist
     * before a test taps them.
     */
    private static SpinWin open() {
        return Robolectric.buildActivity(SpinWin.class).setup().get();
    }

    /**
     * The wait gives the wheel animation time to end, so spinning is cleared and winAmount is set
     * before the caller reads them.
     */
    private static void spin(SpinWin spinWin) {
        spinWin.tapSpinButton.performClick();
        Game.wait(8);
    }

    @Test
    public void spinShowsTheWinAddCreditsItAndTheNextTapWaits() {
        SpinWin spinWin = open();
        // While spinning is true, back press must start no activity; the flag is then reset so the
        // real spin below can begin.
        spinWin.spinning = true;
        spinWin.onBackPressed();
        assertNull(shadowOf(spinWin).getNextStartedActivity());
        spinWin.spinning = false;

        spin(spinWin);
        assertFalse(spinWin.spinning);
        assertTrue(spinWin.tapSpinButton.isEnabled());

        // The fresh spin counter of 5 drops to 4, and spinCount records the first spin.
        assertEquals("4", GameHelper.getSpin());
        assertEquals("1", pref("spinCount"));
        Dialog win = dialog();
        int amount = spinWin.winAmount;
        assertTrue(amount >= 1 && amount <= 12);
        assertEquals("Congratulations you win " + amount + " diamond. play more and win more",
                text(win, R.id.tvDescription));

        win.findViewById(R.id.free_btnOk).performClick();
        assertFalse(win.isShowing());
        assertEquals(String.valueOf(amount), pref("point"));
        // The total is padded to four digits, so a win of 7 shows as "0007".
        assertEquals(String.format("%04d", amount), spinWin.totalPoints.getText().toString());

        Game.wait(1);
        // A second tap inside the countdown shows the Wait dialog and must leave the spin count at
        // 4.
        spinWin.tapSpinButton.performClick();
        assertEquals("Wait", text(dialog(), R.id.free_tvTitle));
        assertEquals("4", GameHelper.getSpin());
        Game.wait(20);
        assertEquals("Time Left : 00", SpinWin.timeLeftText.getText().toString());
    }

    @Test
    public void stopAngleGivesTheAmountOfItsSector() {
        // The wheel stops at 7000 + r degrees; onAnimationEnd reads i = 360 - (160 + r) % 360.
        int[][] angleAndAmount = {{360, 1}, {5, 1}, {15, 2}, {44, 2}, {45, 3}, {200, 8}, {344, 12}, {345, 1}};
        GameHelper.getPrefs();
        // Fifty spins keep the eight spins in the loop from running out.
        GameHelper.savePref("spin", "50");
        SpinWin spinWin = open();
        for (int[] c : angleAndAmount) {
            // The test relies on the first draw from SpinWin.random after reseeding being
            // nextInt(360).
            SpinWin.random.setSeed(seedGiving(Math.floorMod(200 - c[0], 360)));
            spin(spinWin);
            assertEquals("angle " + c[0], c[1], spinWin.winAmount);
        }
    }

    /**
     * Linear search for the smallest seed whose first nextInt(360) equals r.
     */
    private static long seedGiving(int r) {
        long seed = 0;
        while (new Random(seed).nextInt(360) != r) {
            seed++;
        }
        return seed;
    }

    @Test
    public void noSpinsLeftOpensTheRefillDialog() {
        GameHelper.getPrefs();
        GameHelper.savePref("spin", "0");
        SpinWin spinWin = open();
        spinWin.tapSpinButton.performClick();
        Dialog refill = Game.dialogWith(R.id.free_btnWatch);
        // The letter button closes the refill dialog and grants no spins.
        refill.findViewById(R.id.free_btnLetter).performClick();
        assertFalse(refill.isShowing());
        assertEquals("0", GameHelper.getSpin());

        // The spin that uses the last one opens the refill dialog too, beneath the win dialog.
        GameHelper.savePref("spin", "1");
        spin(spinWin);
        assertEquals("0", GameHelper.getSpin());
        dialog().findViewById(R.id.free_btnOk).performClick();
        refill = Game.dialogWith(R.id.free_btnWatch);
        // Watching grants 5 spins, and the points end at the win plus 50.
        refill.findViewById(R.id.free_btnWatch).performClick();
        assertEquals("5", GameHelper.getSpin());
        assertEquals(String.valueOf(50 + spinWin.winAmount), pref("point"));
    }
}
