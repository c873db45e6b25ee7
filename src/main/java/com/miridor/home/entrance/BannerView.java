/*
 * Shows an auto-scrolling banner carousel with a row of page indicators. After inflation it
 * connects a ViewPager to a BannerAdapter that shares this view's banner list, and bindData
 * refills that list in place. A Timer ticks every five seconds on its own thread and posts each
 * step to the main thread. There the pager advances and wraps unless auto scroll is off or a
 * finger is down. The timer is cancelled on detach and rebuilt on the next attach, and page
 * selection decides which indicator is drawn wide and white.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.utils.DisplayUtils;
import com.miridor.lib.model.Banner;
import com.miridor.map.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BannerView extends ConstraintLayout implements ViewPager.OnPageChangeListener {

    private LinearLayout mLayIndicatorContainer;
    protected ViewPager mViewPager;
    /**
     * The adapter holds this same list object, so the list is only cleared and refilled, never
     * replaced.
     */
    protected List<Banner> mBanners = new ArrayList<>();
    protected BannerAdapter mPageAdapter;
    private IBannerListener mBannerListener;
    protected boolean mAutoScroll = true;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    protected void initViews() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mLayIndicatorContainer = findViewById(com.miridor.android.R.id.lay_indicator_container);
        initPageAdapter();
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);

        setAutoScroll(true);
    }

    protected void initPageAdapter() {
        mPageAdapter = new BannerAdapter(getContext(), mViewPager, mBanners);
    }

    public void setAutoScroll(boolean autoScroll) {
        mAutoScroll = autoScroll;

        if (mAutoScroll && !mTimerScheduled) {
            // The first tick comes after 5000 ms and then every 5000 ms. The timer is scheduled
            // only once, so a later call with true only sets the flag.
            // Passing false leaves the timer running, and the ticks are skipped by the flag check.
            mTimerScheduled = true;
            // mTimer is null only between a detach and the next attach, and then
            // onAttachedToWindow schedules it because mTimerScheduled is already set.
            if (mTimer != null) {
                scheduleTimer();
            }
        }
    }

    private void scheduleTimer() {
        // A TimerTask can be scheduled only once, so each new Timer gets a fresh wrapper that
        // delegates to the shared mTimerTask.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimerTask.run();
            }
        }, 5000, 5000);
    }

    public void bindData(List<Banner> banners) {
        mBanners.clear();
        // The old page views are detached here, and the adapter rebuilds or re-adds pages for the
        // new list after notifyDataSetChanged.
        mViewPager.removeAllViews();
        mBanners.addAll(banners);
        updateIndicators();
        mPageAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0);
        // setCurrentItem(0) does not fire onPageSelected when the pager is already on page 0, so
        // the call is made directly to refresh the indicators.
        onPageSelected(0);
    }

    /**
     * New indicator views have no background until setIndicator(0) styles them all and marks the
     * first one as selected.
     */
    private void updateIndicators() {
        mLayIndicatorContainer.removeAllViews();
        for (int i = 0; i < mBanners.size(); i++) {
            mLayIndicatorContainer.addView(createIndicatorView());
        }

        // Update indicator
        setIndicator(0);
    }

    /**
     * The selected indicator gets the wide size and white drawable, and the rest get the narrow
     * size and gray drawable. An out-of-range select such as -1 leaves every indicator unselected.
     */
    public void setIndicator(int select) {
        for (int i = 0; i < mLayIndicatorContainer.getChildCount(); i++) {
            View view = mLayIndicatorContainer.getChildAt(i);
            if (i == select) {
                view.setLayoutParams(getIndicatorLayoutParams(true));
                view.setBackgroundResource(com.miridor.lib.R.drawable.corner_white);
            } else {
                view.setLayoutParams(getIndicatorLayoutParams(false));
                view.setBackgroundResource(com.miridor.lib.R.drawable.corner_gray_translate);
            }
        }
    }

    private View createIndicatorView() {
        View view = new View(getContext());
        view.setLayoutParams(getIndicatorLayoutParams(false));

        return view;
    }

    private LinearLayout.LayoutParams getIndicatorLayoutParams(boolean isSelect) {
        // A selected indicator is 16 dp wide and the others are 10 dp. All are 3 dp tall with 4 dp
        // on each side, so neighbours sit 8 dp apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2Px(getContext(), isSelect ? 16 : 10),
                DisplayUtils.dp2Px(getContext(), 3.0F));
        params.leftMargin = DisplayUtils.dp2Px(getContext(), 4.0F);
        params.rightMargin = DisplayUtils.dp2Px(getContext(), 4.0F);

        return params;
    }

    // Timer auto scroll
    private Timer mTimer = new Timer();
    private boolean mTimerScheduled;
    private boolean mTouching;
    /**
     * This runs on the Timer's background thread, so it only posts, and the pager and list are
     * touched on the main thread.
     */
    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mAutoScroll && !mTouching && mViewPager != null && mBanners.size() > 0) {
                        int index = mViewPager.getCurrentItem() + 1;
                        // Wraps to the first page: with 3 banners and item 2 showing, index 3
                        // reaches the count and becomes 0.
                        if (index >= mPageAdapter.getCount()) {
                            index = 0;
                        }
                        mViewPager.setCurrentItem(index, true);
                    }
                }
            });
        }
    };


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mBanners.size() > 0) {
            setIndicator(position);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            // A cancelled Timer cannot be reused, so it is dropped here and a new one is created
            // in onAttachedToWindow.
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTimer == null) {
            mTimer = new Timer();
            if (mTimerScheduled) {
                scheduleTimer();
            }
        }
    }


    public void setOnBannerChangeListener(IBannerListener listener) {
        mBannerListener = listener;
    }

    interface IBannerListener {
        void onBannerChanged(String url);

        void onBannerChanged(Bitmap poster);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //停止滚动
                mTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger or a cancelled gesture lets the next tick scroll again. Every
                // event still goes on to the normal dispatch.
                mTouching = false;
                break;
            default:
                break;

        }
        return super.dispatchTouchEvent(ev);
    }
}
