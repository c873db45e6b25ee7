/*
 * Lists related shows from a ShowDetailBean in a three-column grid and hides itself when there are
 * none. onFinishInflate builds the grid, an empty adapter and the click handling, so it must run
 * before bindData. A tap on an item opens that show's detail screen and records analytics events.
 */
package com.miridor.business.activity.detailview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.activity.RelativeActivityAdapter;
import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.model.ShowDetailBean;

public class ShowDetailRelativeView extends LinearLayout {
    private RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    private RelativeActivityAdapter mActivityAdapter;

    public ShowDetailRelativeView(Context context) {
        super(context, null);
    }

    public ShowDetailRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecyclerView = findViewById(R.id.mRecyclerView);

        // Three columns: for example, seven related shows fill two full rows plus one item on a
        // third row.
        mLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off, so this grid does not scroll on its own inside the
        // scrolling detail screen.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        // The adapter starts with no data; bindData supplies the list later.
        mActivityAdapter = new RelativeActivityAdapter(R.layout.item_relative_activity,
                null);
        mRecyclerView.setAdapter(mActivityAdapter);

        setListener();
    }

    public void bindData(ShowDetailBean showDetailBean) {
        // Null, missing and empty lists all hide the section. A non-empty list replaces the
        // adapter data and shows it.
        if (showDetailBean != null && showDetailBean.getRelativeActivities() != null
                && showDetailBean.getRelativeActivities().size() > 0) {
            mActivityAdapter.setNewData(showDetailBean.getRelativeActivities());
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {//相关演出点击跳转
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter,
                                          View view, int position) {
                // The tapped item is read from the adapter's current data by position; any
                // exception, such as a stale position, is printed and skips both analytics calls.
                try {
                    NavigationHelper.startShowDetail(getContext(),
                            mActivityAdapter.getData().get(position).getId());
                    PNViewEventRecorder.onClick("相关演出", ShowDetailActivity.class);
                    PNSensorsDataAPI.Companion.track("AssociateClick", "activity_id", mActivityAdapter.getData().get(position).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
