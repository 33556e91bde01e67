package app.game;

import android.os.CountDownTimer;

import com.ralmelix.diamondking.Activity.MatchMachine;

import java.util.concurrent.TimeUnit;

/**
 * Writes to MatchMachine.timeLeftText, which must already be assigned before start().
 */
public class MatchTimer extends CountDownTimer {
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public MatchTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Seconds within the current minute only, so 75000 ms shows "15", not "75".
        String text = String.format("%02d",
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        MatchMachine.timeLeftText.setText("Time Left : " + text);

    }

    @Override
    public void onFinish() {
        MatchMachine.timeLeftText.setText("Time Left : 00");
    }
}
