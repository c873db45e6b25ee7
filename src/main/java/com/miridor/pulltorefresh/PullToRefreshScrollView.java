/*
 * Puts a ScrollView in the pull-to-refresh container. The ScrollView is an anonymous subclass that
 * reports every scroll change to an optional listener. A start pull is allowed at scroll 0, and an
 * end pull once the visible bottom reaches the end of the first child.
 */
package com.miridor.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView；setScrollChangeListener 接收内容滚动。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public interface ScrollViewListener {
        void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener mScrollViewListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The listener field is read on each scroll, so it can be set or replaced after
        // construction.
        ScrollView scrollView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                // super is called first, so the ScrollView has handled the scroll before the
                // listener hears of it.
                super.onScrollChanged(l, t, oldl, oldt);
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(PullToRefreshScrollView.this, l, t, oldl, oldt);
                }
            }
        };
        // Views without an id don't save their state, so a generated id lets the scroll position
        // survive a restore.
        scrollView.setId(View.generateViewId());
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // With no child, both ends count as ready. For example, with a height of 800 and a child
        // of 2000, an end pull is allowed once scrollY reaches 1200.
        return child == null || scrollView.getScrollY() + scrollView.getHeight() >= child.getHeight();
    }
}
