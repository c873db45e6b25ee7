/*
 * Demo activity that inflates a layout holding a VideoPlayer, points it at a fixed remote video
 * URL and starts playback as soon as it is created.
 */
package com.miridor.videoplayer;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.miridor.video.R;

public class TestActivity extends AppCompatActivity {
    private VideoPlayer mVideoPlayer;
    private String mVideoPath = "http://video.example/activity/迪士尼.mp4";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test);
        mVideoPlayer = (VideoPlayer) findViewById(R.id.video_player);
        // The path is passed first so that start has a source to play.
        mVideoPlayer.setUp(mVideoPath);
        mVideoPlayer.start();
    }
}
