/*
 * Shows a horizontal, left-snapping pager of show calendars, with a title above it that follows
 * the snapped page. Each page is a LinearLayout of show rows. onFinishInflate finds the child
 * views and wires the layout manager, snap helper, scroll listener and "more" click, so it must
 * have run before bindData. bindData installs a new CalendarShowAdapter and titles the view with
 * the first calendar. CalendarShowAdapter.convert then fills each page with one row per show,
 * built by getItemShow. bindData and the scroll listener share currentPosition, which lets the
 * listener skip title updates when the snapped page has not changed.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.StringUtils;
import com.obdelia.azeroth.widget.snaphelper.LeftSnapHelper;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.home.category.CategoryHomeActivity;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityCalendarBean;
import com.miridor.lib.view.RatingBar;

import java.util.List;

/**
 * 首页演出日历
 */
public class HomeCalendarShowView extends LinearLayout {

    private final String TAG = HomeCalendarShowView.class.getSimpleName();

    /**
     * Replaced on every bindData call and null until the first one. The scroll listener reads its
     * data to name the snapped page.
     */
    private CalendarShowAdapter mCalendarShowAdapter;

    protected RecyclerView mRvCalendarShow;
    private TextView mTvCalendarName;
    private TextView mTvMore;

    private LeftSnapHelper mLeftSnapHelper;

    /**
     * Index of the calendar whose name the title shows. bindData resets it to 0 and the scroll
     * listener moves it to the snapped page.
     */
    private int currentPosition;

    public HomeCalendarShowView(Context context) {
        super(context);
    }

    public HomeCalendarShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCalendarShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvMore = findViewById(R.id.tv_more);
        mTvCalendarName = findViewById(R.id.tv_calendar_name);
        mRvCalendarShow = (RecyclerView) findViewById(R.id.rv_calendar_show);
        mRvCalendarShow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryHomeActivity.actionStart(getContext(), 0, true);
                PNViewEventRecorder.onClick("演出日历-更多", HomeFragment.class);
            }
        });
        // After a fling, the snap helper aligns a page with the left edge. It is also asked below
        // which page that is.
        mLeftSnapHelper = new LeftSnapHelper();
        mLeftSnapHelper.attachToRecyclerView(mRvCalendarShow);
        mRvCalendarShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The snapped page is read only after scrolling settles, so the title changes
                // once per swipe.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = mLeftSnapHelper.findSnapView(recyclerView.getLayoutManager());
                    if (view != null) {
                        // Example: after a swipe from the first calendar to the second, the snap
                        // view is at position 1, which differs from currentPosition 0, so the
                        // title switches to the second calendar's name. Settling back on the same
                        // page changes nothing, and a negative position is ignored.
                        int position = recyclerView.getLayoutManager().getPosition(view);
                        LogUtils.d(TAG, position + "");
                        if (position >= 0 && position != currentPosition) {
                            currentPosition = position;
                            // The lookup is guarded because the adapter may still be null or hold
                            // fewer items than the position. A failure only leaves the old title
                            // in place.
                            try {
                                String name = mCalendarShowAdapter.getData().get(currentPosition).getName();
                                mTvCalendarName.setText(name);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Expects a non-empty list, since the title comes from element 0; an empty list makes get(0)
     * throw, which HomeAdapter.convert catches and logs. Each call builds a new adapter, attaches
     * it with bindToRecyclerView, and resets currentPosition to match the title.
     */
    public void bindData(List<ActivityCalendarBean> activityCalendarBeans) {
        mCalendarShowAdapter = new CalendarShowAdapter(R.layout.item_home_calendar_show_list, activityCalendarBeans);
        mCalendarShowAdapter.bindToRecyclerView(mRvCalendarShow);
        mTvCalendarName.setText(activityCalendarBeans.get(0).getName());
        currentPosition = 0;
    }

    /**
     * Builds the row for entry position of the calendar's data list. The row is inflated without
     * being attached; convert adds it to the page.
     */
    private View getItemShow(final ActivityCalendarBean activityCalendarBean, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_calendar_show, mRvCalendarShow, false);
        final ActivityBean activityBean = activityCalendarBean.getData().get(position);
        TextView tvShowName = view.findViewById(R.id.tv_show_name);
        tvShowName.setText(activityBean.getShortname());
        TextView tvReviewCount = view.findViewById(R.id.tv_reply_count);
        tvReviewCount.setText(activityBean.getReviewNum() + "评价");
        TextView tvLowestPrice = view.findViewById(R.id.tv_lowest_price);
        // Sold-out shows get a label in the text_3 colour in place of a price. Otherwise the
        // lowest price is shown with a currency prefix in text_red.
        if (activityBean.isSoldOut()) {
            tvLowestPrice.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_3));
            tvLowestPrice.setText("暂时售空");
        } else {
            tvLowestPrice.setText("￥" + StringUtils.valueOf(activityBean.getLowPrice()));
            tvLowestPrice.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_red));
        }
        ImageView ivPoster = view.findViewById(com.obdelia.chat.R.id.iv_poster);
        Glide.with(getContext()).load(ImgUrlHelper.getListImageUrl(activityBean.getPoster())).into(ivPoster);
        RatingBar ratingBar = view.findViewById(R.id.rb_rank);
        TextView tvNoRank = view.findViewById(R.id.tv_no_rank);
        // A star value of 0 or less means no rating. The bar is made INVISIBLE rather than GONE,
        // so it keeps its space while the no-rank text shows.
        if (activityBean.getStar() > 0) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setStar(activityBean.getStar());
            ratingBar.setStarText(activityBean.getRank());
            tvNoRank.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.INVISIBLE);
            tvNoRank.setVisibility(View.VISIBLE);
        }
        // The id is captured at build time, so a click opens the detail for this row's show; the
        // analytics label carries the calendar name.
        final int activityId = activityBean.getId();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.startShowDetail(getContext(), activityId);
                PNViewEventRecorder.onClick("演出日历-" + activityCalendarBean.getName(), HomeFragment.class);
            }
        });
        return view;
    }


    /**
     * One page per ActivityCalendarBean; the page's rows are rebuilt from scratch on every bind.
     */
    private class CalendarShowAdapter extends BaseQuickAdapter<ActivityCalendarBean, BaseViewHolder> {

        public CalendarShowAdapter(int layoutResId, List<ActivityCalendarBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityCalendarBean item) {
            LinearLayout llShow = (LinearLayout) helper.itemView;
            // A recycled page view still holds the rows of the calendar it showed before, so those
            // rows are removed before new ones are added.
            llShow.removeAllViews();
            // Each page is 29dp narrower than the screen, so part of the next page stays visible.
            // For example, on a 1080px-wide screen at 3x density, 29dp is 87px and the page is
            // 993px wide.
            llShow.getLayoutParams().width = DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(29);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llShow.getLayoutParams();
            // Only the last page gets a 29dp end margin, which makes up for its narrower width so
            // it can still reach the left edge. Other pages are set to 0 because a recycled holder
            // may carry the last page's margin.
            if (helper.getLayoutPosition() != mCalendarShowAdapter.getData().size() - 1) {
                layoutParams.setMarginEnd(0);
            } else {
                layoutParams.setMarginEnd(ConvertUtils.dp2px(29));
            }
            for (int i = 0; i < item.getData().size(); i++) {
                llShow.addView(getItemShow(item, i));
            }
        }
    }
}
