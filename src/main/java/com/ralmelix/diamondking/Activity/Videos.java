package com.ralmelix.diamondking.Activity;

import a.c.a.a.i1.g;
import a.c.a.a.v0;
import a.c.a.a.x;
import a.c.a.a.z;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import c.b.c.j;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ralmelix.diamondking.R;

public class Videos extends j {

  public v0 player;
  public PlayerView playerView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_videos);
    playerView = findViewById(R.id.video);

    a.c.a.a.g1.b_2 trackSelector = new a.c.a.a.g1.b_2(Videos.this);
    z renderersFactory = new z(Videos.this);
    x loadControl = new x();
    // Looper.myLooper() is null on a thread that has no looper, and the main looper is used then.
    Looper looper = Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
    a.c.a.a.j1.b_2 clock = a.c.a.a.j1.b_2.a;
    a.c.a.a.y0.a_2 analytics = new a.c.a.a.y0.a_2(clock);
    g bandwidthMeter;
    // Shared instance, created on first use
    synchronized (g.class) {
      // The class lock stops two concurrent first uses from each creating an instance. Both
      // callers get the same object.
      if (g.f == null) {
        g.a_2 builder = new g.a_2(Videos.this);
        g.f = new g(builder.a_5, builder.b, builder.c, builder.d, builder.e);
      }
      bandwidthMeter = g.f;
    }
    player = new v0(Videos.this, renderersFactory, trackSelector, loadControl, null,
            bandwidthMeter, analytics, clock, looper);

    playerView.setPlayer(player);


    player.e(true);

    findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

  }
  public void onBackPressed() {
    player.G();
    // Starts WatchVideo without finishing this activity, so it stays on the back stack.
    startActivity(new Intent(Videos.this,WatchVideo.class));
  }
  @Override
  public void onDestroy() {
    player.G();
    super.onDestroy();
  }
}
