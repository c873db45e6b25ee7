/*
 * A vertical LinearLayout of header, content view (weight 1) and footer. onLayout sets negative
 * top and bottom padding equal to the header and footer heights, which hides them.
 * onInterceptTouchEvent decides whether a drag past the touch slop is a pull from the start or
 * from the end. pullEvent then scrolls the whole container by half the finger's travel and reports
 * progress to the matching LoadingLayout. On release past that layout's height, startRefreshing
 * keeps the layout in view and calls the listener, and onRefreshComplete scrolls back to 0. While
 * refreshing, touches are left to the content.
 */
package com.miridor.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miridor.pulltorefresh.internal.LoadingLayout;

/**
 * 可下拉刷新（或上拉加载）的容器：内容为 createRefreshableView 建的视图，上方头部、下方尾部平时隐藏。
 * 内容到顶时下拉（Mode.PULL_FROM_START）、到底时上拉（PULL_FROM_END），拉过头部（尾部）高度后松手
 * 即进入刷新并通知 OnRefreshListener，直到 onRefreshComplete。布局中写在本视图里的子视图放进内容视图。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this: a 100 px drag scrolls the container by 50 px.
     */
    private static final float FRICTION = 2.0f;
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * The side of the current drag. It is chosen in onInterceptTouchEvent and read by pullEvent,
     * currentLayout and startRefreshing.
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    /**
     * True while the pull reaches the layout's height; set in pullEvent and cleared in
     * startRefreshing.
     */
    private boolean mReleaseWillRefresh;
    private float mInitialY;
    private OnRefreshListener<T> mOnRefreshListener;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Called from this constructor, before subclass field initialisers run, so implementations
        // must not depend on their own fields being set yet.
        mRefreshableView = createRefreshableView(context, attrs);
        mHeaderLayout = new MumLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, null);
        mFooterLayout = new MumLoadingLayout(context, Mode.PULL_FROM_END, Orientation.VERTICAL, null);
        // Uses super.addView, because this class's own addView override redirects children into
        // the content view.
        super.addView(mHeaderLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the content take all the space the header and footer leave.
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 内容已在顶部，可下拉 */
    protected abstract boolean isReadyForPullStart();

    /** 内容已在底部，可上拉 */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        // Null is stored as DISABLED, so getMode never returns null.
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** 刷新结束：头部（尾部）收回 */
    public final void onRefreshComplete() {
        // Returns early when not refreshing, so a second call does nothing.
        if (!mRefreshing) return;
        mRefreshing = false;
        // Both layouts are reset because either one may have been used for the refresh.
        mHeaderLayout.reset();
        mFooterLayout.reset();
        smoothScrollTo(0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children declared inside this view in a layout file go into the content view when it is
        // a ViewGroup.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // For example, a 120 px header gives a top padding of -120, so the header is drawn above
        // the visible area; a scroll to -120 reveals it.
        int top = -mHeaderLayout.getMeasuredHeight();
        int bottom = -mFooterLayout.getMeasuredHeight();
        // setPadding requests a new layout, so it is only called when the value changes, to avoid
        // a layout on every pass.
        if (getPaddingTop() != top || getPaddingBottom() != bottom) {
            setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // During a refresh this neither intercepts nor handles touches, so the content scrolls
        // normally.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position; the drag direction and the pull distance are both measured
                // from here.
                mInitialY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                // Nothing is decided within the slop. For example, with a 16 px slop and the
                // content at its top, a 20 px downward move makes this a start pull. A move in a
                // direction the mode or the content does not allow is left to the child.
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mIsBeingDragged = true;
                    } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mIsBeingDragged = true;
                    }
                }
                break;
            default:
                // UP, CANCEL and other actions end any drag.
                mIsBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child, and later events come to
        // onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event; returning true keeps the rest of the
                // gesture coming here.
                mInitialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    pullEvent(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A refresh starts only when a listener is set, which also keeps the listener
                    // call in startRefreshing non-null. Without one, the layout snaps back.
                    if (mReleaseWillRefresh && mOnRefreshListener != null) {
                        startRefreshing();
                    } else {
                        currentLayout().reset();
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private LoadingLayout currentLayout() {
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    private void pullEvent(float y) {
        // The pull is measured from the down position, slop included. For example, a 240 px
        // downward drag gives pull 120 and scroll -120, revealing the header. For an end pull, a
        // 240 px upward drag gives scroll 120. A drag in the opposite direction is clamped to 0.
        int pull = Math.round((y - mInitialY) / FRICTION);
        int scroll = mCurrentMode == Mode.PULL_FROM_END ? Math.max(0, -pull) : Math.min(0, -pull);
        scrollTo(0, scroll);
        LoadingLayout layout = currentLayout();
        int size = layout.getContentSize();
        // The size is 0 before the layout has been laid out, and this check skips division by that
        // zero.
        if (size > 0 && scroll != 0) {
            // The fraction passes 1 when the pull goes beyond the threshold.
            layout.onPull(Math.abs(scroll) / (float) size);
            boolean willRefresh = Math.abs(scroll) >= size;
            // State callbacks fire only when the threshold is crossed, not on every move. With a
            // size of 100, a scroll of -99 stays in the pull state and -100 switches to release.
            if (willRefresh != mReleaseWillRefresh) {
                if (willRefresh) {
                    layout.releaseToRefresh();
                } else {
                    layout.pullToRefresh();
                }
            }
            mReleaseWillRefresh = willRefresh;
        }
    }

    private void startRefreshing() {
        mRefreshing = true;
        // Cleared so that the next pull starts below the threshold and calls releaseToRefresh
        // again when it crosses.
        mReleaseWillRefresh = false;
        LoadingLayout layout = currentLayout();
        layout.refreshing();
        int size = layout.getContentSize();
        // Settles so the header (scroll -size) or the footer (scroll +size) is fully shown during
        // the refresh.
        smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? size : -size);
        // The listener runs after the animation starts, so it may call onRefreshComplete right
        // away.
        mOnRefreshListener.onRefresh(this);
    }

    private void smoothScrollTo(int y) {
        if (mScrollAnimator != null) {
            // Cancels any running animation so that two animators don't compete over the scroll
            // position.
            mScrollAnimator.cancel();
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        // Each frame applies the interpolated value between the current scroll and the target.
        mScrollAnimator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        mScrollAnimator.start();
    }
}
