/*
 * Lets the user pick a show event from month calendars in a ViewPager, then opens a ticket-choice
 * deep link for that event. Only the protected constructor that takes the JSON data builds any
 * content. It reads the "events" array, works out the month range for the pager, and wires the
 * buttons. Three PNCalenderView instances, keyed by position % 3, are reused across pages. Each
 * one reports a selection back through onEventSelected, which records the event and updates the
 * submit button. Submitting builds an ACTION_VIEW intent from the selected event plus show-level
 * fields of mData.
 */
package com.miridor.business.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miridor.lib.network.HttpURL;
import com.miridor.map.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also acts as the selection listener for every calendar view it creates.
 */
public class CalendarDialog extends Dialog
        implements View.OnClickListener, PNCalenderView.OnSelectEventListener {

    private TextView mTvSubmit;

    private TextView mTvCancel;

    private JSONObject mData;

    private JSONArray mEvents;

    private JSONObject mSelectedEvent;

    private ViewPager mVPCalendar;

    /**
     * The currently selected page; onEventSelected uses it to find the one view whose selections
     * count.
     */
    private int mPosition;

    /**
     * Holds at most three views, keyed 0 to 2 by position % 3.
     */
    private HashMap<Integer, PNCalenderView> mCalendarViews = new HashMap<>();

    /**
     * mFromDate and mToDate bound the months the pager covers; getCount and instantiateItem derive
     * page months from them.
     */
    private Date mFromDate;

    private Date mToDate;

    private SimpleDateFormat mEventTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private TextView mTvEventTime;

    private View contentView;

    public CalendarDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    protected CalendarDialog(Context context, JSONObject data) {
        this(context);
        mData = data;
        mEvents = mData.optJSONArray("events");

        // With no events, the dialog is cancelled and nothing else is set up, so no content view
        // is set.
        if (mEvents == null || mEvents.length() <= 0) {
            cancel();
            return;
        }

        // The sentinel starting values let the first event's value replace them: MAX_VALUE for the
        // minimum and 0 for the maximum.
        long fromDate = Long.MAX_VALUE;
        long toDate = 0;
        for (int i = 0; i < mEvents.length(); ++i) {
            JSONObject event = mEvents.optJSONObject(i);
            long start = event.optLong("start");
            long end = event.optLong("start");
            if (start < fromDate) {
                fromDate = start;
            }
            if (end >= toDate) {
                toDate = end;
            }
        }
        mFromDate = new Date(fromDate);
        mToDate = new Date(toDate);

        contentView = getLayoutInflater().inflate(com.miridor.android.R.layout.dialog_calendar, null, false);

        mTvCancel = contentView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        mTvSubmit = contentView.findViewById(com.miridor.android.R.id.tv_submit);
        mTvSubmit.setOnClickListener(this);
        contentView.findViewById(R.id.filler_top).setOnClickListener(this);
        mVPCalendar = contentView.findViewById(com.miridor.android.R.id.vp_calendar);
        mVPCalendar.setAdapter(new CalendarAdapter());
        mVPCalendar.addOnPageChangeListener(new CalendarPageChangeListener());
        // Starts on page 0, the month of the earliest event. mPosition is set by hand because
        // setCurrentItem(0) does not call onPageSelected when the pager is already on page 0.
        mVPCalendar.setCurrentItem(0x00, false);
        mPosition = 0x00;

        mTvEventTime = contentView.findViewById(com.miridor.android.R.id.tv_event_time);

        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filler_top:
            case R.id.tv_cancel:
                cancel();
                break;
            case com.miridor.android.R.id.tv_submit:
                submit(mSelectedEvent);
                break;
        }
    }

    /**
     * Builds the deep link from the selected event's start, specification and id, plus the show's
     * name, poster, area image and, if present, the venue name. A null event only shows a toast.
     */
    private void submit(JSONObject event) {
        if (event == null) {
            Toast.makeText(getContext(), "请选择场次后再提交", Toast.LENGTH_SHORT).show();
            return;
        }

        HttpURL url = new HttpURL("soltebex://choose_ticket");
        url.addQueryParam("eventStart", String.valueOf(mSelectedEvent.optLong("start")));
        url.addQueryParam("specification", mSelectedEvent.optString("specification"));
        url.addQueryParam("eventId", String.valueOf(mSelectedEvent.optLong("id")));
        url.addQueryParam("name", mData.optString("name"));
        url.addQueryParam("poster", mData.optString("poster"));
        url.addQueryParam("areaImage", mData.optString("areaImage"));
        if (mData.optJSONObject("venue") != null) {
            url.addQueryParam("venue", mData.optJSONObject("venue").optString("name"));
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(url.toUri());
        getContext().startActivity(intent);
    }

    @Override
    public void onEventSelected(PNCalenderView view, JSONObject event) {
        // Only the view for the current page is accepted, so callbacks from the two off-page
        // reused views are ignored.
        if (mCalendarViews.get(mPosition % 0x03) == view) {
            long start = event.optLong("start");
            String time = this.mEventTimeFormat.format(new Date(start));
            mTvEventTime.setText(time);
            this.mSelectedEvent = event;
            // A missing ticketsNumber reads as 0 through optInt, so such an event is also treated
            // as sold out and submit is disabled.
            if (event.optInt("ticketsNumber") <= 0) {
                this.mTvSubmit.setEnabled(false);
                this.mTvSubmit.setText("售空");
            } else {
                this.mTvSubmit.setEnabled(true);
                this.mTvSubmit.setText("确定");
            }
        }
    }

    /**
     * Page p shows the month that is p months after mFromDate.
     */
    private class CalendarAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Date.getYear counts from 1900 and getMonth starts at 0, so only the differences
            // matter. For example, from month index 10 of one year to month index 1 of the next
            // gives 12 + 1 - 10 + 1 = 4 pages.
            int count = (mToDate.getYear() - mFromDate.getYear()) * 0x0c
                    + mToDate.getMonth() - mFromDate.getMonth() + 0x01;
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Left empty on purpose: views are reused, and instantiateItem detaches a reused view
         * before adding it again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 三个日历视图循环复用
            PNCalenderView calenderView = mCalendarViews.get(position % 0x03);
            // With the default offscreen limit of one page on each side, at most three pages exist
            // at once, so three views cover all positions. A reused view is removed first because
            // it may still be attached at its old position.
            if (calenderView == null) {
                calenderView = (PNCalenderView) LayoutInflater.from(CalendarDialog.this.getContext())
                                .inflate(com.miridor.android.R.layout.view_calendar, container, false);
                calenderView.setOnSelectEventListener(CalendarDialog.this);
                calenderView.setEvents(mEvents);
                mCalendarViews.put(position % 0x03, calenderView);
            } else {
                container.removeView(calenderView);
            }

            container.addView(calenderView);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mFromDate);
            calendar.add(Calendar.MONTH, position);
            calenderView.bindData(calendar);

            return calenderView;
        }
    }

    private class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // mPosition is updated before loadEvent, so any selection the view reports is accepted
            // by onEventSelected.
            CalendarDialog.this.mPosition = position;
            PNCalenderView calenderView = mCalendarViews.get(position % 0x03);
            calenderView.loadEvent();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
