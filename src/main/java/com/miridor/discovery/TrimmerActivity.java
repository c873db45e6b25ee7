package com.miridor.discovery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miridor.android.databinding.ActivityTrimmerBinding;

/**
 * Host of activity_trimmer, opened by SendFeedActivity.trimVideo with the picked video's path in
 * EXTRA_VIDEO_PATH (request 3154). Written from that caller: it shows the trimmer layout only.
 */
public class TrimmerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityTrimmerBinding.inflate(getLayoutInflater()).getRoot());
    }
}
