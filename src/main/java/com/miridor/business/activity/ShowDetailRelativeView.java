/*
 * Shows a three-column grid of related shows from a ShowDetailBean and opens the detail page of a
 * tapped show. onFinishInflate sets up the RecyclerView, adapter and tap listener once; bindData
 * then replaces the adapter's list, or hides the view when there are no related shows.
 */
package com.miridor.business.activity;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.ShowDetailBean;

/**
 * 相关演出
 */

public class ShowDetailRelativeView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    private RelativeActivityAdapter mActivityAdapter;

    public ShowDetailRelativeView(Context context) {
        super(context, null);
    }

    public ShowDetailRelativeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Three items per grid row.
        mLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off so that scrolling is left to the enclosing scroll
        // container.
        mRecyclerView.setNestedScrollingEnabled(false);
        // 是否固定宽高
        mRecyclerView.setHasFixedSize(false);
        // Starts with no data; bindData supplies the list.
        mActivityAdapter = new RelativeActivityAdapter(R.layout.item_relative_activity, null);
        mRecyclerView.setAdapter(mActivityAdapter);
        setListener();
    }

    public void bindData(ShowDetailBean showDetailBean) {
        // A missing bean, a missing list or an empty list hides the whole section.
        if (showDetailBean == null || showDetailBean.getRelativeActivities() == null || showDetailBean.getRelativeActivities().size() <= 0) {
            this.setVisibility(View.GONE);
            return;
        }
        // Replaces the adapter's whole list, so items from an earlier bind do not remain.
        mActivityAdapter.setNewData(showDetailBean.getRelativeActivities());
        this.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // position indexes the adapter's current list. Any failure here is caught and
                    // printed, so a tap never crashes.
                    NavigationHelper.startShowDetail(ShowDetailRelativeView.this.getContext(), mActivityAdapter.getData().get(position).getId());
                    // The event is recorded only after navigation returns without throwing.
                    PNViewEventRecorder.onClick("相关演出", ActivityDetailActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
