package com.ralmelix.diamondking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmelix.diamondking.R;

/**
 * Information screen on diamond giveaways, opened from Dashboard.
 */
public class DiamondGiveaway extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Back opens a new Dashboard instead of finishing this screen, as Help does.
        startActivity(new Intent(this, Dashboard.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_giveaway);

        // The on-screen back button reuses onBackPressed, so both paths lead to the Dashboard.
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
