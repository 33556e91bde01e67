/*
 * Shows the point total from GameHelper.getPoint and wires nine buttons. Back goes to Second, and
 * each of the other eight starts one screen: SpinWin, Scratch, DiamondGiveaway, Help, Dailywin,
 * WatchVideo, MatchMachine, and DiamondTips under the withdraw button. Every button starts a new
 * activity without finishing this one.
 */
package com.ralmelix.diamondking.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.game.GameHelper;

import com.ralmelix.diamondking.R;

public class Dashboard extends AppCompatActivity {
    public TextView totalDiamondsText;
    @Override
    public void onBackPressed() {
        // Back is handled by starting Second rather than by finishing this activity.
        startActivity(new Intent(Dashboard.this, Second.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // The "firstTime" flag lives in the app's default SharedPreferences, a different file from
        // the "hash_prefs" that the daily timer uses.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Check if this is the first time the dashboard is opened
        boolean isFirstTime = prefs.getBoolean("firstTime", false);

        // A missing key reads as false, so only the first open writes true, and later opens read
        // true and skip the write. commit writes synchronously, before the screen is built.
        if (!isFirstTime) {
            // First time, store the value
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();

        }
        totalDiamondsText = findViewById(R.id.totaldiamond);
        // The total is read once here, so points added on other screens show only when this
        // activity is created again.
        totalDiamondsText.setText("Total Diamond : " + GameHelper.getPoint());
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.spinWheel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Dashboard.this, SpinWin.class));
            }
        });
        findViewById(R.id.scratchCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Dashboard.this, Scratch.class));
            }
        });
        findViewById(R.id.diamondgivaway).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Dashboard.this, DiamondGiveaway.class));
            }
        });
        findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Dashboard.this, Help.class));
            }
        });
        findViewById(R.id.dailywin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Dashboard.this, Dailywin.class));
            }
        });
        findViewById(R.id.watchVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Dashboard.this, WatchVideo.class));
            }
        });
        findViewById(R.id.matchcatchine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Dashboard.this, MatchMachine.class));
            }
        });
        findViewById(R.id.withdraw).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The withdraw button leads to DiamondTips, the list of ten tips that
                        // opens Details.
                        startActivity(new Intent(Dashboard.this, DiamondTips.class));

                    }
                });
    }
}
