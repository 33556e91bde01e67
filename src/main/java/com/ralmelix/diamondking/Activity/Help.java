/*
 * Shows the help layout; the on-screen back button and the system back key both reach the
 * dashboard through onBackPressed.
 */
package com.ralmelix.diamondking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmelix.diamondking.R;

public class Help extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Dashboard.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
