/*
 * Counts down the wait between scratches and drives the Scratch screen's static views. Each tick
 * marks Timer.scratchTimerRunning, hides the card and watch button, and shows the seconds left. At
 * the end the flag is cleared, and the stored scratch count decides what comes next. With none
 * left, the watch prompt appears. Otherwise a fresh card is shown.
 */
package app.game;

import android.os.CountDownTimer;
import android.view.View;

import com.ralmelix.diamondking.Activity.Scratch;
import com.ralmelix.diamondking.Helper.Timer;
import com.ralmelix.diamondking.R;

import java.util.concurrent.TimeUnit;

public class ScratchTimer extends CountDownTimer {
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public ScratchTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This is set again on every tick, so the flag stays true for the whole countdown.
        Timer.scratchTimerRunning = true;
        Scratch.scratchCard.setVisibility(View.GONE);
        Scratch.messageLayout.setVisibility(View.VISIBLE);
        Scratch.watchButton.setVisibility(View.GONE);
        Scratch.timeLeftText.setTextColor(Timer.appContext.getResources().getColor(R.color.colorWhite));
        // Keeps only the seconds within the current minute: 75,000 ms gives 75 − 60 = 15, shown as
        // "15".
        String text = String.format("%02d",
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        Scratch.timeLeftText.setText("Time Left : " + text);
        Scratch.messageText.setText("Please wait for " + text + " seconds.");

    }

    @Override
    public void onFinish() {
        Timer.scratchTimerRunning = false;
        Scratch.timeLeftText.setTextColor(Timer.appContext.getResources().getColor(R.color.colorWhite));
        Scratch.timeLeftText.setText("Time Left : 00");

        // The count is compared as a string. With "0", the card is reset but stays hidden from the
        // ticks, and the watch button appears instead.
        if (GameHelper.getScratch().equals("0")) {
            Scratch.messageText.setText("Watch full video ad to get 50 coins and more scratch.");
            Scratch.watchButton.setVisibility(View.VISIBLE);
            Scratch.scratchCard.reset();
        } else {
            Scratch.messageLayout.setVisibility(View.GONE);
            Scratch.scratchCard.reset();
            Scratch.scratchCard.setVisibility(View.VISIBLE);
        }
    }
}
