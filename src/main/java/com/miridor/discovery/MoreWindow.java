/*
 * Shows the posting menu as a full-screen PopupWindow over the host activity instead of as a
 * separate screen. The constructor sizes the window to the display. showMoreWindow inflates the
 * menu layout, binds the close button, starts a staggered slide-in of the option rows, sets a
 * tinted, blurred snapshot of the host's content view as the background and shows the popup at the
 * top. The close button plays a staggered slide-out and then dismisses the popup. The bitmaps made
 * by blur stay in fields until destroy releases them.
 */
package com.miridor.discovery;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obdelia.azeroth.utils.ImageUtils;
import com.miridor.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * More窗口
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {

    private String TAG = MoreWindow.class.getSimpleName();
    /**
     * Host activity whose window is measured and captured.
     */
    Activity mContext;
    private Bitmap overlay = null;
    /**
     * Runs the delayed animation steps for each row and the final dismiss.
     */
    private Handler mHandler = new Handler();

    private int mWidth;
    private int mHeight;
    private int statusBarHeight;
    /**
     * Drawing cache of the host's content view, kept so destroy can release it.
     */
    private Bitmap mBitmap = null;
    private ImageView ivClose;
    private LinearLayout mLayOption;

    public MoreWindow(Activity context) {
        mContext = context;
        init();
    }

    public void init() {
        //获取状况栏高度
        Rect rect = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top edge of the visible display frame is taken as the status bar height in pixels.
        statusBarHeight = rect.top;

        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;

        // The popup covers the whole display size in pixels.
        setWidth(mWidth);
        setHeight(mHeight);
    }

    /**
     * 模糊背景
     */
    private Bitmap blur() {
        long startMs = System.currentTimeMillis();

        View decorView = mContext.getWindow().getDecorView();
        View content = decorView.findViewById(android.R.id.content);
        content.setDrawingCacheEnabled(true);
        mBitmap = content.getDrawingCache(true);

        // The same one-eighth downscale as in the menu activity, so 1080×1920 becomes 135×240.
        overlay = Bitmap.createBitmap((int) (mBitmap.getWidth() / 8f), (int) (mBitmap.getHeight() / 8f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        // A fixed ARGB color is painted over the shrunken snapshot before blurring, which tints
        // the background.
        canvas.drawColor(Color.parseColor("#baf7f7f7"));
        overlay = ImageUtils.renderScriptBlur(overlay, 10);

        long endMs = System.currentTimeMillis();
        Log.i(TAG, "blur time is:" + (endMs - startMs));
        return overlay;
    }

    public void showMoreWindow(View view) {
        // The layout is inflated again on every call, so views and listeners are bound again each
        // time the popup is shown.
        final FrameLayout contentView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_discovery_menu, null);
        //设置界面PopupWindow的界面
        setContentView(contentView);
        //初始化界面
        findView(contentView);
        //设置PopupWindow可键盘交互
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //页面展示动画
        showAnimation(mLayOption);
        //设置背景模糊
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), blur()));
        //显式弹出，全屏显示
        setFocusable(true);
        // Shown at the top of the window that holds the anchor view, with zero offsets.
        showAtLocation(view, Gravity.TOP, 0, 0);
    }


    private void findView(final ViewGroup viewGroup) {
        ivClose = viewGroup.findViewById(R.id.iv_close);
        mLayOption = viewGroup.findViewById(R.id.lay_option);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close sequence starts only while the popup is still showing.
                if (isShowing()) {
                    closeAnimation(mLayOption);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 展示选项动画
     */
    private void showAnimation(final ViewGroup viewGroup) {
        // Each row starts invisible and then slides up from 600 to 0 pixels in 300 ms, with
        // KickBackAnimator as the evaluator; the 50 ms stagger starts 6 rows at 0, 50, 100, 150,
        // 200 and 250 ms.
        int cnt = viewGroup.getChildCount();
        for (int i = 0; i < cnt; i++) {
            final View child = viewGroup.getChildAt(i);
            child.setOnClickListener(this);
            child.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ObjectAnimator mOoAnimator = ObjectAnimator.ofFloat(child, "translationY", 600, 0);
                    mOoAnimator.setDuration(300);

                    KickBackAnimator mKickBackAnimator = new KickBackAnimator();
                    mKickBackAnimator.setDuration(150);
                    mOoAnimator.setEvaluator(mKickBackAnimator);
                    mOoAnimator.start();
                }
            }, i * 50);
        }
    }

    /**
     * 关闭窗口动画
     */
    private void closeAnimation(final ViewGroup viewGroup) {
        // Rows slide down from 0 to 600 pixels in 200 ms in reverse order: the delay (cnt - i - 1)
        // * 30 gives the last of 6 rows 0 ms and the first 150 ms, and each row is hidden when its
        // animation ends.
        int cnt = viewGroup.getChildCount();
        for (int i = 0; i < cnt; i++) {
            final View child = viewGroup.getChildAt(i);
            // The close button is hidden at once; setting it again for each row has the same
            // effect.
            ivClose.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ObjectAnimator mOoAnimator = ObjectAnimator.ofFloat(child, "translationY", 0, 600);
                    mOoAnimator.setDuration(200);

                    KickBackAnimator mKickBackAnimator = new KickBackAnimator();
                    mKickBackAnimator.setDuration(100);
                    mOoAnimator.setEvaluator(mKickBackAnimator);
                    mOoAnimator.start();
                    mOoAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            child.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            }, (cnt - i - 1) * 30);
        }

        // Dismiss is scheduled at cnt * 30 + 80 ms, which is 260 ms for 6 rows.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MoreWindow.this.dismiss();
            }
        }, cnt * 30 + 80);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The switch has only a default branch, so a tap on a row is only passed to the tracking
        // helper.
        switch (id) {
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Releases the bitmaps from blur: the small overlay is recycled and the host's drawing cache
     * is destroyed; both fields are set to null, so a second call does nothing.
     */
    public void destroy() {
        if (null != overlay) {
            overlay.recycle();
            overlay = null;
            System.gc();
        }
        if (null != mBitmap) {
            mContext.getWindow().getDecorView().findViewById(android.R.id.content).destroyDrawingCache();
            mBitmap = null;
            System.gc();
        }
    }

}
