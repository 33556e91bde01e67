/*
 * Runs a scratch-card screen where the stored scratch count decides whether the card or a refill
 * prompt shows. Each completed scratch lowers the stored count and raises both scratch totals.
 * Unless that leaves none with no wait running, it also adds one point and shows GameHelper's win
 * dialog. The refill button adds 50 points, sets five scratches and brings the card back. Views
 * sit in static fields, so each onCreate repoints them at the newest screen.
 */
package com.ralmelix.diamondking.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.GameHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmelix.diamondking.Helper.ScratchView;
import com.ralmelix.diamondking.Helper.Timer;
import com.ralmelix.diamondking.R;

import java.util.Random;

/**
 * Scratch-card screen. ScratchView completes each scratch: it uses one "scratch" count and offers
 * the value under the cover, which the dialog's Add credits.
 */
public class Scratch extends AppCompatActivity {
    public static ScratchView scratchCard;
    public static LinearLayout messageLayout;
    public static TextView messageText;
    public static TextView watchButton;
    public static TextView timeLeftText;
    public Activity activity;
    /**
     * Drawn once per onCreate and displayed on the card; onScratchComplete adds a fixed 1 point
     * regardless of it.
     */
    public int scratchValue;
    /**
     * Restored from reqflow3/iii3 and written back after each completed scratch.
     */
    public int scratchCount = 0;
    public TextView scratchPointsText;
    public TextView scratchLeftText;
    public TextView totalPointsText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);
        activity = this;
        SharedPreferences preferences = getSharedPreferences("reqflow3", MODE_PRIVATE);
        scratchCount = preferences.getInt("iii3", 0);
        totalPointsText = findViewById(R.id.totalpoints);
        totalPointsText.setText(GameHelper.getPoint());
        scratchPointsText = findViewById(R.id.free_tvPoint);
        scratchCard = (ScratchView) findViewById(R.id.free_scratchCard);
        messageLayout = (LinearLayout) findViewById(R.id.llMessage);
        messageText = (TextView) findViewById(R.id.free_tvMessage);
        watchButton = (Button) findViewById(R.id.free_btnWatch);
        scratchLeftText = findViewById(R.id.free_tvScratchLeft);
        timeLeftText = findViewById(R.id.free_tvTimeLeft);
        // nextInt(20) + 1 gives 1 to 20: the value under the cover, credited by the win dialog's Add.
        scratchValue = new Random().nextInt(20) + 1;
        scratchPointsText.setText(String.valueOf(scratchValue));
        scratchLeftText.setText("Scratch Left : " + GameHelper.getScratch());
        timeLeftText.setText("Time Left : 00");
        // With no scratches left and no wait running, the card is hidden and the refill prompt is
        // shown. While ScratchTimer runs, it keeps the card hidden and shows the prompt at its end.
        if (GameHelper.getScratch().equals("0")) {
            scratchLeftText.setTextColor(getResources().getColor(R.color.colorWhite));
            if (!Timer.scratchTimerRunning) {
                messageText.setText("Watch full video ad to get " + 50 + " coins and more scratch.");
                scratchCard.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
                watchButton.setVisibility(View.VISIBLE);
            }
        } else {
            scratchLeftText.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        // Runs on any tap whatever the count, and sets the count to five rather than adding to it.
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameHelper.addPoints(50);
                totalPointsText.setText(GameHelper.getPoint());
                GameHelper.savePref("scratch", "5");
                scratchLeftText.setText("Scratch Left : " + GameHelper.getScratch());
                updateScratchLeftColor();
                scratchCard.setVisibility(View.VISIBLE);
                watchButton.setVisibility(View.GONE);
                messageLayout.setVisibility(View.GONE);
            }
        });
        scratchCard.setOnScratchListener(new ScratchListener() {
            @Override
            public void onScratchStarted() {

            }

            @Override
            public void onScratchProgress(ScratchView scratchView, int progressPercent) {

            }

            @Override
            public void onScratchComplete(ScratchView scratchView) {
                // The color is updated before the count changes, so it reflects the value from
                // before this scratch.
                updateScratchLeftColor();
                // A missing "scratch" value defaults to "1", so the first scratch stores "0"; e.g.
                // "3" becomes "2". parseInt throws on a non-numeric stored value.
                GameHelper.savePref("scratch", String.valueOf(Integer.parseInt(GameHelper.getPrefs().getString("scratch", "1")) - 1));
                GameHelper.savePref("scratchCount", String.valueOf(Integer.parseInt(GameHelper.getPrefs().getString("scratchCount", "0")) + 1));
                scratchCount++;
                SharedPreferences preferences = getSharedPreferences("reqflow3", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("iii3", scratchCount);
                editor.commit();
                scratchLeftText.setText("Scratch Left : " + GameHelper.getScratch());
                // Reaching "0" with no wait running shows the refill prompt and pays nothing for
                // this scratch; otherwise 1 point is added and the dialog shown, e.g. "2" to "1"
                // pays, "1" to "0" pays only while a wait runs.
                if (GameHelper.getScratch().equals("0") && !Timer.scratchTimerRunning) {
                    messageText.setText("Watch full video ad to get " + 50 + " coins and more scratch.");
                    scratchCard.setVisibility(View.GONE);
                    messageLayout.setVisibility(View.VISIBLE);
                    watchButton.setVisibility(View.VISIBLE);
                } else {
                    GameHelper.addPoints(1);
                    totalPointsText.setText(GameHelper.getPoint());
                    GameHelper.showWinDialog(activity, "Congratulations!", "Congratulation You Win 1 Diamond");
                    // The message shows the new point total, not the scratch value.
                    messageText.setText("You just scratch for " + GameHelper.getPoint() + " coins, scratch more to get more coins");
                }
            }
        });
    }

    /**
     * The card listener type of this screen; ScratchView casts its listener to it.
     */
    public abstract class ScratchListener implements ScratchView.OnScratchListener {
        /**
         * Gives code holding the listener a reference to the screen that created it.
         */
        public final Scratch screen = Scratch.this;
    }

    /**
     * Super is not called, so back starts a new dashboard and this screen is not finished.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Dashboard.class));
    }

    /**
     * A Resources.NotFoundException for the color is printed and ignored.
     */
    public void updateScratchLeftColor() {
        try {
            if (GameHelper.getScratch().equals("0")) {
                scratchLeftText.setTextColor(getResources().getColor(R.color.colorWhite));
            } else {
                scratchLeftText.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
