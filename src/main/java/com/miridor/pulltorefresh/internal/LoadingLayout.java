/*
 * A header or footer that a subclass fills in. The constructor inflates the subclass's layout and
 * applies its default drawable. Each public final method forwards to an abstract hook.
 * PullToRefreshBase calls onPull on every move, pullToRefresh or releaseToRefresh when the
 * threshold is crossed, refreshing when a refresh starts, and reset when it ends or the pull is
 * let go. The label setters only store text, and setLastUpdatedLabel and setTextTypeface do
 * nothing.
 */
package com.miridor.pulltorefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.miridor.pulltorefresh.ILoadingLayout;
import com.miridor.pulltorefresh.PullToRefreshBase;

/**
 * 下拉（或上拉）刷新时露出的头部（或尾部）：内容为 getDefaultVerticalLayout() 布局，
 * 随拉动距离、松手可刷新、刷新中、复位各状态由子类的 *Impl 方法更新。
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    /**
     * The side this layout serves, as given by the caller.
     */
    protected final PullToRefreshBase.Mode mMode;
    protected final PullToRefreshBase.Orientation mScrollDirection;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        mMode = mode;
        mScrollDirection = scrollDirection;
        // Subclass hooks run here, before subclass field initialisers, so getDefaultVerticalLayout
        // and getDefaultDrawableResId must not rely on subclass fields.
        LayoutInflater.from(context).inflate(getDefaultVerticalLayout(), this);
        int drawableResId = getDefaultDrawableResId();
        // 0 means the subclass has no default drawable, so none is set.
        if (drawableResId != 0) {
            setLoadingDrawable(ContextCompat.getDrawable(context, drawableResId));
        }
    }

    /** 头部（尾部）的高度，拉过这个距离松手即刷新 */
    public final int getContentSize() {
        // The current height, which is 0 before the first layout; the container skips its pull
        // handling while this is 0.
        return getHeight();
    }

    /**
     * scaleOfLayout is the pull distance divided by getContentSize(): 0.5 at half the height, 1 at
     * the threshold, and above 1 beyond it.
     */
    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        refreshingImpl();
    }

    public final void reset() {
        resetImpl();
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public final void setLoadingDrawable(Drawable drawable) {
        // Final, so subclasses take part through onLoadingDrawableSet rather than by overriding
        // this.
        onLoadingDrawableSet(drawable);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
    }

    protected abstract int getDefaultVerticalLayout();

    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}
