/*
 * Shows a three-column grid of activities related to the delivered ActivityBean. On each data
 * change, initView inflates a fresh layout and binds an adapter to relativeActivityList. getData
 * then fetches the related list asynchronously, refills that list in place, and calls updateView.
 * updateView adds the inflated view to the cell, so the cell shows only after a fetch returns a
 * non-empty list. Tapping an item closes the current screen and opens the chosen activity's detail
 * deep link.
 */
package com.miridor.business.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.model.ActivityBean;
import com.miridor.services.ActivityService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityRelativeCell extends Cell implements View.OnClickListener {
    private View v;
    private LinearLayout mLayoutReviewHeader;
    private GridLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private TextView mTvReviewHeader;

    private ActivityBean mActivityBean;
    private RelativeActivityAdapter mActivityAdapter;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced; a new list object would not reach the adapter.
     */
    private List<ActivityBean> relativeActivityList = new ArrayList<>();

    public ActivityRelativeCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCellDataChanged(Serializable value) {
        super.onCellDataChanged(value);
        if (value != null) {
            try {
                // A value of the wrong type is ignored without any view being built.
                mActivityBean = (ActivityBean) value;
            } catch (Exception e) {
                return;
            }
            // initView must run first because the fetch callback uses mActivityAdapter and the
            // view that initView creates.
            initView();
            getData(mActivityBean);
        }
    }

    private void getData(ActivityBean mActivityBean) {
        final Call<List<ActivityBean>> relativeActivityCall = OkHttpUtil.createService(ActivityService.class).fetchRelativeActivity(mActivityBean.getId());
        relativeActivityCall.enqueue(new Callback<List<ActivityBean>>() {
            @Override
            public void onResponse(Call<List<ActivityBean>> call, Response<List<ActivityBean>> response) {
                // A null or empty body leaves the list unchanged and never adds the view, so the
                // cell stays blank.
                if (response.body() != null && response.body().size() > 0) {
                    relativeActivityList.clear();
                    relativeActivityList.addAll(response.body());
                    updateView();
                }
            }

            @Override
            public void onFailure(Call<List<ActivityBean>> call, Throwable t) {

            }
        });
    }

    private void findViews(View v) {
        mLayoutReviewHeader = (LinearLayout) v.findViewById(R.id.layout_review_header);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        mTvReviewHeader = (TextView) v.findViewById(R.id.tv_review_header);
    }

    private void initView() {
        v = LayoutInflater.from(getContext()).inflate(R.layout.cell_relative_activity, null);
        findViews(v);
        mTvReviewHeader.setText("相关演出");
        mLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mActivityAdapter = new RelativeActivityAdapter(R.layout.item_relative_activity, relativeActivityList);
        mRecyclerView.setAdapter(mActivityAdapter);

        setListener();
    }

    private void setListener() {
        // The click position indexes relativeActivityList, the same list the adapter displays.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View adpterView, int position) {
                HttpURL url = new HttpURL("soltebex://activity_detail");
                url.addQueryParam("activityId", String.valueOf(relativeActivityList.get(position).getId()));
                // The current screen is finished before the new detail screen is started from the
                // related activity's id.
                finish();
                startActivity(url.toString());

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Adds the inflated view to the cell here, only after data has arrived.
     */
    private void updateView() {
        mTvReviewHeader.setText("相关演出");
        mActivityAdapter.notifyDataSetChanged();
        addCellView(v);
    }
}
