/*
 * Menu shown after entry: start opens the dashboard, share sends a store link as plain text, rate
 * opens the store listing, and privacy opens the policy page outside the app; back goes to the
 * thank-you screen.
 */
package com.ralmelix.diamondking.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmelix.diamondking.R;

public class Second extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Super is not called, so back starts Thankyou instead of closing this screen.
        startActivity(new Intent(Second.this, Thankyou.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        findViewById(R.id.startApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Second.this, Dashboard.class));
            }
        });
        findViewById(R.id.shareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The link is built from getPackageName(), so it always names the running package.
                sendIntent.putExtra(Intent.EXTRA_TEXT, " https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        findViewById(R.id.rateApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: scheme needs a store app; with none installed startActivity throws
                // ActivityNotFoundException, which the catch turns into a toast.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateIntent);
                }catch (ActivityNotFoundException e) {
                    Toast.makeText(Second.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.privacypolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the policy URL in an outside viewer rather than in the PrivacyPolicy
                // screen.
                Intent ppi = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/home"));
                startActivity(ppi);
            }
        });
    }
}
