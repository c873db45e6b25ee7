// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.loadmore.SimpleLoadMoreView),
// which is not served: the default load-more footer, three lines of text built in code.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {

    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout root = new FrameLayout(context);
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        root.addView(line(context, LOADING_ID, "正在加载..."));
        root.addView(line(context, FAIL_ID, "加载失败，请点我重试"));
        root.addView(line(context, END_ID, "没有更多数据"));
        return root;
    }

    private static TextView line(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextColor(0xff666666);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getLayoutId() {
        // Returns 0 where the library's SimpleLoadMoreView returns its bundled layout with a
        // progress spinner; here the footer is only three lines of text built by createView, and
        // inflating layout 0 directly would throw.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }
}
