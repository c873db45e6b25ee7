/*
 * Lets the user choose one show event of an activity, first by tapping a date in a month calendar,
 * then by tapping a session in a flow-laid list below it. The selected event lives in
 * mCurrentActivityEvent, which is shared by the calendar click handler, the list click handler and
 * the adapter, which highlights rows by comparing references with it. Every change of selection is
 * posted on the default EventBus as the ActivityEventBean itself. updateData replaces the
 * selection from outside and rebuilds the calendar around it.
 */
package com.miridor.business.purchase.view.seatmap;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.widget.FixedPopupWindow;
import com.miridor.android.R;
import com.miridor.calendar.widget.calendar.OnCalendarClickListener;
import com.miridor.calendar.widget.calendar.month.MonthCalendarView;
import com.miridor.helpers.ShowEventHelper;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.view.flowlayout.FlowLayoutManager;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseTicketEventDialog extends FixedPopupWindow {

    private View mContentView;

    private ImageView mBtnMonthPast;
    private ImageView mBtnMonthFuture;
    private TextView mTvYear;
    private MonthCalendarView mWvCalendar;
    private RecyclerView mRvEvents;

    private ActivityBean mActivityBean;
    /**
     * The adapter highlights a row only when it is this exact instance, so the selection must be
     * an object taken from the displayed list or from the activity's data to show as selected.
     */
    private ActivityEventBean mCurrentActivityEvent;
    private EventFilterAdapter mEventFilterAdapter;

    public ChooseTicketEventDialog(Context context,
                                   ActivityBean activityBean,
                                   ActivityEventBean currentActivityEvent) {
        super(context);

        mActivityBean = activityBean;
        mCurrentActivityEvent = currentActivityEvent;

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so its root layout params are not applied; the
        // popup's width and height are set explicitly below instead.
        mContentView = inflater.inflate(R.layout.dialog_choose_ticket_event_filter, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setContentView(mContentView);

        // Order matters: views must be found before listeners are attached, and the calendar click
        // handler relies on mEventFilterAdapter, which initRecylerView creates.
        findViews();
        setListener();
        initRecylerView();
        initCalendarView();
    }

    private void findViews() {
        mTvYear = (TextView) mContentView.findViewById(R.id.tv_year);
        mWvCalendar = (MonthCalendarView) mContentView.findViewById(R.id.wv_calendar);
        mRvEvents = (RecyclerView) mContentView.findViewById(R.id.rv_events);

        mBtnMonthPast = (ImageView) mContentView.findViewById(R.id.btn_month_past);
        mBtnMonthFuture = (ImageView) mContentView.findViewById(R.id.btn_month_future);
    }

    private void setListener() {
        // A tap on the top_view area, outside the picker itself, closes the popup.
        mContentView.findViewById(R.id.top_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mWvCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                // month is zero-based here, so year 2023 with month 4 shows 2023, 5.
                mTvYear.setText(year + "年" + (month + 1) + "月");

                // The key is year, month+1 and day zero-padded. For example, year 2023, month 4 and
                // day 7 give "20230507".
                List<ActivityEventBean> list = mActivityBean.getChooseTicketCalendarData()
                        .getEventMap().get(String.format("%04d%02d%02d", year, month + 1, day));
                // Only when ShowEventHelper.isSameDayEvent returns false is the selection replaced
                // with the event ShowEventHelper.getActivityEvent picks from that day's list, and
                // that event is posted; otherwise the current selection is kept.
                if (!ShowEventHelper.isSameDayEvent(list, mCurrentActivityEvent)) {
                    mCurrentActivityEvent = ShowEventHelper.getActivityEvent(list);
                    EventBus.getDefault().post(mCurrentActivityEvent);
                }
                // list is null when the map has no entry for the tapped date, and it is passed on
                // as it is.
                mEventFilterAdapter.setNewData(list);
            }

            @Override
            public void onPageChange(int year, int month, int day) {
                mTvYear.setText(year + "年" + (month + 1) + "月");
            }
        });

        mRvEvents.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // An out-of-range position throws and is swallowed by the catch below; events
                    // without tickets cannot be selected.
                    ActivityEventBean eventBean = mEventFilterAdapter.getData().get(position);
                    // 没有开票数
                    if (eventBean == null || !eventBean.getHasTicket()) {
                        return;
                    }

                    mCurrentActivityEvent = eventBean;
                    // All rows are redrawn so the old highlight is cleared and the new one drawn.
                    mEventFilterAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(mCurrentActivityEvent);
                    // The 300 ms delay lets the new highlight be seen before the popup closes.
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 300);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mWvCalendar.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The past arrow is hidden on the first month page, and the future arrow on the
                // last page or when the calendar has no adapter.
                if (position == 0) {
                    mBtnMonthPast.setVisibility(View.INVISIBLE);
                } else {
                    mBtnMonthPast.setVisibility(View.VISIBLE);
                }
                if (mWvCalendar.getAdapter() != null
                        && mWvCalendar.getAdapter().getCount() - 1 > position) {
                    mBtnMonthFuture.setVisibility(View.VISIBLE);
                } else {
                    mBtnMonthFuture.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBtnMonthFuture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from paging is printed and otherwise ignored; the same holds
                    // for the past arrow.
                    mWvCalendar.setCurrentItem(mWvCalendar.getCurrentItem() + 1, true);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mBtnMonthPast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mWvCalendar.setCurrentItem(mWvCalendar.getCurrentItem() - 1, true);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initRecylerView() {
        mRvEvents.setLayoutManager(new FlowLayoutManager());
        mEventFilterAdapter = new EventFilterAdapter(R.layout.item_choose_ticket_event_filter, null);
        mEventFilterAdapter.bindToRecyclerView(mRvEvents);
    }

    private void initCalendarView() {
        // The calendar is built for the span from the activity's start to its end, using the same
        // calendar data the date click handler reads.
        mWvCalendar.initMonthAdapter(mActivityBean.getStart(),
                mActivityBean.getEnd(), mActivityBean.getChooseTicketCalendarData());

        // The default day is the start day of the event whose id matches the current selection,
        // or, with no selection, of the first event flagged as lowest price; if none matches, no
        // default day is set.
        if (mActivityBean.getEvents().size() > 0) {
            for (ActivityEventBean event: mActivityBean.getEvents()) {
                if (mCurrentActivityEvent != null) {
                    if (mCurrentActivityEvent.getId() == event.getId()) {
                        Calendar calendar = Calendar.getInstance();
                        // getStart is taken as epoch milliseconds.
                        calendar.setTimeInMillis(event.getStart());
                        mWvCalendar.setDefaultDaytoView(calendar);
                        break;
                    }
                } else {
                    if (event.getPriceLowest()) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(event.getStart());
                        mWvCalendar.setDefaultDaytoView(calendar);
                        break;
                    }
                }
            }
        }
    }

    public void updateData(ActivityEventBean currentActivityEvent) {
        mCurrentActivityEvent = currentActivityEvent;
        // The calendar adapter is rebuilt here, but the session list is not refreshed, so rows
        // redraw with the new selection only on their next bind.
        initCalendarView();
        return;
    }

    private class EventFilterAdapter extends BaseQuickAdapter<ActivityEventBean, BaseViewHolder> {

        EventFilterAdapter(int layoutResId, @Nullable List<ActivityEventBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityEventBean item) {
            boolean isSelected = item == mCurrentActivityEvent;
            // An event counts as sold out when its ticket count is zero or below.
            boolean isSoldout = item.getTicketsNumber() <= 0 ? true : false;
            if (isSelected) {
                // The flag is visible only on the selected row.
                helper.setGone(R.id.iv_flag, true);
                helper.itemView.setBackgroundResource(R.drawable.corner_white_storke_red);
                helper.setTextColor(R.id.tv_show_time, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_red));
            } else {
                helper.setGone(R.id.iv_flag, false);
                // Sold-out styling applies only to rows that are not selected, so a selected
                // sold-out event still shows as selected.
                if (isSoldout) {
                    helper.itemView.setBackgroundResource(com.miridor.lib.R.drawable.corner_enabled_false);
                    helper.setTextColor(R.id.tv_show_time, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_3));
                } else {
                    helper.itemView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                    helper.setTextColor(R.id.tv_show_time, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_2));
                }
            }
            // The first space becomes a line break when it is not at index 0, so "05-07 19:30"
            // shows as "05-07" over "19:30".
            StringBuffer sb = new StringBuffer(item.getSpecification());
            int i = sb.indexOf(" ");
            if (i > 0) {
                sb.replace(i, i + 1, "\n");
            }
            // Sold-out rows get a suffix appended after the specification text.
            helper.setText(R.id.tv_show_time, isSoldout?sb + " 售空":sb);
        }
    }
}
