/*
 * Shows the stops of a show's tour as a horizontal strip of city and date items on a detail page.
 * onFinishInflate sets up a RecyclerView with a horizontal layout manager and the inner adapter.
 * bindData then gives it the tour's activity list, scrolls to the entry matching the current
 * activity and switches visibility. The adapter reads mActivityBean, which bindData sets before
 * handing over the data, to color the current stop. Tapping an item opens that activity's detail
 * page and records a click event.
 */
package com.miridor.business.activity;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.util.DateUtil;

import java.util.List;

public class ShowDetailTourView extends LinearLayout {

    private TourAdapter mTourAdapter;
    /**
     * The activity this page shows, set by bindData. Each row and the initial scroll position are
     * matched against it by id.
     */
    private ActivityBean mActivityBean;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;


    public ShowDetailTourView(Context context) {
        super(context, null);
    }

    public ShowDetailTourView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain a RecyclerView with id recycler_view. All list setup
        // happens here, which runs after XML inflation, so a view built in code has no adapter
        // until this is called.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Nested scrolling is off, so dragging the strip does not pass scroll to an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Starts with no rows; data arrives through setNewData in bindData.
        mTourAdapter = new TourAdapter(R.layout.item_tour, null);
        mRecyclerView.setAdapter(mTourAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Lookup or navigation failures are printed and swallowed, and the click event
                // below is recorded either way.
                try {
                    ActivityBean activityBean = mTourAdapter.getItem(position);
                    NavigationHelper.startShowDetail(ShowDetailTourView.this.getContext(), activityBean.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PNViewEventRecorder.onClick("巡演演出", ActivityDetailActivity.class);
            }
        });
    }

    public void bindData(ShowDetailBean showDetail) {
        // A missing link anywhere in the chain showDetail, activity, tour hides the whole strip.
        if (showDetail == null || showDetail.getActivity() == null || showDetail.getActivity().getTour() == null) {
            setVisibility(GONE);
            return;
        }
        mActivityBean = showDetail.getActivity();
        List<ActivityBean> listDatas = mActivityBean.getTour().getActivities();
        // With a null or empty stop list the view is hidden and the adapter keeps whatever data it
        // already had.
        if (listDatas != null && listDatas.size() > 0) {
            mTourAdapter.setNewData(listDatas);
            // Scrolls to the first stop whose id equals the current activity's id. If none
            // matches, no scroll is requested.
            for (int i = 0; i < listDatas.size(); i++) {
                if (listDatas.get(i).getId() == mActivityBean.getId()) {
                    mLinearLayoutManager.scrollToPosition(i);
                    break;
                }
            }
        } else {
            setVisibility(GONE);
            return;
        }
        // Reached only with a non-empty list, so a strip hidden by an earlier call is shown again.
        setVisibility(VISIBLE);
    }

    class TourAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
        public TourAdapter(int layoutResId, List<ActivityBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityBean item) {
            // The city label comes from the venue's city id, not from a name on the item.
            helper.setText(R.id.tv_tour_city, CityHelper.getCityName(item.getVenueCityId()));
            // A start of zero or below counts as unknown and shows an empty date. Otherwise a
            // start on the 3rd of May renders as 05.03.
            if (item.getStart() > 0) {
                helper.setText(R.id.tv_tour_date, DateUtil.formatDate(item.getStart(), "MM.dd"));
            } else {
                helper.setText(R.id.tv_tour_date, "");
            }
            // Highlight the tour stop currently being shown
            if (item.getId() == mActivityBean.getId()) {
                helper.setTextColor(R.id.tv_tour_city, ContextCompat.getColor(ShowDetailTourView.this.getContext(), com.miridor.lib.R.color.text_red));
                helper.setTextColor(R.id.tv_tour_date, ContextCompat.getColor(ShowDetailTourView.this.getContext(), com.miridor.lib.R.color.text_red));
            } else {
                // Other stops get separate secondary colors for city and date. Both branches set
                // colors because a recycled holder keeps the previous row's colors.
                helper.setTextColor(R.id.tv_tour_city, ContextCompat.getColor(ShowDetailTourView.this.getContext(), com.miridor.lib.R.color.text_2));
                helper.setTextColor(R.id.tv_tour_date, ContextCompat.getColor(ShowDetailTourView.this.getContext(), com.miridor.lib.R.color.text_3));
            }
        }
    }
}
