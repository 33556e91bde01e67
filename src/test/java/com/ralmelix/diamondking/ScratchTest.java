/*
 * Drives the Scratch screen's ScratchView with synthetic touches. A wide enough rub reveals the
 * value and opens the win dialog, Add credits it, and after the 20 s wait a covered card returns.
 * A short stroke changes nothing, a slow drag clears pixels as it goes, and the last scratch leads
 * to the refill prompt. covered() reads the cover bitmap's centre pixel.
 */
package com.ralmelix.diamondking;

import static com.ralmelix.diamondking.Game.dialog;
import static com.ralmelix.diamondking.Game.pref;
import static com.ralmelix.diamondking.Game.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.game.GameHelper;

import com.ralmelix.diamondking.Activity.Scratch;
import com.ralmelix.diamondking.Helper.ScratchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The cover is a real bitmap here (NATIVE graphics), so rubbing clears its pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {

    @Before
    public void setUp() {
        Game.start();
    }

    /** One finger stroke in rows across the card, from its top down to that share of its height. */
    private static void rub(ScratchView card, float share) {
        // The stroke zigzags: right along y, down 5 px, back left, down 5 more. For share 0.7 on a
        // 300 px card, the passes start at y = 0, 10, …, 200.
        touch(card, MotionEvent.ACTION_DOWN, 0, 0);
        for (int y = 0; y < card.getHeight() * share; y += 10) {
            touch(card, MotionEvent.ACTION_MOVE, card.getWidth(), y);
            touch(card, MotionEvent.ACTION_MOVE, card.getWidth(), y + 5);
            touch(card, MotionEvent.ACTION_MOVE, 0, y + 5);
            touch(card, MotionEvent.ACTION_MOVE, 0, y + 10);
        }
        touch(card, MotionEvent.ACTION_UP, 0, card.getHeight() * share);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static boolean covered(ScratchView card) {
        // A centre pixel of 0, fully transparent, means the cover there was wiped away.
        return ScratchView.scratchBitmap.getPixel(card.getWidth() / 2, card.getHeight() / 2) != 0;
    }

    @Test
    public void rubbingTheCardShowsItsValueAndAddCreditsItThenAFreshCardReturns() {
        Scratch scratch = Robolectric.buildActivity(Scratch.class).setup().get();
        ScratchView card = Scratch.scratchCard;
        // Seventy percent of the height reaches past the centre row, so the middle pixel is
        // cleared.
        rub(card, 0.7f);
        assertFalse(covered(card));

        Dialog win = dialog();
        // The win uses one of five scratches and records one use in scratchCount.
        assertEquals("You got " + scratch.scratchValue + " coins!", text(win, R.id.tvDescription));
        assertEquals("4", GameHelper.getScratch());
        assertEquals("1", pref("scratchCount"));
        assertEquals("Scratch Left : 4", scratch.scratchLeftText.getText().toString());

        win.findViewById(R.id.free_btnOk).performClick();
        // With no earlier points, the total equals the card's value alone.
        assertEquals(String.valueOf(scratch.scratchValue), pref("point"));
        // A second after Add, the card is hidden during the wait.
        Game.wait(1);
        assertEquals(View.GONE, card.getVisibility());
        // After 21 s in all, the card is visible again, the message is hidden, the card has been
        // laid out with a non-zero width, and its centre is covered once more.
        Game.wait(20);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, Scratch.messageLayout.getVisibility());
        assertNotEquals(0, card.getWidth());
        assertTrue(covered(card));
    }

    @Test
    public void aShortStrokeChangesNothing() {
        Robolectric.buildActivity(Scratch.class).setup();
        // A stroke over 10% of the height opens no dialog and uses no scratch.
        rub(Scratch.scratchCard, 0.1f);
        assertNull(dialog());
        assertEquals("5", GameHelper.getScratch());
    }

    @Test
    public void aSlowDragClearsTheCoverAsTheFingerMoves() {
        Robolectric.buildActivity(Scratch.class).setup();
        ScratchView card = Scratch.scratchCard;
        // Moves 3 px at a time along the middle row to 60% of the width without lifting. The
        // centre must be cleared by the moves alone, before any ACTION_UP.
        int y = card.getHeight() / 2;
        touch(card, MotionEvent.ACTION_DOWN, 0, y);
        for (int x = 3; x < card.getWidth() * 0.6; x += 3) {
            touch(card, MotionEvent.ACTION_MOVE, x, y);
        }
        assertFalse(covered(card));
    }

    @Test
    public void theLastScratchLeadsToTheRefillPrompt() {
        // With one scratch left, this card is the last.
        GameHelper.savePref("scratch", "1");
        Scratch scratch = Robolectric.buildActivity(Scratch.class).setup().get();
        rub(Scratch.scratchCard, 0.7f);
        dialog().findViewById(R.id.free_btnOk).performClick();
        // 21 s lets ScratchTimer finish with no scratches left, which shows the refill prompt
        // instead of a fresh card.
        Game.wait(21);

        assertEquals("0", GameHelper.getScratch());
        assertEquals("Watch full video ad to get 50 coins and more scratch.",
                Scratch.messageText.getText().toString());
        assertEquals(View.VISIBLE, Scratch.watchButton.getVisibility());
        // Watch refills to 5 scratches, adds 50 to the card's value and shows the card again.
        Scratch.watchButton.performClick();
        assertEquals("5", GameHelper.getScratch());
        assertEquals(String.valueOf(scratch.scratchValue + 50), pref("point"));
        assertEquals(View.VISIBLE, Scratch.scratchCard.getVisibility());
    }
}
