package app.game;

import android.os.CountDownTimer;

import com.ralmelix.diamondking.Activity.SpinWin;
import com.ralmelix.diamondking.Helper.Timer;
import com.ralmelix.diamondking.R;

import java.util.concurrent.TimeUnit;

/**
 * Writes to SpinWin.timeLeftText, which must already be assigned before start().
 */
public class SpinTimer extends CountDownTimer {
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public SpinTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // The colour is reset on every tick and again in onFinish.
        SpinWin.timeLeftText.setTextColor(Timer.appContext.getResources().getColor(R.color.colorWhite));
        // Shows only the seconds within the current minute. 75000 ms is 75 s minus 60 s, shown as
        // "15". 90000 ms shows "30".
        String text = String.format("%02d",
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        SpinWin.timeLeftText.setText("Time Left : " + text);
    }

    @Override
    public void onFinish() {
        SpinWin.timeLeftText.setTextColor(Timer.appContext.getResources().getColor(R.color.colorWhite));
        SpinWin.timeLeftText.setText("Time Left : 00");
    }
}
