/*
 * A scrollable month calendar: bindData builds a grid of day cells for the month of a given
 * Calendar, files the events from setEvents under the cell of their start day, then refreshes
 * every cell on the handler. Each cell carries a CellBean tag holding its date, its text views and
 * its events. The one selected cell paints itself red and rebuilds the event list below the grid,
 * with one checkable row per event. Selecting a cell or an event row is exclusive, and whichever
 * event ends up selected is reported through OnSelectEventListener. setEvents must come before
 * bindData, and both need the views found in onFinishInflate.
 */
package com.miridor.business.activity;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日历视图
 */
public class PNCalenderView extends ScrollView implements View.OnClickListener {




    /**
     * Receives the event JSON of the row that becomes selected, both when a cell's event list is
     * rebuilt and when the user taps a row.
     */
    public interface OnSelectEventListener{
        void onEventSelected(PNCalenderView view,JSONObject event);
    }

    private TextView mTvDateMonth;
    private LinearLayout mGridDays;
    private LinearLayout mEventContainer;
    /**
     * Day cells of the current grid keyed by their date in mKeyFormater's pattern; loadEvents and
     * onClick reach cells through it, and bindData clears it before rebuilding.
     */
    private HashMap<String,View> mDayViews = new HashMap<>();
    /**
     * Day-granular key, so two times on the same calendar day map to the same cell.
     */
    private SimpleDateFormat mKeyFormater = new SimpleDateFormat("yyyy:MM:dd");
    private SimpleDateFormat mFormatYearMonth = new SimpleDateFormat("yyyy年MM月");
    private SimpleDateFormat mFormatDay = new SimpleDateFormat("dd");
    private SimpleDateFormat mFormatHourMin = new SimpleDateFormat("HH:mm");
    private Handler mainHandler;
    /**
     * Time of the Calendar passed to bindData, taken before the grid walk moves it; cells outside
     * its year and month are hidden.
     */
    private Date mCurrentDate;
    /**
     * Event objects read through their start, ticketsNumber and ticketsFlag fields; null counts as
     * no events.
     */
    private JSONArray mEvents;
    /**
     * One listener shared by every event row, created in onFinishInflate.
     */
    private View.OnClickListener eventClickListener;
    private OnSelectEventListener onSelectEventListener;



    public PNCalenderView(Context context) {
        super(context);
    }

    public PNCalenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public PNCalenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Runs only when the view is inflated from XML; bindData, loadEvents and the refresh code rely
     * on the views and handler set here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvDateMonth = findViewById(R.id.tv_date_month);
        mGridDays = findViewById(R.id.day_container);
        // Bound to the looper of the inflating thread, so posted refreshes run on that thread.
        mainHandler = new Handler();
        mEventContainer = findViewById(R.id.time_container);
        eventClickListener = new EventsClickListener();
    }

    /**
     * Uses this view as the cell click listener, so tapping a cell moves the selection there.
     */
    public void bindData(Calendar current){
      bindData(current,this);
    }

    /**
     * Mutates the passed Calendar: after the grid is built it points at the day after the last
     * cell.
     */
    public void bindData(Calendar current,View.OnClickListener cellClickListener) {
        mTvDateMonth.setText(mFormatYearMonth.format(current.getTime()));
        mCurrentDate = current.getTime();
        // Number of rows, one per week that touches the month; a 31-day month starting on a
        // Saturday spans six weeks, so six rows of seven cells are built.
        int week = current.getActualMaximum(Calendar.WEEK_OF_MONTH);
        mGridDays.removeAllViews();
        mDayViews.clear();

        // start the grid at the first day of the week that contains the 1st of the month
        current.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this steps back to the Sunday of that week; if the 1st
        // is a Wednesday (4) it goes back 3 days, and days of the previous month fill the first
        // cells.
        current.add(Calendar.DAY_OF_YEAR, -current.get(Calendar.DAY_OF_WEEK) + 1);
        for (int i = 0; i < week; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mGridDays.addView(row);
            // Horizontal lines go between rows only, none after the last row.
            if(i != week-1){
                mGridDays.addView(creatLine());
            }
            for (int j = 0; j < 7; j++) {
                row.addView(creatDayCellView(current.getTime(),cellClickListener));
                current.add(Calendar.DATE, 1);
                // Six vertical dividers separate the seven cells of a row.
                if (j != 6) {
                    row.addView(creatDiver());
                }
            }
        }
        // Events are matched to cells on the calling thread. The view changes are posted back
        // through mainHandler.
        loadEvents();

    }

    /**
     * Each event goes to the cell of its start day. Events outside the grid are dropped. With no
     * events, every cell is still refreshed.
     */
    private void loadEvents() {
        int eventCount = 0;
        if(mEvents != null ){
            eventCount = mEvents.length();
        }

        boolean hasSelected = false;
        for(int i = 0; i< eventCount ; i++){
            JSONObject event = mEvents.optJSONObject(i);
            if(event != null){
                // The start millis are formatted to the day key, so an event at 20:30 lands in
                // that day's cell.
                long eventStart = event.optLong("start");
                Date date = new Date(eventStart);
                String key = mKeyFormater.format(date);
                View cell = mDayViews.get(key);
                if(cell != null && cell.getTag() != null && cell.getTag() instanceof CellBean){
                    CellBean bean = (CellBean) cell.getTag();
                    bean.events.add(event);
                    // Only the first event in array order with ticketsNumber above zero preselects
                    // its cell; later events only add to their cell's list.
                    if(!hasSelected && event.optInt("ticketsNumber") > 0){
                        bean.selected = true;
                        hasSelected = true;
                    }
                }
            }
        }
        // Posting defers the refresh until after the current message, so all cells already hold
        // their events; the selected cell's refresh then builds the event list.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for(View cell :mDayViews.values()){
                    if(cell.getTag() instanceof CellBean){
                        ((CellBean) cell.getTag()).refresh();
                    }
                }
            }
        });
    }

    /**
     * Stored only; takes effect at the next bindData, which reads it in loadEvents.
     */
    public void setEvents(JSONArray events){
        this.mEvents = events;
    }

    /**
     * Inflates calendar_item instead of building views in code, but tags the cell with a CellBean
     * and registers it in mDayViews the same way creatDayCellView does.
     */
    @Deprecated
    public View inflateDayCellView(Date date, View.OnClickListener listener) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.calendar_item,this,false);
        TextView tvDate = v.findViewById(R.id.tv_date);
        TextView tvStore = v.findViewById(R.id.tv_store_info);
        TextView tvTime = v.findViewById(R.id.tv_time);
        tvDate.setText(mFormatDay.format(date));
        if(listener != null){
            v.setOnClickListener(listener);
        }
        CellBean bean = new CellBean();
        bean.date = date;
        bean.tvDate = tvDate;
        bean.tvStore = tvStore;
        bean.tvTime = tvTime;
        bean.parent = v;
        v.setTag(bean);
        mDayViews.put(mKeyFormater.format(date),v);
        return v;
    }
    /**
     * Builds one 50dp day cell with the date at top left and a time line over a stock line at
     * bottom right, tags it with a fresh CellBean and registers it under its day key, replacing
     * any earlier cell of that day.
     */
    public View creatDayCellView(Date date, View.OnClickListener listener) {
        RelativeLayout container = new RelativeLayout(getContext());
        // Zero width with weight 1 makes the seven cells share the row width equally after the 1px
        // dividers.
        LinearLayout.LayoutParams containerP = new LinearLayout.LayoutParams(0,Utils.dip2px(getContext(),50));
        containerP.weight = 1;
        container.setLayoutParams(containerP);

        TextView tvDate = new TextView(getContext());
        RelativeLayout.LayoutParams tvdateP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvdateP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvdateP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tvDate.setLayoutParams(tvdateP);
        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        tvDate.setPadding(Utils.dip2px(getContext(),5),Utils.dip2px(getContext(),5),0,0);

        LinearLayout btContainer = new LinearLayout(getContext());
        RelativeLayout.LayoutParams btFrameP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        btFrameP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btFrameP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btContainer.setLayoutParams(btFrameP);
        btContainer.setOrientation(LinearLayout.VERTICAL);
        btContainer.setGravity(Gravity.RIGHT);

        TextView tvTime = new TextView(getContext());
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        tvTime.setPadding(0,0, Utils.dip2px(getContext(),1),Utils.dip2px(getContext(),1));
        TextView tvStore = new TextView(getContext());
        tvStore.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        tvStore.setPadding(0,0, Utils.dip2px(getContext(),1),Utils.dip2px(getContext(),1));
        tvStore.setId(R.id.tv_store_info);
        btContainer.addView(tvTime);
        btContainer.addView(tvStore);

        container.addView(tvDate);
        container.addView(btContainer);

        tvDate.setText(mFormatDay.format(date));
        if(listener != null){
            container.setOnClickListener(listener);
        }
        CellBean bean = new CellBean();
        bean.date = date;
        bean.tvDate = tvDate;
        bean.tvStore = tvStore;
        bean.tvTime = tvTime;
        bean.parent = container;
        container.setTag(bean);
        mDayViews.put(mKeyFormater.format(date),container);
        return container;
    }

    /**
     * 1px vertical divider placed between cells of a row.
     */
    public View  creatDiver(){
        View divider = new View(getContext());
        divider.setLayoutParams(new LinearLayout.LayoutParams(1,LinearLayout.LayoutParams.MATCH_PARENT));
        divider.setBackgroundColor(getResources().getColor(R.color.light_gray));
        return divider;
    }

    /**
     * 1px full-width line, used between grid rows and after each event row.
     */
    public View  creatLine(){
        View divider = new View(getContext());
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));
        divider.setBackgroundColor(getResources().getColor(R.color.light_gray));
        return divider;
    }

    /**
     * Builds one 45dp event row showing the start time as HH:mm and a checkbox; the EventBean tag
     * links the row to its event and its day cell.
     */
    public View createEventView(JSONObject event, View dayCell){
        LinearLayout eContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams eContainerP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,Utils.dip2px(getContext(),45));
        eContainer.setOrientation(LinearLayout.HORIZONTAL);
        eContainer.setLayoutParams(eContainerP);
        eContainer.setGravity(Gravity.CENTER_VERTICAL);
        eContainer.setPadding(Utils.dip2px(getContext(),10),0,Utils.dip2px(getContext(),10),0);

        TextView tvTime = new TextView(getContext());
        LinearLayout.LayoutParams tvTimeP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the time label take the spare width, pushing the checkbox to the right
        // edge.
        tvTimeP.weight = 1;
        tvTime.setLayoutParams(tvTimeP);
        tvTime.setGravity(Gravity.CENTER_VERTICAL);
        tvTime.setTextColor(getContext().getResources().getColor(R.color.black));
        long eventStart = event.optLong("start");
        tvTime.setText(mFormatHourMin.format(new Date(eventStart)));
        tvTime.setTextSize(14);
        eContainer.addView(tvTime);

        CheckBox cbSelect = new CheckBox(getContext());
        cbSelect.setButtonDrawable(R.drawable.checkbox_round_red);
        LinearLayout.LayoutParams cbSelectP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        cbSelect.setLayoutParams(cbSelectP);
        // The checkbox ignores taps, so clicks reach the row and go through eventClickListener,
        // which keeps the selection exclusive.
        cbSelect.setClickable(false);

        eContainer.addView(cbSelect);

        eContainer.setOnClickListener(eventClickListener);

        EventBean bean = new EventBean();
        bean.checkBox = cbSelect;
        bean.tv = tvTime;
        bean.parent = eContainer;
        bean.event = event;
        bean.dayCell = dayCell;
        eContainer.setTag(bean);

        return eContainer;


    }


    /**
     * Exclusive selection: the tapped cell is selected, every other cell cleared, and all cells
     * are refreshed. Cells that refresh as disabled (other month, no events) deliver no clicks, so
     * only cells with events arrive here.
     */
    @Override
    public void onClick(View v) {
        for(View cellView: mDayViews.values()){
            if(cellView.getTag() instanceof CellBean){
                if(v == cellView){
                    ((CellBean) cellView.getTag()).selected = true;
                }else{
                    ((CellBean) cellView.getTag()).selected = false;
                }
                ((CellBean) cellView.getTag()).refresh();
            }
        }

    }

    /**
     * Refreshes every event row again, which reports the currently selected event to the listener
     * once more.
     */
    public void loadEvent(){
        for(int i = 0; i< mEventContainer.getChildCount() ; i++){
            View container = mEventContainer.getChildAt(i);
            if(container.getTag() != null && container.getTag() instanceof EventBean){
                EventBean bean = (EventBean) container.getTag();
                bean.refresh();
            }
        }
    }

    public void setOnSelectEventListener(OnSelectEventListener onSelectEventListener) {
        this.onSelectEventListener = onSelectEventListener;
    }

    /**
     * Per-cell state kept as the cell view's tag: its date, its views, the events starting that
     * day and whether it is the selected cell.
     */
    private class CellBean{
        boolean selected;
        Date date;
        View parent;
        TextView tvDate;
        TextView tvTime;
        TextView tvStore;
        ArrayList<JSONObject> events = new ArrayList<>();

        public void refresh() {
            // Cells from neighbouring months are blanked and disabled; if such a cell is selected,
            // the event list is emptied.
            if(mCurrentDate.getYear() != date.getYear() || mCurrentDate.getMonth() != date.getMonth()){
                tvDate.setVisibility(GONE);
                tvStore.setVisibility(GONE);
                tvTime.setVisibility(GONE);
                parent.setEnabled(false);
                if(selected){
                    mEventContainer.removeAllViews();
                }
                return;
            }
            tvDate.setVisibility(VISIBLE);

            // A day without events shows a gray date and is disabled so it cannot be tapped.
            if(events.size() == 0){
                tvDate.setTextColor(getResources().getColor(R.color.gray_text));
                tvStore.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                parent.setEnabled(false);
                if(selected){
                    mEventContainer.removeAllViews();
                }
                return;
            }

            tvStore.setVisibility(VISIBLE);
            tvTime.setVisibility(VISIBLE);
            parent.setEnabled(true);

            // One event shows its start time; several show a count, so three events give 有3场.
            if(events.size() == 1){
                long eventStart = events.get(0).optLong("start");
                tvTime.setText(mFormatHourMin.format(new Date(eventStart)));
            }else{
                tvTime.setText("有"+events.size()+"场");
            }

            // The day's stock level is the highest ticketsFlag among its events; one event with
            // flag 2 and one with 0 give 2.
            int store = 0;
            for(JSONObject e :events){
                store = Math.max(store,e.optInt("ticketsFlag"));
            }

            // Flags 0 and 1 show a label, while 2 and 3 set text but hide it; any other value
            // leaves the line visible with its previous text.
            if(store == 0){
                tvStore.setText(R.string.soldout);
                tvStore.setVisibility(VISIBLE);
            }else if(store == 1){
                SpannableStringBuilder builder = new SpannableStringBuilder("库存紧张");
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.light_orange));
                // Colors characters 2 and 3, the last two of the four-character label.
                builder.setSpan(span, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStore.setText(builder);
                tvStore.setVisibility(VISIBLE);
            }else if(store == 2){
                tvStore.setText("库存正常");
                tvStore.setVisibility(GONE);
            }else if(store == 3){
                tvStore.setText("库存充足");
                tvStore.setVisibility(GONE);
            }
            // The selected cell turns white on red and rebuilds the event list from its own
            // events.
            if(selected){

                tvDate.setTextColor(getResources().getColor(R.color.white));
                tvStore.setTextColor(getResources().getColor(R.color.white));
                tvTime.setTextColor(getResources().getColor(R.color.white));
                parent.setBackgroundColor(getContext().getResources().getColor(R.color.replace_red));
                resetEventView(parent);
            }else{
                tvDate.setTextColor(getResources().getColor(R.color.deep_gray));
                tvStore.setTextColor(getResources().getColor(R.color.gray_text));
                tvTime.setTextColor(getResources().getColor(R.color.light_orange));
                parent.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            }
        }

        /**
         * Rebuilds the event list as alternating event rows and lines, then selects one row: the
         * first whose event has ticketsFlag above zero, otherwise the first row. Selecting it
         * reports the event through refresh.
         */
        private void resetEventView(View dayCell) {
            mEventContainer.removeAllViews();
            for(JSONObject event:events){
                View eventView = createEventView(event,dayCell);
                mEventContainer.addView(eventView);
                mEventContainer.addView(creatLine());
            }
            // Guards the getChildAt(0) below when there are no events.
            if(mEventContainer.getChildCount()<=0){
                return;
            }
            boolean hasSelected = false;
            for(int i = 0; i< mEventContainer.getChildCount() ; i++){
                View container = mEventContainer.getChildAt(i);
                // Line views carry no tag and are skipped by this check.
                if(container.getTag() != null && container.getTag() instanceof EventBean){
                    EventBean bean = (EventBean) container.getTag();
                    if(bean.event.optInt("ticketsFlag")>0){
                        hasSelected = true;
                        bean.selected = true;
                        bean.refresh();
                        break;
                    }
                }
            }
            if(!hasSelected){
                // Child 0 is always an event row, since each event row is added before its line.
                View container = mEventContainer.getChildAt(0);
                if(container.getTag() != null && container.getTag() instanceof EventBean){
                    EventBean bean = (EventBean) container.getTag();
                    bean.selected = true;
                    bean.refresh();
                }
            }

        }
    }

    /**
     * Row state kept as the event row's tag: its event, checkbox, label and the day cell it
     * belongs to.
     */
    private class EventBean {
        View parent;
        CheckBox checkBox;
        TextView tv;
        boolean selected;

        JSONObject event;
        View dayCell;
        /**
         * Syncs the checkbox with selected and, only when selected, reports the event; refreshing
         * an already-selected row reports it again.
         */
        void refresh(){
            checkBox.setChecked(selected);
            if(selected && onSelectEventListener != null){
                onSelectEventListener.onEventSelected(PNCalenderView.this,event);
            }
        }


    }


    /**
     * Tapping a row selects it and clears every other row; the tapped row's refresh reports its
     * event.
     */
    private class EventsClickListener implements OnClickListener{

        @Override
        public void onClick(View v) {
            for(int i = 0; i< mEventContainer.getChildCount() ; i++){
                View container = mEventContainer.getChildAt(i);
                if(container.getTag() != null && container.getTag() instanceof EventBean){
                    EventBean bean = (EventBean) container.getTag();
                    if(v == container){
                        bean.selected = true;
                    }else{
                        bean.selected = false;
                    }
                    bean.refresh();
                }
            }
        }
    }


}
