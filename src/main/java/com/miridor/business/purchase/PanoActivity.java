/*
 * Shows a seat's panoramic photo, downloaded from a URL, inside a Google VR panorama widget, with
 * the seat description as the title. actionStart puts both strings into the intent, and onCreate
 * reads them along with a stored flag, binds the progress bar and tip view, then starts a Glide
 * download. When the bitmap arrives it goes to the widget, and a one-time tip fades in and out,
 * after which the flag is saved as false. The lifecycle callbacks forward pause, resume and
 * shutdown to the widget when one was bound.
 */
package com.miridor.business.purchase;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.google.vr.sdk.widgets.pano.VrPanoramaEventListener;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.miridor.lib.base.BaseActivity;

public class PanoActivity extends BaseActivity {
    private String panoramaUrl;
    private VrPanoramaView.Options paNormalOptions;
    private VrPanoramaView mVrPanoramaView;
    private String seatDesc;
    private LinearLayout mTipView;
    private ProgressBar mProgressBar;
    /**
     * Preference key whose boolean decides whether the tip is shown; it reads as true until the
     * tip has faded out once.
     */
    private String SP_KEY_SHOW_PANORAMA_TIP = "showPanoramaTip";
    private boolean mShowPanoramaTip;

    public static void actionStart(Context context, String seatDesc, String panoramaUrl) {
        Intent intent = new Intent(context, PanoActivity.class);
        intent.putExtra("seatDesc", seatDesc);
        intent.putExtra("panoramaUrl", panoramaUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.miridor.android.R.layout.layout_pano);
        seatDesc = getIntent().getStringExtra("seatDesc");
        panoramaUrl = getIntent().getStringExtra("panoramaUrl");
        mShowPanoramaTip = SPUtils.getInstance().getBoolean(SP_KEY_SHOW_PANORAMA_TIP, true);
        initView();
        initVrPaNormalView();
    }

    @Override
    public void initView() {
        setTitle(seatDesc);
        mProgressBar = (ProgressBar) findViewById(com.obdelia.chat.R.id.progress_bar);
        mTipView = (LinearLayout) findViewById(com.miridor.android.R.id.tip_view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The widget is bound only when a URL was given, so it can be null here and in onResume
        // and onDestroy.
        if (mVrPanoramaView != null) {
            mVrPanoramaView.pauseRendering();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVrPanoramaView != null) {
            mVrPanoramaView.resumeRendering();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVrPanoramaView != null) {
            mVrPanoramaView.shutdown();
        }
    }

    private void initVrPaNormalView() {
        // A null or empty URL shows a toast and returns before the widget is bound or the progress
        // bar shown, which leaves the screen empty.
        if (TextUtils.isEmpty(panoramaUrl)) {
            ToastUtils.showShortSafe("座位视图不见了");
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mVrPanoramaView = (VrPanoramaView) findViewById(com.miridor.android.R.id.mVrPanoramaView);
        paNormalOptions = new VrPanoramaView.Options();
        // TYPE_MONO means a single panorama image rather than a stereo pair.
        paNormalOptions.inputType = VrPanoramaView.Options.TYPE_MONO;
        // Hides the widget's own fullscreen, info and stereo-mode buttons.
        mVrPanoramaView.setFullscreenButtonEnabled(false);
        mVrPanoramaView.setInfoButtonEnabled(false);
        mVrPanoramaView.setStereoModeButtonEnabled(false);
        mVrPanoramaView.setEventListener(new ActivityEventListener());
        mVrPanoramaView.setVerticalFadingEdgeEnabled(true);
        // Glide decodes the image to a Bitmap because the widget loads a bitmap together with the
        // options built above.
        Glide.with(this).asBitmap()
                .load(panoramaUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mVrPanoramaView.loadImageFromBitmap(resource, paNormalOptions);
                        mProgressBar.setVisibility(View.GONE);
                        showTip();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Runs only after a successful load, and only while the stored flag is true. The tip starts
     * transparent, fades in over 400 ms starting at 500 ms, and fades out over 400 ms starting at
     * 2500 ms, so it is fully hidden near 2900 ms.
     */
    private void showTip() {
        if (mShowPanoramaTip) {
            mTipView.setVisibility(View.VISIBLE);
            mTipView.setAlpha(0f);
            mTipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A view's property animator keeps its listener between animations, so
                    // clearing it here stops a leftover end listener from running when the fade-in
                    // ends.
                    mTipView.animate().alpha(1f).setDuration(400).setListener(null).start();
                }
            }, 500);

            mTipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTipView.animate().alpha(0f).setDuration(400).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Hiding the view and saving false here means that, once the fade-out
                            // completes, later launches skip the tip.
                            mTipView.setVisibility(View.GONE);
                            SPUtils.getInstance().put(SP_KEY_SHOW_PANORAMA_TIP, false);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                }
            }, 2500);
        }
    }

    /**
     * Receives panorama widget events; load success, load error and click are ignored, and
     * display-mode changes go to the base class.
     */
    private class ActivityEventListener extends VrPanoramaEventListener {
        @Override
        public void onLoadSuccess() {
        }

        @Override
        public void onLoadError(String errorMessage) {
        }

        @Override
        public void onClick() {
        }

        @Override
        public void onDisplayModeChanged(int newDisplayMode) {
            super.onDisplayModeChanged(newDisplayMode);
        }
    }
}
