/*
 * Plays one bundled clip chosen on the WatchVideo screen. onCreate builds an ExoPlayer from
 * default components on the current thread's looper, or the main looper if there is none. It then
 * loads the raw-resource clip picked by the static WatchVideo.selectedVideo and starts playback.
 * The on-screen back button and system Back both release the player and return to WatchVideo.
 */
package com.ralmelix.diamondking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.ralmelix.diamondking.R;

public class Videos extends AppCompatActivity {

  /**
   * Built in onCreate and released both on Back and in onDestroy.
   */
  public SimpleExoPlayer player;
  public PlayerView playerView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_videos);
    playerView = findViewById(R.id.video);

    DefaultTrackSelector trackSelector = new DefaultTrackSelector(Videos.this);
    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(Videos.this);
    DefaultLoadControl loadControl = new DefaultLoadControl();
    // Uses the calling thread's looper when it has one and otherwise the main looper, so the
    // player always gets a looper to run on.
    Looper looper = Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
    Clock clock = Clock.DEFAULT;
    AnalyticsCollector analytics = new AnalyticsCollector(clock);
    // Shared instance, created on first use
    DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(Videos.this);
    player = new SimpleExoPlayer.Builder(Videos.this, renderersFactory, trackSelector,
            new DefaultMediaSourceFactory(Videos.this), loadControl, bandwidthMeter, analytics)
            .setClock(clock).setLooper(looper).build();

    playerView.setPlayer(player);
    // WatchVideo's button N chose clip N.
    int[] clips = {R.raw.video1, R.raw.video2, R.raw.video3, R.raw.video4, R.raw.video5};
    // selectedVideo must be 1 to 5 because the array index is selectedVideo - 1. For example, 3
    // picks video3, and any other value throws ArrayIndexOutOfBoundsException.
    player.setMediaItem(MediaItem.fromUri(
            RawResourceDataSource.buildRawResourceUri(clips[WatchVideo.selectedVideo - 1])));
    player.prepare();

    // Playback begins as soon as preparation finishes.
    player.setPlayWhenReady(true);

    findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

  }
  public void onBackPressed() {
    player.release();
    // Starts WatchVideo and closes this screen, whose player is released.
    startActivity(new Intent(Videos.this,WatchVideo.class));
    finish();
  }
  @Override
  public void onDestroy() {
    // Also releases the player when the activity is destroyed without Back being pressed.
    player.release();
    super.onDestroy();
  }
}
