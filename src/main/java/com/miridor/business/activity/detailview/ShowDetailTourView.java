/*
 * A detail-page section that shows the other stops of a show's tour as a horizontal strip.
 * onFinishInflate sets up the list and an empty adapter once. bindData stores the current
 * activity, fills the adapter, scrolls to the current activity's entry and toggles visibility. The
 * adapter colours the entry whose id equals the stored activity's id differently from the rest. An
 * item click opens that entry's detail page and sends two analytics events. Both the adapter and
 * the click handler read mActivityBean, so they depend on bindData having run.
 */
package com.miridor.business.activity.detailview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.util.DateUtil;

import java.util.List;

public class ShowDetailTourView extends LinearLayout {
    private ActivityBean mActivityBean;

    private TourAdapter mTourAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Kept as a field so bindData can scroll the strip to the current stop.
     */
    private LinearLayoutManager mLinearLayoutManager;


    public ShowDetailTourView(Context context) {
        super(context, null);
    }

    public ShowDetailTourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecyclerView = findViewById(R.id.recycler_view);

        mLinearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter starts with no data; bindData supplies the tour list.
        mTourAdapter = new TourAdapter(R.layout.item_tour, null);
        mRecyclerView.setAdapter(mTourAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A failure in navigation is printed, and the analytics below still run.
                    NavigationHelper.startShowDetail(ShowDetailTourView.this.getContext(),
                            mTourAdapter.getItem(position).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PNViewEventRecorder.onClick("巡演演出", ShowDetailActivity.class);

                // The tracked activity_id comes from the id of the first lineup entry. It stays
                // null when the lineup is null or empty or its first element is null, and null is
                // passed to the JSON generator as is.
                String activity_id = null;
                if (mActivityBean.getActivityLineup() != null && mActivityBean.getActivityLineup().size() > 0 && mActivityBean.getActivityLineup().get(0) != null) {
                    activity_id = String.valueOf(mActivityBean.getActivityLineup().get(0).getId());
                    mActivityBean.getActivityLineup().size();
                }
                PNSensorsDataAPI.Companion.track("TourClick", new JsonGenerator().put("activity_id", activity_id).get());
            }
        });
    }

    /**
     * Shown only when a tour object with a non-empty activity list exists; otherwise hidden.
     */
    public void bindData(ShowDetailBean data) {
        if (null != data
                && null != data.getActivity()
                && null != data.getActivity().getTour()) {
            mActivityBean = data.getActivity();
            List<ActivityBean> beans = mActivityBean.getTour().getActivities();
            if (null != beans && beans.size() > 0) {
                mTourAdapter.setNewData(beans);
                // Scrolls to the first entry whose id equals the current activity's id. For
                // example, if the current show is the third stop, the call is scrollToPosition(2).
                // With no match, the strip keeps its position.
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getId() == mActivityBean.getId()) {
                        mLinearLayoutManager.scrollToPosition(i);
                        break;
                    }
                }
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * An inner class rather than a static one, so convert can read the outer mActivityBean to pick
     * colours.
     */
    class TourAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
        public TourAdapter(int layoutResId, @Nullable List<ActivityBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityBean item) {
            helper.setText(R.id.tv_tour_city, CityHelper.getCityName(item.getVenueCityId()));
            // Only a positive start time is formatted as month.day. Zero or a negative value shows
            // an empty date.
            if (item.getStart() > 0) {
                helper.setText(R.id.tv_tour_date, DateUtil.formatDate(item.getStart(), "MM.dd"));
            } else {
                helper.setText(R.id.tv_tour_date, "");
            }

            // The current stop gets the same colour for city and date. Other stops use two
            // separate colours.
            if (item.getId() == mActivityBean.getId()) {
                helper.setTextColor(R.id.tv_tour_city,
                        ContextCompat.getColor(ShowDetailTourView.this.getContext(), com.miridor.lib.R.color.text_red));
                helper.setTextColor(R.id.tv_tour_date,
                        ContextCompat.getColor(ShowDetailTourView.this.getContext(), com.miridor.lib.R.color.text_red));
            } else {
                helper.setTextColor(R.id.tv_tour_city,
                        ContextCompat.getColor(ShowDetailTourView.this.getContext(), com.miridor.lib.R.color.text_2));
                helper.setTextColor(R.id.tv_tour_date,
                        ContextCompat.getColor(ShowDetailTourView.this.getContext(), com.miridor.lib.R.color.text_3));
            }
        }
    }
}
