/*
 * A custom LinearLayout that lets the user pick an event and then a ticket category for it,
 * reporting each choice to a listener. onFinishInflate finds two RecyclerViews: a two-column grid
 * of events and a flow layout of categories. bindData fills the event list and preselects the
 * first event with tickets, then fetchTicketCategory loads that event's categories. The response
 * handler preselects the first category with tickets and passes the event and category to the
 * listener. Tapping an event repeats the fetch; tapping a category reports it directly. Both
 * adapters render from the two lists and two current selections held in fields, so every change is
 * followed by notifyDataSetChanged.
 */
package com.miridor.business.purchase.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.services.ChooseTicketService;
import com.miridor.lib.util.DisplayUtil;
import com.miridor.lib.view.flowlayout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 选场次和票种
 */
public class ViewEventAndCategorySelector extends LinearLayout {
    private ActivityBean mActivityBean;

    /**
     * These lists are handed to the adapters at construction. They are always cleared and refilled
     * in place, never reassigned, so the adapters keep seeing current data.
     */
    private List<TicketCategory> mCategoryList = new ArrayList<>();
    private List<ActivityEventBean> mEventList = new ArrayList<>();

    /**
     * The current selections, read by both adapters' convert methods to pick the highlighted item.
     * Either may be null.
     */
    private TicketCategory mCurrentTicketCategory;
    private ActivityEventBean mCurrentActivityEvent;

    private EventFilterAdapter mEventFilterAdapter;
    private TicketCategoryFilterAdapter mCategoryFilterAdapter;

    private RecyclerView mRvEventFilter;
    private RecyclerView mRvTicketCategory;

    private ISelectTicketCategoryListener mISelectTicketCategoryListener;

    /**
     * Set this before bindData: preselection reports through the listener and does nothing while
     * it is null.
     */
    public void setTicketCategoryListener(ISelectTicketCategoryListener iSelectTicketCategoryListener) {
        mISelectTicketCategoryListener = iSelectTicketCategoryListener;
    }

    public ViewEventAndCategorySelector(Context context) {
        super(context);
    }

    public ViewEventAndCategorySelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewEventAndCategorySelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are looked up here rather than in the constructors, because children declared
        // in XML exist only once inflation is finished.
        mRvEventFilter = findViewById(R.id.rv_event_filter);
        mRvTicketCategory = findViewById(R.id.rv_ticket_category);
        initView();
        setListener();
    }

    private void initView() {
        mEventFilterAdapter = new EventFilterAdapter(R.layout.item_choose_ticket_b2c_event, mEventList);

        // Two columns, so six events fill three rows; bindData caps the height beyond that.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        mRvEventFilter.setLayoutManager(gridLayoutManager);
        mRvEventFilter.setAdapter(mEventFilterAdapter);

        mCategoryFilterAdapter = new TicketCategoryFilterAdapter(R.layout.item_choose_ticket_b2c_category, mCategoryList);
        FlowLayoutManager manager = new FlowLayoutManager();

        mRvTicketCategory.setLayoutManager(manager);
        mRvTicketCategory.setAdapter(mCategoryFilterAdapter);
    }

    private void setListener() {
        mRvEventFilter.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    mCurrentActivityEvent = mEventList.get(position);
                    fetchTicketCategory();
                    // The redraw is posted to the view's queue instead of running inside the touch
                    // callback.
                    mRvEventFilter.post(new Runnable() {
                        @Override
                        public void run() {
                            mEventFilterAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mRvTicketCategory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No ticket check here, so a sold-out category can be chosen and is reported to
                // the listener as is.
                mCurrentTicketCategory = mCategoryList.get(position);
                mCategoryFilterAdapter.notifyDataSetChanged();
                selectTicketCategory();
            }
        });
    }

    /**
     * A null bean resets both lists and both selections, and reports a null event and null
     * category to the listener.
     */
    public void bindData(ActivityBean activityBean) {
        mActivityBean = activityBean;
        if (mActivityBean != null) {
            mEventList.clear();
            mEventList.addAll(mActivityBean.getEvents());
            // With no events nothing is fetched, and the previous category list and selection stay
            // as they were.
            if (mActivityBean.getEvents().size() > 0) {
                // Example: 7 events need 4 rows in the two-column grid, so the list gets a fixed
                // 175dp height and scrolls. With 6 or fewer events it wraps its content.
                if (mActivityBean.getEvents().size() > 6) {
                    mRvEventFilter.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dp2Px(getContext(), 175)));
                } else {
                    mRvEventFilter.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // If no event has tickets, mCurrentActivityEvent stays null. In that case
                // fetchTicketCategory does nothing.
                mCurrentActivityEvent = null;
                for (ActivityEventBean event : mEventList) {
                    if (event.getTicketsNumber() > 0) {
                        mCurrentActivityEvent = event;
                        break;
                    }
                }
                fetchTicketCategory();
            }
            mEventFilterAdapter.notifyDataSetChanged();
        } else {
            mEventList.clear();
            mEventFilterAdapter.notifyDataSetChanged();
            mCurrentActivityEvent = null;
            mCategoryList.clear();
            mCategoryFilterAdapter.notifyDataSetChanged();
            updateTicketCategory();
        }

    }

    /**
     * Runs after every category load and on reset. It selects the first category with tickets, or
     * null if none has any. It always notifies the listener, even when the category is null.
     */
    private void updateTicketCategory() {
        mCurrentTicketCategory = null;
        for (TicketCategory category : mCategoryList) {
            if (category.isHasTicket()) {
                mCurrentTicketCategory = category;
                break;
            }
        }
        selectTicketCategory();
        // The redraw is deferred to the view's queue, just as for event clicks.
        mRvTicketCategory.post(new Runnable() {
            @Override
            public void run() {
                mCategoryFilterAdapter.notifyDataSetChanged();
            }
        });
    }

    private void selectTicketCategory() {
        if (mISelectTicketCategoryListener == null) return;
        mISelectTicketCategoryListener.selectTicketCategory(mCurrentActivityEvent, mCurrentTicketCategory);
    }


    /**
     * Holds the latest request so a newer fetch can cancel it. This keeps a slow response for an
     * earlier event from overwriting the list.
     */
    private Call<List<TicketCategory>> ticketCategoriesCall;

    private void fetchTicketCategory() {
        if (mCurrentActivityEvent == null) return;
        if (ticketCategoriesCall != null) {
            // Cancelling makes that call's onFailure run with isCanceled true, and that case
            // returns without a toast.
            ticketCategoriesCall.cancel();
        }
        ticketCategoriesCall = OkHttpUtil.createService(ChooseTicketService.class).fetchTicketCategories(mCurrentActivityEvent.getId(), null, true);
        // clone gives a fresh, not yet executed call for the same request. The field now points at
        // the call that is actually enqueued, so a later cancel reaches it.
        ticketCategoriesCall = ticketCategoriesCall.clone();
        ticketCategoriesCall.enqueue(new Callback<List<TicketCategory>>() {
            @Override
            public void onResponse(Call<List<TicketCategory>> call, Response<List<TicketCategory>> response) {
                // A non-successful or empty response leaves the list and the selection untouched
                // and shows no message.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        mCategoryList.clear();
                        mCategoryList.addAll(response.body());
                        updateTicketCategory();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<TicketCategory>> call, Throwable e) {
                if (call.isCanceled()) return;
                Toastor.showToast(getContext(), R.string.error_network_bad);
            }
        });
    }

    private class EventFilterAdapter extends BaseQuickAdapter<ActivityEventBean, BaseViewHolder> {

        EventFilterAdapter(int layoutResId, List<ActivityEventBean> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityEventBean item) {
            // Reference equality works because mCurrentActivityEvent is always taken from
            // mEventList. Selected takes precedence over sold out, so a tapped sold-out event
            // still shows as selected.
            boolean isSelected = item == mCurrentActivityEvent; // 是否是选中状态
            boolean isSoldOut = item.getTicketsNumber() <= 0; // 是否是售完状态
            if (isSelected) {
                // The flag is set visible only for the selected item; the other two states pass
                // false.
                helper.setGone(R.id.iv_flag, true);
                helper.convertView.setBackgroundResource(R.drawable.corner_white_storke_red);
                helper.setTextColor(R.id.tv_category, getResources().getColor(R.color.text_red));
            } else if (isSoldOut) {
                helper.setTextColor(R.id.tv_category, getResources().getColor(R.color.text_3));
                helper.convertView.setBackgroundResource(R.drawable.corner_enabled_false);
                helper.setGone(R.id.iv_flag, false);
            } else {
                helper.setGone(R.id.iv_flag, false);
                helper.convertView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                helper.setTextColor(R.id.tv_category, getResources().getColor(R.color.text_0));
            }
            StringBuffer stringBuffer = new StringBuffer(item.getSpecification());
            // 有些场次可能比较长需要换行显示
            String substring = stringBuffer.indexOf("周") > 0 ? "周" : "星期";
            int i = stringBuffer.indexOf(substring);
            // Example: a marker at index 10 gets a newline inserted there, so it starts the second
            // line. At index 6 or less, or when absent (index -1), the text stays on one line.
            if (i > 6) {
                stringBuffer.insert(i, "\n");
            }
            helper.setText(R.id.tv_category, stringBuffer);
        }
    }

    private class TicketCategoryFilterAdapter extends BaseQuickAdapter<TicketCategory, BaseViewHolder> {

        TicketCategoryFilterAdapter(int layoutResId, List<TicketCategory> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketCategory item) {
            boolean isSelected = false;
            if (mCurrentTicketCategory != null) {
                // Compared by id rather than by reference, unlike the event adapter.
                isSelected = item.getId() == mCurrentTicketCategory.getId();
            }
            boolean isSoldOut = !item.isHasTicket();
            if (isSelected) {
                helper.setGone(R.id.iv_flag, true);
                helper.convertView.setBackgroundResource(R.drawable.corner_white_storke_red);
                helper.setBackgroundColor(R.id.v_line, getResources().getColor(R.color.pn_theme_color));
                helper.setTextColor(R.id.tv_category, getResources().getColor(R.color.text_red));
                helper.setTextColor(R.id.tv_price, getResources().getColor(R.color.text_red));
            } else if (isSoldOut) {
                helper.setTextColor(R.id.tv_category, getResources().getColor(R.color.text_3));
                helper.setTextColor(R.id.tv_price, getResources().getColor(R.color.text_3));
                helper.convertView.setBackgroundResource(R.drawable.corner_enabled_false);
                helper.setBackgroundColor(R.id.v_line, getResources().getColor(R.color.text_3));
                helper.setGone(R.id.iv_flag, false);
            } else {
                helper.setGone(R.id.iv_flag, false);
                helper.convertView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                helper.setBackgroundColor(R.id.v_line, getResources().getColor(R.color.divider));
                helper.setTextColor(R.id.tv_category, getResources().getColor(R.color.text_0));
                helper.setTextColor(R.id.tv_price, getResources().getColor(R.color.text_0));
            }

            helper.setText(R.id.tv_category, item.getSpecification());
            // A sold-out category shows the sold-out label instead of its lowest price.
            helper.setText(R.id.tv_price, isSoldOut ? "售空" : (item.getLowPrice() + "元"));
        }
    }


    /**
     * 选择了票种
     */
    public interface ISelectTicketCategoryListener {
        /**
         * Either argument may be null: the event before one is chosen or after a reset, and the
         * category when none has tickets.
         */
        void selectTicketCategory(ActivityEventBean event, TicketCategory category);
    }
}
