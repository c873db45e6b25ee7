/*
 * Shows a screenshot file from local storage in the iv_poster image of its layout. Glide loads the
 * file as a Uri.
 */
package com.miridor.share;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.miridor.android.R;

import java.io.File;

/**
 * 截屏分享图（布局 view_share_screenshot）：iv_poster 显示截屏文件。
 */
public class ShareScreenShotView extends LinearLayout {

    public ShareScreenShotView(Context context) {
        super(context);
    }

    public ShareScreenShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(String screenShotPath) {
        // The view is looked up on each bind rather than cached, so the layout's children must
        // already exist when bindData is called.
        ImageView ivPoster = findViewById(R.id.iv_poster);
        Glide.with(getContext()).load(Uri.fromFile(new File(screenShotPath))).into(ivPoster);
    }
}
