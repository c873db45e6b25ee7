/*
 * Full-screen activity that takes the recorder view from its layout, sets it up with itself as the
 * host, and forwards its pause, resume and destroy lifecycle to it.
 */
package com.miridor.videorecorder;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.miridor.videorecorder.videoRecorder.MyVideoRecorder;

public class RecorderMainActivity extends AppCompatActivity {
    MyVideoRecorder myVideoRecorder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置 activity 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recorder_main);

        myVideoRecorder = new MyVideoRecorder(this);
        myVideoRecorder = (MyVideoRecorder) findViewById(R.id.mvr_my_video_recorder);
        // Must run after the layout lookup: setUp stores this activity and builds the preview, the
        // controls and the prepared recorder, which the lifecycle calls below depend on.
        myVideoRecorder.setUp(this);
    }

    @Override
    protected void onPause() {
        // The recorder is paused before the framework pause, and resumed before the framework
        // resume.
        myVideoRecorder.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        myVideoRecorder.resume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        myVideoRecorder.destroy();
        super.onDestroy();
    }

}
