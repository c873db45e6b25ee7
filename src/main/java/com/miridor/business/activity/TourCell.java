/*
 * Shows the stops of an activity's tour as a horizontal list of city chips. The tour arrives
 * either as JSON in onCellChanged or as an ActivityBean in onCellDataChanged. Both paths store the
 * bean in mActivityBean and, when the tour has at least one activity, inflate the same layout, set
 * up a horizontal RecyclerView and attach it. TourAdapter binds each tour activity, reads
 * mActivityBean to highlight the current one and opens the tapped activity's detail screen.
 */
package com.miridor.business.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.util.DateUtil;
import com.miridor.lib.model.ActivityBean;

import java.io.Serializable;
import java.util.List;

import com.alibaba.fastjson.JSONObject;

public class TourCell extends Cell {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private TourAdapter mTourAdapter;

    /**
     * The bean being shown. TourAdapter compares each row's id against it, so it has to be set
     * before rows bind.
     */
    private ActivityBean mActivityBean;

    public TourCell(CellFragment cellFragment) {
        super(cellFragment);
    }

    @Override
    public void onCellChanged(JSONObject json) {
        super.onCellChanged(json);
        if (json != null) {
            // The JSON is round-tripped through its text form into an ActivityBean with fastjson.
            // A missing tour, a null activity list or an empty one leaves the cell without a view.
            mActivityBean = JSON.parseObject(json.toString(), ActivityBean.class);
            if (mActivityBean != null && mActivityBean.getTour() != null && mActivityBean.getTour().getActivities() != null && mActivityBean.getTour().getActivities().size() > 0) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_tour, null);
                mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
                mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mTourAdapter = new TourAdapter(R.layout.item_tour, mActivityBean.getTour().getActivities());
                mRecyclerView.setAdapter(mTourAdapter);
                addCellView(v);
            }
        }
    }

    @Override
    public void onCellDataChanged(Serializable data) {
        super.onCellDataChanged(data);
        if (data != null) {
            // Same setup as onCellChanged. Data of any type other than ActivityBean throws
            // ClassCastException here, and each qualifying call inflates and adds a fresh view.
            mActivityBean = (ActivityBean) data;
            if (mActivityBean.getTour() != null && mActivityBean.getTour().getActivities() != null && mActivityBean.getTour().getActivities().size() > 0) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_tour, null);
                mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
                mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mTourAdapter = new TourAdapter(R.layout.item_tour, mActivityBean.getTour().getActivities());
                mRecyclerView.setAdapter(mTourAdapter);
                addCellView(v);
            }
        }
    }

    class TourAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
        public TourAdapter(int layoutResId, List<ActivityBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final ActivityBean activityBean) {
            TextView tvCity = (TextView) baseViewHolder.getView(R.id.tv_tour_city);
            tvCity.setText(CityHelper.getCityName(activityBean.getCityId()));

            // Only a positive start value is formatted, with the pattern yyyy.MM.dd; zero or a
            // negative value shows an empty date instead.
            if (activityBean.getStart() > 0) {
                baseViewHolder.setText(R.id.tv_tour_date, DateUtil.formatDate(activityBean.getStart(), "yyyy.MM.dd"));
            } else {
                baseViewHolder.setText(R.id.tv_tour_date, "");
            }

            // Highlight the activity currently being shown
            if (activityBean.getId() == mActivityBean.getId()) {
                // A pink oval with white text marks the current activity. Every other row gets the
                // grey oval and the regular text colour, set explicitly because recycled rows may
                // still carry the highlight.
                tvCity.setBackgroundResource(R.drawable.oval_pink);
                tvCity.setTextColor(getContext().getResources().getColor(com.miridor.share.R.color.white));
            } else {
                tvCity.setBackgroundResource(R.drawable.oval_gary);
                tvCity.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.text_1));
            }

            baseViewHolder.setOnClickListener(R.id.tv_tour_city, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the tapped activity by building an in-app route URL whose activityId
                    // query parameter holds its id (id 42 gives activityId=42) and passing the
                    // URL's string form to startActivity.
                    HttpURL url = new HttpURL("soltebex://activity_detail");
                    url.addQueryParam("activityId", String.valueOf(activityBean.getId()));
                    startActivity(url.toString());
                }
            });
        }
    }

}
