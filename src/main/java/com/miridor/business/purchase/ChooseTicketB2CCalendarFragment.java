/*
 * Shows an activity's dates in a month calendar; tapping a day fills a horizontal list with that
 * day's events and picks a default event, whose ticket categories are then requested over the
 * network. When the categories arrive, a default category is chosen and the event/category pair is
 * posted on EventBus and handed to the parent through iChooseTicket. The two selection fields and
 * the two lists behind the adapters are shared by the listeners, the network callback and both
 * adapters' convert methods. onCreateView runs findView, initView, setListener and getData in that
 * order, and getData and the selection code rely on iChooseTicket, which onCreate sets from the
 * parent fragment.
 */
package com.miridor.business.purchase;

import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.services.ChooseTicketService;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.calendar.widget.calendar.OnCalendarClickListener;
import com.miridor.calendar.widget.calendar.month.MonthCalendarView;
import com.miridor.calendar.widget.calendar.schedule.ScheduleLayout;
import com.miridor.calendar.widget.calendar.schedule.ScheduleRecyclerView;
import com.miridor.calendar.widget.calendar.week.WeekCalendarView;
import com.miridor.events.ChooseTicketEvent;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.view.flowlayout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * iChooseTicket is not declared here, so it comes from ChooseTicketBaseFragment, as does the
 * startActivity(String) overload used for the seat map.
 */
public class ChooseTicketB2CCalendarFragment extends ChooseTicketBaseFragment {
    private RelativeLayout rlScheduleList;
    private RelativeLayout rlMonthCalendar;
    private PagerSlidingTabStrip pagerSlidingTab;
    private ScheduleLayout slSchedule;
    private ScheduleRecyclerView rvCategory;
    private MonthCalendarView mcvCalendar;

    /**
     * Current selections; both adapters compare each row against them when binding, so they must
     * be set before notifyDataSetChanged is called.
     */
    private TicketCategory mCurrentTicketCategory;
    private ActivityEventBean mCurrentActivityEvent;
    /**
     * Both lists are handed to the adapters when those are built and are afterwards only cleared
     * and refilled, never reassigned.
     */
    private List<TicketCategory> mCategoryList = new ArrayList<>();
    private List<ActivityEventBean> mEventList = new ArrayList<>();
    /**
     * Holds the latest ticket-category request so that a newer fetch or onDestroyView can cancel
     * it.
     */
    private Call<List<TicketCategory>> ticketCategoriesCall;
    private WeekCalendarView wcvCalendar;
    private ActivityBean mActivityBean;
    private RecyclerView rvEvents;
    private EventFilterAdapter eventFilterAdapter;
    private TicketCategoryFilterAdapter categoryFilterAdapter;
    private View contentView;
    private TextView tvSeatMap;

    /**
     * @param showActivityId        目标场次 id
     * @param showTicketCategoryId  目标票档 id
     */
    public static ChooseTicketB2CCalendarFragment newInstance(int showActivityId, int showTicketCategoryId) {

        // The two ids go into the arguments Bundle under "eventId" and "ticketCategoryId";
        // whatever reads them must use the same keys.
        ChooseTicketB2CCalendarFragment fragment = new ChooseTicketB2CCalendarFragment();
        Bundle args = new Bundle();
        args.putInt("eventId", showActivityId);
        args.putInt("ticketCategoryId", showTicketCategoryId);
        fragment.setArguments(args);
        return fragment;
    }

    public static ChooseTicketB2CCalendarFragment newInstance() {

        return new ChooseTicketB2CCalendarFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the parent fragment does not implement IChooseTicket, the field keeps whatever value
        // it already had, while getData, selectTicketCategory and updateTicketCategory all call
        // it.
        if (getParentFragment() instanceof IChooseTicket)
            iChooseTicket = (IChooseTicket) getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.layout_choose_ticket_b2c_calendar, container, false);
        // findView must come first because the later steps use its views; setListener precedes
        // getData, so the calendar listener is attached before getData moves the calendar to its
        // default day.
        findView();
        initView();
        setListener();
        getData();
        return contentView;
    }

    @Override
    public void findView() {
        pagerSlidingTab = (PagerSlidingTabStrip) contentView.findViewById(R.id.pager_sliding_tab);
        slSchedule = (ScheduleLayout) contentView.findViewById(R.id.slSchedule);
        rlMonthCalendar = (RelativeLayout) contentView.findViewById(R.id.rlMonthCalendar);
        mcvCalendar = (MonthCalendarView) contentView.findViewById(R.id.mcvCalendar);
        wcvCalendar = (WeekCalendarView) contentView.findViewById(R.id.wcvCalendar);
        rlScheduleList = (RelativeLayout) contentView.findViewById(R.id.rlScheduleList);
        rvCategory = (ScheduleRecyclerView) contentView.findViewById(R.id.rvScheduleList);
        rvEvents = (RecyclerView) contentView.findViewById(R.id.rv_events);
        tvSeatMap = (TextView) contentView.findViewById(R.id.tv_seat_map);
    }

    @Override
    public void initView() {
        rvEvents.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter is bound to mEventList itself, which onClickDate clears and refills.
        eventFilterAdapter = new EventFilterAdapter(R.layout.item_event_choose_ticket_b2c_calendar, mEventList);
        rvEvents.setAdapter(eventFilterAdapter);

    }

    /**
     * Picks the default category from the freshly loaded list: the category whose id equals the
     * parent's target id when that id is positive, otherwise the first one flagged lowest-priced,
     * otherwise the first in the list. For example, with target 0 and categories [A, B lowest, C]
     * the result is B; with target 7 and no category 7 it falls back to A.
     */
    private void updateTicketCategory() {
        try {
            mCurrentTicketCategory = null;
            boolean isTicketDesc = false;

            // The loop uses continue rather than break after a match because it must still scan
            // every category to learn whether any has a description.
            for (TicketCategory ticketCategory : mCategoryList) {
                if (!TextUtils.isEmpty(ticketCategory.getDesc())) {
                    isTicketDesc = true;
                }
                // 如果已经有选中过，忽略
                if (mCurrentTicketCategory != null)
                    continue;

                // 需要把特定票档选中
                if (iChooseTicket.getTargetTicketCategoryId() > 0) {

                    if (iChooseTicket.getTargetTicketCategoryId() == ticketCategory.getId()) {
                        mCurrentTicketCategory = ticketCategory;
                    }
                }

                // 未指定票档，选中最低价
                else if (ticketCategory.isPriceLowest())
                    mCurrentTicketCategory = ticketCategory;
            }

            if (mCurrentTicketCategory == null && mCategoryList.size() > 0)
                mCurrentTicketCategory = mCategoryList.get(0);

            // This runs even when the list is empty, in which case a null category is posted along
            // with the current event.
            selectTicketCategory();
            // The adapter and layout manager are rebuilt on every load, because the row layout
            // depends on isTicketDesc.
            initCategoryRecyclerView(isTicketDesc);
            rvCategory.post(() -> categoryFilterAdapter.notifyDataSetChanged());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If any category has a description, full-width rows in a vertical list are used; otherwise
     * compact rows flow across the width through FlowLayoutManager.
     */
    private void initCategoryRecyclerView(boolean isTicketDesc) {
        if (isTicketDesc) {
            categoryFilterAdapter = new TicketCategoryFilterAdapter(R.layout.item_choose_ticket_b2c_category_match_parent, mCategoryList);
            rvCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            categoryFilterAdapter = new TicketCategoryFilterAdapter(R.layout.item_choose_ticket_b2c_category, mCategoryList);
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            rvCategory.setLayoutManager(flowLayoutManager);
        }
        rvCategory.setAdapter(categoryFilterAdapter);
    }

    /**
     * Either value may be null; subscribers receive both, and the parent is told only the event.
     */
    private void selectTicketCategory() {
        ChooseTicketEvent event = new ChooseTicketEvent(mCurrentActivityEvent, mCurrentTicketCategory);
        EventBus.getDefault().post(event);

        iChooseTicket.setCurrentActivityEvent(mCurrentActivityEvent);
    }


    @Override
    public void setListener() {
        mcvCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                // The key is year, month + 1 and day zero-padded, so year 2019, month 2 and day 5
                // give "20190305". It must be built the same way as the keys in the event map.
                List<ActivityEventBean> eventBeanList = mActivityBean.getChooseTicketCalendarData().getEventMap().get(String.format("%04d%02d%02d", year, month + 1, day));
                // Clearing first means a day without events leaves an empty list and no selected
                // event.
                mEventList.clear();
                mCurrentActivityEvent = null;
                if (eventBeanList != null)
                    mEventList.addAll(eventBeanList);

                // Preference order: the first event flagged lowest-priced, then the first event
                // that has tickets. For example, [E1 sold out, E2 has tickets], with neither
                // lowest, selects E2.
                for (ActivityEventBean activityEvent : mEventList) {
                    // 最低价的日期和场次
                    if (activityEvent.isPriceLowest()) {

                        mCurrentActivityEvent = activityEvent;
                        break;
                    }
                }
                // 有数据，但是找不到最低价
                if (mCurrentActivityEvent == null && mEventList.size() > 0) {
                    // 选择第一个有票的
                    for (ActivityEventBean activityEvent : mEventList) {
                        if (activityEvent.isHasTicket()) {
                            mCurrentActivityEvent = activityEvent;
                            break;
                        }
                    }
                }
                // With no usable event, only the list is redrawn and no category request is made.
                if (mCurrentActivityEvent == null) {
                    eventFilterAdapter.notifyDataSetChanged();
                    return;
                }

                // Categories load asynchronously; updateTicketCategory runs when the response
                // comes back.
                fetchTicketCategory();

                eventFilterAdapter.notifyDataSetChanged();
                // Scrolls the horizontal list so that the chosen event is visible.
                rvEvents.scrollToPosition(mEventList.indexOf(mCurrentActivityEvent));
            }

            @Override
            public void onPageChange(int year, int month, int day) {

            }
        });

        // Tapping an event without tickets does nothing; otherwise it becomes current and its
        // categories are fetched again.
        rvEvents.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (!mEventList.get(position).isHasTicket())
                        return;

                    mCurrentActivityEvent = mEventList.get(position);
                    fetchTicketCategory();
                    // Posted to the list's queue, so the redraw happens after the current touch
                    // handling.
                    rvEvents.post(() -> eventFilterAdapter.notifyDataSetChanged());
                    PNViewEventRecorder.onClick("场次", ChooseTicketB2CActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Choosing a category triggers no network call; it redraws the rows and posts the new
        // event/category pair.
        rvCategory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 售空不允许点击
                if (!mCategoryList.get(position).isHasTicket())
                    return;

                // A click is accepted only when isHasTicket is true, so a sold-out category can
                // never become the current one here.
                mCurrentTicketCategory = mCategoryList.get(position);
                categoryFilterAdapter.notifyDataSetChanged();
                selectTicketCategory();
                PNViewEventRecorder.onClick("票档", ChooseTicketB2CActivity.class);
            }
        });

        tvSeatMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mActivityBean == null)
                        return;

                    // The query parameters carry the area image and the page title to the preview
                    // destination; nothing happens when no activity is loaded.
                    HttpURL httpURL = new HttpURL("soltebex://preview");
                    httpURL.addQueryParam("photo", mActivityBean.getAreaImage());
                    httpURL.addQueryParam("title", "查看座位");
                    startActivity(httpURL.toString());
                    PNViewEventRecorder.onClick("座位图", ChooseTicketB2CActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getData() {
        // The activity comes from the parent; its start, end and calendar data bound and fill the
        // month calendar.
        mActivityBean = iChooseTicket.getActivityBean();

        if (mActivityBean != null) {
            mcvCalendar.initMonthAdapter(mActivityBean.getStart(), mActivityBean.getEnd(), mActivityBean.getChooseTicketCalendarData());
            // The tab strip is attached to the calendar view so that the two stay in step.
            pagerSlidingTab.setViewPager(mcvCalendar);

            if (mActivityBean.getEvents().size() > 0) {
                for (ActivityEventBean event : mActivityBean.getEvents()) {
                    // When the target event id is positive, only an exact id match moves the
                    // calendar; if none matches, the calendar keeps its own default. Otherwise the
                    // first lowest-priced event's start day is shown.
                    if (iChooseTicket.getTargetEventId() > 0) {
                        if (iChooseTicket.getTargetEventId() == event.getId()) {

                            // event.getStart() is used as epoch milliseconds, converted to a
                            // Calendar in the default time zone.
                            Calendar monthCalendar = Calendar.getInstance();
                            monthCalendar.setTimeInMillis(event.getStart());
                            mcvCalendar.setDefaultDaytoView(monthCalendar);
                            break;
                        }
                    }
                    // 选中最低价
                    else {
                        if (event.isPriceLowest()) {
                            Calendar monthCalendar = Calendar.getInstance();
                            monthCalendar.setTimeInMillis(event.getStart());
                            mcvCalendar.setDefaultDaytoView(monthCalendar);
                            break;
                        }
                    }
                }
            }

            // The seat-map entry is shown only when an area image is present.
            tvSeatMap.setVisibility(TextUtils.isEmpty(mActivityBean.getAreaImage()) ? View.GONE : View.VISIBLE);
        } else {
            // Without an activity bean, the event list is emptied through the adapter and the
            // category list is cleared.
            eventFilterAdapter.setNewData(null);
            mCategoryList.clear();
        }
    }

    /**
     * 获取当前场次的票档
     */
    private void fetchTicketCategory() {
        // Loads the categories of mCurrentActivityEvent and replaces mCategoryList with them.
        if (mCurrentActivityEvent == null)
            return;

        // Cancelling the previous request keeps a slower response for an earlier event from
        // overwriting the categories of the current one.
        if (ticketCategoriesCall != null)
            ticketCategoriesCall.cancel();

        // A non-zero getPinTuanCampaignId selects fetchPinTuanTicketCategories; otherwise the
        // regular endpoint is called with the event id and the target shop id.
        if (iChooseTicket.getPinTuanCampaignId() != 0)
            ticketCategoriesCall = OkHttpUtil.createService(ChooseTicketService.class).fetchPinTuanTicketCategories(iChooseTicket.getPinTuanCampaignId(), mCurrentActivityEvent.getId());
        else
            ticketCategoriesCall = OkHttpUtil.createService(ChooseTicketService.class).fetchTicketCategories(mCurrentActivityEvent.getId(), null, true, iChooseTicket.getTargetShopId());

        ticketCategoriesCall.enqueue(new Callback<List<TicketCategory>>() {
            @Override
            public void onResponse(Call<List<TicketCategory>> call, Response<List<TicketCategory>> response) {

                // An unsuccessful response or an empty body changes nothing and shows no message.
                if (response.isSuccessful() && response.body() != null) {

                    mCategoryList.clear();
                    mCategoryList.addAll(response.body());

                    updateTicketCategory();
                }
            }

            @Override
            public void onFailure(Call<List<TicketCategory>> call, Throwable t) {
                // Retrofit reports cancelled calls through onFailure, so those return silently and
                // only real failures show the network-error toast.
                if (call.isCanceled())
                    return;

                Toastor.showToast(getContext(), R.string.error_network_bad);
            }
        });
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps the callback from touching views that are being destroyed; the
        // cancelled call ends in onFailure, which returns early.
        if (ticketCategoriesCall != null)
            ticketCategoriesCall.cancel();
        super.onDestroyView();
    }

    /**
     * Binds one category row: its selected, disabled or normal style, a price badge, the
     * specification label and an optional description.
     */
    private class TicketCategoryFilterAdapter extends BaseQuickAdapter<TicketCategory, BaseViewHolder> {

        TicketCategoryFilterAdapter(@LayoutRes int layoutResId, @Nullable List<TicketCategory> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TicketCategory item) {
            boolean isSelect = false;
            // Selection is compared by id, so a freshly loaded category object still matches the
            // current one.
            if (mCurrentTicketCategory != null)
                isSelect = item.getId() == mCurrentTicketCategory.getId();
            boolean isDisabled = !item.isHasTicket();

            // 票档规格描述
            TextView tvDesc = holder.getView(R.id.tv_category_desc);

            if (isSelect) {
                // iv_flag receives true only for the selected row and false in both other
                // branches.
                holder.setGone(R.id.iv_flag, true);

                holder.convertView.setBackgroundResource(R.drawable.corner_white_storke_red);
                holder.setTextColor(R.id.tv_category, getResources().getColor(com.miridor.lib.R.color.text_red));

                // tvDesc is null-checked because the two category row layouts are used with the
                // same binding code.
                if (tvDesc != null)
                    tvDesc.setTextColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_0));
            } else {

                if (isDisabled) {

                    holder.setTextColor(R.id.tv_category, getResources().getColor(com.miridor.lib.R.color.text_3));
                    holder.convertView.setBackgroundResource(com.miridor.lib.R.drawable.corner_enabled_false);

                    holder.setGone(R.id.iv_flag, false);

                } else {
                    holder.setGone(R.id.iv_flag, false);

                    holder.convertView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                    holder.setTextColor(R.id.tv_category, getResources().getColor(com.miridor.lib.R.color.text_0));
                }

                if (tvDesc != null)
                    tvDesc.setTextColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_3));
            }

            // //////抢、折、溢/////
            if (isDisabled || item.getLowPrice() == item.getOriginPrice()) {
                holder.setGone(R.id.tv_premium, false);

            } else {
                if (item.isNeedSpeedPackBuy()) {
                    holder.setText(R.id.tv_premium, "抢");
                    holder.setTextColor(R.id.tv_premium, 0xFF594A36);
                    holder.setBackgroundRes(R.id.tv_premium, R.drawable.bg_ticket_category_grab);

                } else if (item.getOriginPrice() > item.getLowPrice()) {

                    holder.setText(R.id.tv_premium, "折");
                    holder.setTextColor(R.id.tv_premium, 0xffffffff);
                    holder.setBackgroundRes(R.id.tv_premium, R.drawable.bg_ticket_category_depreciate);
                } else {
                    holder.setText(R.id.tv_premium, "溢");
                    holder.setTextColor(R.id.tv_premium, 0xffffffff);
                    holder.setBackgroundRes(R.id.tv_premium, R.drawable.bg_ticket_category_rise);

                }
                holder.setGone(R.id.tv_premium, true);
            }

            ////////规格///////
            SpannableString spannableString = new SpannableString(item.getSpecification() + " 票档");
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_category, spannableString);

            // The description is shown only when present and hidden otherwise, so a recycled row
            // never shows an earlier item's text.
            if (tvDesc != null) {
                if (!TextUtils.isEmpty(item.getDesc())) {
                    tvDesc.setText(item.getDesc());
                    tvDesc.setVisibility(View.VISIBLE);
                } else {
                    tvDesc.setVisibility(View.GONE);

                }

            }
        }
    }

    /**
     * Binds one event cell: red when it is the current event, grey when sold out, and default text
     * colour otherwise.
     */
    private class EventFilterAdapter extends BaseQuickAdapter<ActivityEventBean, BaseViewHolder> {

        EventFilterAdapter(int layoutResId, @Nullable List<ActivityEventBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityEventBean item) {
            // Uses reference equality, which works because mCurrentActivityEvent is always taken
            // from mEventList itself.
            boolean isSelect = item == mCurrentActivityEvent;
            // Sold-out styling here depends on getTicketsNumber() <= 0, while event clicks are
            // gated by isHasTicket().
            boolean isTicketNone = item.getTicketsNumber() <= 0;

            if (isSelect)
                helper.setTextColor(R.id.tvEventTime, getResources().getColor(com.miridor.lib.R.color.text_red));
            else {
                if (isTicketNone)
                    helper.setTextColor(R.id.tvEventTime, getResources().getColor(com.miridor.lib.R.color.text_3));
                else
                    helper.setTextColor(R.id.tvEventTime, getResources().getColor(com.miridor.lib.R.color.text_0));
            }

            // Only the first space becomes a newline, and only when it is not at index 0; for
            // example "03-05 19:30" prints as "03-05" over "19:30".
            StringBuffer stringBuffer = new StringBuffer(item.getSpecification());
            CharSequence styledText = stringBuffer;
            // 日期与时间分两行显示
            int index = stringBuffer.indexOf(" ");
            if (index > 0)
                stringBuffer.replace(index, index + 1, "\n");

            // For sold-out events the label gets " 售空" appended, which also turns it into a plain
            // String.
            helper.setText(R.id.tvEventTime, isTicketNone ? styledText + " 售空" : styledText);
        }
    }

}
