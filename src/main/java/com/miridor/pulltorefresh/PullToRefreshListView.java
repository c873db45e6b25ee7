/*
 * Puts a ListView in the pull-to-refresh container. Readiness for a start or end pull is judged
 * from the first and last visible child positions against the list's padding.
 */
package com.miridor.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新的 ListView。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // Gives the list the framework's standard list id.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // An empty list counts as ready for a pull at both its top and its bottom.
        if (listView.getCount() == 0) return true;
        View first = listView.getChildAt(0);
        // Ready only when item 0 is shown with its top at or below the top padding. A first item
        // scrolled up by 5 px (top -5) is not ready.
        return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int count = listView.getCount();
        if (count == 0) return true;
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // Ready only when the last item is visible with its bottom within the area above the
        // bottom padding.
        return listView.getLastVisiblePosition() == count - 1 && last != null
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
