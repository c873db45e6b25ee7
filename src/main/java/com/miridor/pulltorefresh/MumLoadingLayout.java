/*
 * A loading header that turns one image: while the user pulls, the image's rotation follows the
 * pull progress, and while refreshing it plays the rotate animation resource. On reset the
 * animation is cleared. The base LoadingLayout calls these hooks, and the hooks this header
 * doesn't need are left empty.
 */
package com.miridor.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.miridor.pulltorefresh.internal.LoadingLayout;

public class MumLoadingLayout extends LoadingLayout {

    private ImageView mIvMum;

    public MumLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
        // The image comes from the layout returned by getDefaultVerticalLayout, so that layout
        // must contain iv_mum.
        mIvMum = (ImageView) findViewById(R.id.iv_mum);

        setBackgroundColor(Color.parseColor("#f0f0f0"));
    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    @Override
    protected void pullToRefreshImpl() {
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.loading;
    }

    @TargetApi(11)
    @Override
    protected void onPullImpl(float scaleOfLayout) {
        // Gives one full turn per unit of scale, so a scale of 0.5 turns the image 180 degrees.
        mIvMum.setRotation(360 * scaleOfLayout);
    }

    @Override
    protected void refreshingImpl() {
        Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        // A linear interpolator keeps the turn at constant speed instead of easing at the ends.
        rotation.setInterpolator(new LinearInterpolator());
        mIvMum.startAnimation(rotation);
    }

    @Override
    protected void releaseToRefreshImpl() {
    }

    @Override
    protected void resetImpl() {
        // mIvMum is only assigned after super(...) returns, so this guard covers any reset that
        // runs before then.
        if (mIvMum != null) {
            mIvMum.clearAnimation();
        }
    }


    @Override
    protected int getDefaultVerticalLayout() {
        return R.layout.pull_to_refresh_header_mum;
    }
}
