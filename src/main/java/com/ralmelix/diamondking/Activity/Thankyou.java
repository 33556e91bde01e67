package com.ralmelix.diamondking.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmelix.diamondking.R;

/**
 * Exit screen that Back from Second leads to. Back here closes the whole app.
 */
public class Thankyou extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
    }
}
