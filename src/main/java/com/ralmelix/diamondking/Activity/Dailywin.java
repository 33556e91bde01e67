/*
 * Runs an hourly claim timer. A claim tap adds 100 points through GameHelper and starts a one-hour
 * CountDownTimer, and the label shows either the mm:ss remaining or "Claim Now". The state is held
 * in millisLeft, timerRunning and endTimeMillis. onStop saves it to the "hash_prefs"
 * SharedPreferences, and loadTimerState and restoreTimer read it back on create and again when
 * onRestart and onResume bring the screen back. Because the saved end time is wall-clock, time
 * spent away still counts down.
 */
package com.ralmelix.diamondking.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.game.GameHelper;

import com.ralmelix.diamondking.R;

import java.util.Locale;

public class Dailywin extends AppCompatActivity {
    public long millisLeft;
    public boolean timerRunning;
    public long endTimeMillis;
    public CountDownTimer countDownTimer;
    public TextView claimNowView;
    public boolean stateRestored;
    public static boolean restartedFromStop;

    public final void updateTimerText() {
        // Formats millisLeft as mm:ss: 125000 ms is 125 s, which gives "02:05", and 3600000 gives
        // "60:00".
        int minutes = (int) (millisLeft / 1000) / 60;
        int seconds = (int) (millisLeft / 1000) % 60;
        String time = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        claimNowView.setText(time);
    }

    public final void startTimer() {
        // endTimeMillis records the wall-clock end, so onStop can save it and restoreTimer can
        // work out the remaining time after the screen was away.
        endTimeMillis = System.currentTimeMillis() + millisLeft;
        countDownTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                updateTimerText();
            }

            @Override
            public void onFinish() {
                timerRunning = false;
                updateClaimLabel();
            }
        }.start();
        timerRunning = true;
        updateClaimLabel();
    }

    public final void updateClaimLabel() {
        // While the timer runs, the label is left to onTick, so "Claim Now" appears only once the
        // timer has stopped.
        if (!timerRunning) {
            claimNowView.setText("Claim Now");
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Dailywin.this, Dashboard.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialywin);

        claimNowView = findViewById(R.id.claimNow);

        loadTimerState();

        // restoreTimer sets stateRestored, so this branch runs only if restoreTimer has not yet
        // run for this instance.
        if (!stateRestored) {
            restoreTimer();
        }

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.claimNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The claim is gated by the label text itself, which reads "Claim Now" only when
                // no countdown is running.
                if (claimNowView.getText().toString().equals("Claim Now")) {
                    GameHelper.addPoints(100);
                    millisLeft = 3600000; // Reset to 1 hour
                    startTimer();
                } else {
                    Toast.makeText(Dailywin.this, "Running", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A static flag tells onResume that the activity came back from a stop, so onResume
        // reloads and restarts the saved timer.
        restartedFromStop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (restartedFromStop) {
            restartedFromStop = false;
            loadTimerState();
            restoreTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences prefs = getSharedPreferences("hash_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("hash_millisLeft", millisLeft);
        editor.putBoolean("hash_timerRunning", timerRunning);
        editor.putLong("hash_endTime", endTimeMillis);
        editor.apply();

        if (countDownTimer != null) {
            // Cancelling stops the ticks while the screen is stopped, and the saved end time lets
            // onResume continue the count.
            countDownTimer.cancel();
        }
    }

    public void loadTimerState() {
        SharedPreferences prefs = getSharedPreferences("hash_prefs", MODE_PRIVATE);
        millisLeft = prefs.getLong("hash_millisLeft", 3600000);
        timerRunning = prefs.getBoolean("hash_timerRunning", false);
        endTimeMillis = prefs.getLong("hash_endTime", 0);
    }

    public void restoreTimer() {
        stateRestored = true;
        SharedPreferences prefs = getSharedPreferences("hash_prefs", MODE_PRIVATE);
        millisLeft = prefs.getLong("hash_millisLeft", 3600000);
        timerRunning = prefs.getBoolean("hash_timerRunning", false);
        updateTimerText();
        updateClaimLabel();

        if (timerRunning) {
            endTimeMillis = prefs.getLong("hash_endTime", 0);
            // Recomputes the remaining time from the saved end. An end 60000 ms after now leaves
            // 60000. An end that has already passed gives a negative value, which is clamped to 0
            // below, so the label shows "00:00" and then ends at "Claim Now".
            millisLeft = endTimeMillis - System.currentTimeMillis();
            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;
                updateTimerText();
                updateClaimLabel();
            } else {
                startTimer();
            }
        }
    }
}
