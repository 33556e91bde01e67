/*
 * Lists ten tips and a back button. Each tip button starts Details with the extra "page" set to
 * "tips" and "tipsno" set to its number as a string, "1" through "10", which Details matches to
 * pick the title and body. Back starts Dashboard instead of finishing this activity.
 */
package com.ralmelix.diamondking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmelix.diamondking.R;

public class DiamondTips extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Back opens Dashboard instead of calling finish, and Dashboard in turn links here through
        // its withdraw button.
        startActivity(new Intent(DiamondTips.this,Dashboard.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_diamondtips must define backbtn and tips1 through tips10, because each is
        // looked up and given a listener with no null check.
        setContentView(R.layout.activity_diamondtips);

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each tip button builds a fresh Intent, so extras never carry over from one tap to the
        // next.
        findViewById(R.id.tips1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(DiamondTips.this,Details.class);
                detailIntent.putExtra("page","tips");
                // tipsno must be put as a string, because Details reads it with getStringExtra and
                // compares it with equals, and an int extra would read as null there.
                detailIntent.putExtra("tipsno","1");
                // This list stays on the stack beneath Details, and Details finishes on back, so
                // back from a tip returns here.
                startActivity(detailIntent);
            }
        });
        findViewById(R.id.tips2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(DiamondTips.this,Details.class);
                detailIntent.putExtra("page","tips");
                detailIntent.putExtra("tipsno","2");
                startActivity(detailIntent);
            }
        });
        findViewById(R.id.tips3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(DiamondTips.this,Details.class);
                detailIntent.putExtra("page","tips");
                detailIntent.putExtra("tipsno","3");

                startActivity(detailIntent);
            }
        });
        findViewById(R.id.tips4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(DiamondTips.this,Details.class);
                detailIntent.putExtra("page","tips");
                detailIntent.putExtra("tipsno","4");

                startActivity(detailIntent);
            }
        });
        findViewById(R.id.tips5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(DiamondTips.this,Details.class);
                detailIntent.putExtra("page","tips");
                detailIntent.putExtra("tipsno","5");
                // Tips five through nine follow the same pattern, with only the view id and the
                // number string changing.
                startActivity(detailIntent);
            }
        });
        findViewById(R.id.tips6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(DiamondTips.this,Details.class);
                detailIntent.putExtra("page","tips");
                detailIntent.putExtra("tipsno","6");
                startActivity(detailIntent);
            }
        });
        findViewById(R.id.tips7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(DiamondTips.this,Details.class);
                detailIntent.putExtra("page","tips");
                detailIntent.putExtra("tipsno","7");
                startActivity(detailIntent);
            }
        });
        findViewById(R.id.tips8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(DiamondTips.this,Details.class);
                detailIntent.putExtra("page","tips");
                detailIntent.putExtra("tipsno","8");
                startActivity(detailIntent);
            }
        });
        findViewById(R.id.tips9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(DiamondTips.this,Details.class);
                detailIntent.putExtra("page","tips");
                detailIntent.putExtra("tipsno","9");
                startActivity(detailIntent);
            }
        });
        findViewById(R.id.tips10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(DiamondTips.this,Details.class);
                detailIntent.putExtra("page","tips");
                // Ten is passed as "10", which Details compares in full, so it does not collide
                // with the "1" branch.
                detailIntent.putExtra("tipsno","10");
                startActivity(detailIntent);
            }
        });
    }

}
