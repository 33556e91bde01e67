/*
 * Shows five clip buttons. Each button stores its number, 1 to 5, in the static selectedVideo and
 * starts Videos, which reads that field to choose the clip. A non-cancelable loader dialog opens
 * in onCreate and closes in onPostResume, and Back goes to Dashboard.
 */
package com.ralmelix.diamondking.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmelix.diamondking.R;

public class WatchVideo extends AppCompatActivity {
  /**
   * Shared with Videos instead of passed in the Intent. It keeps its last value, and it stays 0
   * until a button is pressed.
   */
  public static int selectedVideo;

  /**
   * Transparent, non-cancelable overlay using the manageadsloader layout; only onPostResume
   * dismisses it.
   */
  public Dialog loaderDialog;

  /**
   * Static helper that all five buttons call; it does not finish this screen.
   */
  public static void startVideos(WatchVideo watchVideo) {
    watchVideo.startActivity(new Intent(watchVideo, Videos.class));
  }

  //////////////Back button
  @Override
  public void onBackPressed() {
    // Starts Dashboard without finishing this activity.
    startActivity(new Intent(this,Dashboard.class));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_watch_video);
    loaderDialog = new Dialog(this);
    // A transparent window background, so only the loader layout's own content shows over the
    // screen.
    loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    loaderDialog.setCancelable(false);
    loaderDialog.setContentView(R.layout.manageadsloader);
    loaderDialog.show();

    findViewById(R.id.watchvideo1).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectedVideo=1;
        startVideos(WatchVideo.this);
      }
    });
    findViewById(R.id.watchvideo2).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectedVideo=2;
        startVideos(WatchVideo.this);
      }
    });
    findViewById(R.id.watchvideo3).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectedVideo=3;
        startVideos(WatchVideo.this);
      }
    });
    findViewById(R.id.watchvideo4).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectedVideo=4;
        startVideos(WatchVideo.this);
      }
    });
    findViewById(R.id.watchvideo5).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        selectedVideo=5;
        startVideos(WatchVideo.this);
      }
    });

    findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

  }

  @Override
  public void onPostResume() {
    super.onPostResume();
    // No ads are awaited: the loader closes once the screen is up.
    loaderDialog.dismiss();
  }
}
