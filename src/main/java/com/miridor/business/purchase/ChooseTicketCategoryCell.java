/*
 * Lets the user pick an event and then a ticket category for it, storing both choices in the host
 * ChooseTicketFragmentNew's mCurrentActivityEvent and mCurrentTicketCategory. When the host passes
 * an ActivityBean through onCellDataChanged, initEvent picks a default event. updateEvent then
 * shows that event and fetches its categories over the network. The response leads
 * initTicketCategory to pick a default category, and updateTicketCategory then asks the host to
 * fetch tickets. One ListView inside the overlay mLayFilter serves both pickers by swapping
 * adapters, and the selected state of the two header labels records which picker is open.
 */
package com.miridor.business.purchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.services.ChooseTicketService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseTicketCategoryCell extends Cell implements IViewInit {

    protected View rootView;
    protected LinearLayout mLayoutEvent;
    protected TextView mTvEvent;
    protected LinearLayout mLayoutTicketCategory;
    protected TextView mTvTicketCategory;
    protected View mLayFilter;
    protected ListView mListView;
    protected ActivityBean mActivityBean;
    /**
     * A value of -1 means no target, so initEvent picks the first event that has tickets left.
     */
    protected int mTargetEventId = -1;
    /**
     * Copied from the host, then reset to -1 once matched so that later fetches for another event
     * fall back to availability.
     */
    protected int mTargetTicketCategoryId = -1;
    /**
     * Only cleared and refilled here; the category adapter reads it directly.
     */
    protected List<TicketCategory> mTicketCategoryList = new ArrayList<>();
    /**
     * The constructor casts the fragment, so this cell works only inside ChooseTicketFragmentNew,
     * whose fields hold the targets and the current selections.
     */
    private ChooseTicketFragmentNew mHost;

    public ChooseTicketCategoryCell(CellFragment cellFragment) {
        super(cellFragment);
        mHost=(ChooseTicketFragmentNew) cellFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root layout params from the XML are not applied.
        rootView= LayoutInflater.from(getContext()).inflate(R.layout.cell_choose_ticket_event,null);
        // findView must run first because initView and setListener use the views it finds.
        findView();
        initView();
        setListener();
        addCellView(rootView);
    }

    @Override
    public void onCellDataChanged(Serializable obj) {
        super.onCellDataChanged(obj);
        if(obj instanceof ActivityBean){
            this.mActivityBean=(ActivityBean)obj;
            // Targets are copied from the host on each new bean, which restores them even after
            // initTicketCategory has cleared the local category target.
            this.mTargetEventId=mHost.mTargetEventId;
            this.mTargetTicketCategoryId=mHost.mTargetTicketCategoryId;
            initEvent();
            getData();
        }
    }

    @Override
    public void findView() {
        mLayoutEvent= (LinearLayout) rootView.findViewById(R.id.layout_event);
        mTvEvent= (TextView) rootView.findViewById(R.id.tv_event);
        mLayoutTicketCategory= (LinearLayout) rootView.findViewById(R.id.layout_ticket_category);
        mTvTicketCategory= (TextView) rootView.findViewById(R.id.tv_ticket_category);
        mLayFilter=rootView.findViewById(R.id.lay_filter);
        mListView=(ListView)rootView.findViewById(com.miridor.map.R.id.list_view);
    }

    @Override
    public void initView() {
        mListView.setDivider(null);
    }

    @Override
    public void getData() {
    }

    @Override
    public void updateView() {

    }

    @Override
    public void setListener() {
        // Each header tap is a toggle: if this picker is open (its label is selected), the overlay
        // closes; otherwise the picker opens.
        mLayoutEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTvEvent.isSelected()){
                    mLayFilter.setVisibility(View.GONE);
                    mTvEvent.setSelected(false);
                }else{
                    showEventFilterDialog();
                }
            }
        });

        mLayoutTicketCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTvTicketCategory.isSelected()) {
                    mLayFilter.setVisibility(View.GONE);
                    mTvTicketCategory.setSelected(false);
                } else {
                    showTicketCategoryFilterDialog();
                }
            }
        });

        // Tapping the overlay closes whichever picker is open and clears both label states.
        mLayFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayFilter.setVisibility(View.GONE);
                mTvEvent.setSelected(false);
                mTvTicketCategory.setSelected(false);
            }
        });
    }

    /**
     * Counts initTicketCategory runs. The first run, on load, does not open the category picker;
     * later runs, which follow an event change, do open it.
     */
    private int mRefreshCount;

    /**
     * Shows the current event's text and refetches its categories. It does nothing when no event
     * is current or the text is empty, leaving the old categories in place.
     */
    private void updateEvent(){
        if (mHost.mCurrentActivityEvent != null&&!TextUtils.isEmpty(mHost.mCurrentActivityEvent.getSpecification())) {
            mTvEvent.setText(mHost.mCurrentActivityEvent.getSpecification());
            fetchTicketCategory();
        }
    }

    /**
     * Shows the category with a fixed prefix and has the host fetch tickets; it is skipped when
     * there is no category or its text is empty.
     */
    private void updateTicketCategory() {
        if (mHost.mCurrentTicketCategory != null&&!TextUtils.isEmpty(mHost.mCurrentTicketCategory.getSpecification())) {
            mTvTicketCategory.setText("票档：" + mHost.mCurrentTicketCategory.getSpecification());
            mHost.fetchTicket();
        }
    }

    /**
     * With a target, it picks the event whose id matches; without one, it picks the first event
     * with tickets. Example: with ticket counts 0, 3, 5 and no target, the second event is chosen.
     * If nothing matches, mCurrentActivityEvent keeps its earlier value.
     */
    private void initEvent() {
        if (mActivityBean.getEvents() != null && mActivityBean.getEvents().size() > 0) {
            for (ActivityEventBean activityEvent : mActivityBean.getEvents()) {
                if (mTargetEventId != -1) {
                    if (mTargetEventId == activityEvent.getId()) {
                        mHost.mCurrentActivityEvent = activityEvent;
                        break;
                    }
                } else if (activityEvent.getTicketsNumber() > 0) {
                    mHost.mCurrentActivityEvent = activityEvent;
                    break;
                }
            }
            // Opens the event picker on load whenever events exist; showEventFilterDialog returns
            // early for a single event or when no event is current.
            showEventFilterDialog();
        }
        // Runs even with no events; updateEvent then does nothing unless an event is current.
        updateEvent();
    }

    private void initTicketCategory() {
        // Cleared first so the fallback below can tell whether the loop found a match.
        mHost.mCurrentTicketCategory = null;
        if (mTicketCategoryList.size() > 0) {
            for (TicketCategory ticketCategory : mTicketCategoryList) {
                // While a target is set but unmatched, availability is not checked; the
                // first-entry fallback below covers that case.
                if (mTargetTicketCategoryId != -1) {
                    if (mTargetTicketCategoryId == ticketCategory.getId()) {
                        // Consuming the target means the next fetch, for a different event, picks
                        // by availability.
                        mTargetTicketCategoryId = -1;
                        mHost.mCurrentTicketCategory = ticketCategory;
                        break;
                    }
                } else if (ticketCategory.isHasTicket()) {
                    mHost.mCurrentTicketCategory = ticketCategory;
                    break;
                }
            }
            // Falls back to the first category even if it is sold out, so a non-empty list always
            // yields a current category.
            if (mHost.mCurrentTicketCategory == null) {
                mHost.mCurrentTicketCategory = mTicketCategoryList.get(0);
            }

            // Skipped on the first run (count 0); after the user picks another event, the count is
            // at least 1 and the picker reopens.
            if(mRefreshCount>0){
                showTicketCategoryFilterDialog();
            }

        } else {
            // With an empty list the current category stays null, so updateTicketCategory below
            // leaves this text and fetches no tickets.
            mTvTicketCategory.setText("暂无票档信息");
        }
        mRefreshCount++;
        updateTicketCategory();
    }

    /**
     * Opens only when there is a current event and at least two events.
     */
    private void showEventFilterDialog() {
        if(mActivityBean!=null&&mActivityBean.getEvents()!=null){
            if (mHost.mCurrentActivityEvent != null) {
                // Eight events, for example, cap the list at six rows of 49dp (294dp converted to
                // pixels); two to six events wrap content.
                if (mActivityBean.getEvents().size() > 6) {
                    int maxHeight = Utils.dip2px(getContext(), 49 * 6);
                    ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
                    layoutParams.height = maxHeight;
                    mListView.setLayoutParams(layoutParams);
                    mListView.requestLayout();
                } else if (mActivityBean.getEvents().size() > 1) {
                    ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mListView.setLayoutParams(layoutParams);
                    mListView.requestLayout();
                } else {
                    return;
                }
                mListView.setAdapter(new EventListFilterAdapter());
                if (mHost.mCurrentActivityEvent != null) {
                    try {
                        // Scrolls to the current event; an exception here is caught and logged so
                        // the picker still opens.
                        mListView.setSelection(mActivityBean.getEvents().indexOf(mHost.mCurrentActivityEvent));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                mLayFilter.setVisibility(View.VISIBLE);
                // Label selection marks which picker owns the shared list; the header taps read it
                // to choose between closing and opening.
                mTvEvent.setSelected(true);
                mTvTicketCategory.setSelected(false);
            }
        }
    }

    /**
     * Uses the same height rule as the event picker and needs a current category and at least two
     * categories.
     */
    private void showTicketCategoryFilterDialog() {
        if (mHost.mCurrentTicketCategory != null && mTicketCategoryList != null) {
            if (mTicketCategoryList.size() > 6) {
                int maxHeight = Utils.dip2px(getContext(), 49 * 6);
                ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
                layoutParams.height = maxHeight;
                mListView.setLayoutParams(layoutParams);
                mListView.requestLayout();
            } else if (mTicketCategoryList.size() > 1) {
                ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mListView.setLayoutParams(layoutParams);
                mListView.requestLayout();
            } else {
                return;
            }
            mListView.setAdapter(new TicketCategoryFilterAdapter());
            mLayFilter.setVisibility(View.VISIBLE);
            mTvEvent.setSelected(false);
            mTvTicketCategory.setSelected(true);
        }
    }

    /**
     * Rows mirror mActivityBean.getEvents() in order, with the position as the id.
     */
    class EventListFilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mActivityBean == null ? 0 : mActivityBean.getEvents().size();
        }

        @Override
        public ActivityEventBean getItem(int position) {
            return mActivityBean == null ? null : mActivityBean.getEvents().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list_filter_item, parent, false);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_filter_text);
            TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_sp_text);
            final ActivityEventBean activityEvent = mActivityBean.getEvents().get(position);
            // Compares identity, which matches when the host field was set from this same list, as
            // initEvent and the row click do.
            boolean isCurrent = activityEvent == mHost.mCurrentActivityEvent;
            // A ticket count of zero or below counts as sold out.
            final boolean soldOut = activityEvent.getTicketsNumber() <= 0;
            // The theme colour is used only for a current row with tickets; a current sold-out row
            // gets grey styling but keeps its indicator.
            if (isCurrent && !soldOut) {
                tvName.setTextColor(getContext().getResources().getColor(com.miridor.map.R.color.pn_theme_color));
                tvPrice.setTextColor(getContext().getResources().getColor(com.miridor.map.R.color.pn_theme_color));
                convertView.setBackgroundResource(com.miridor.map.R.drawable.list_selector);
            } else {
                tvName.setTextColor(soldOut ? getContext().getResources().getColor(com.miridor.lib.R.color.gray) : getContext().getResources().getColor(com.miridor.lib.R.color.black));
                tvPrice.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.gray));
                convertView.setBackgroundResource(soldOut ? com.miridor.lib.R.drawable.list_selector_gray : com.miridor.map.R.drawable.list_selector);
            }
            if (soldOut) {
                tvPrice.setText(R.string.soldout);
            } else {
                tvPrice.setText(Utils.valueOf(activityEvent.getLowPrice()) + " 起");
            }
            convertView.findViewById(com.miridor.map.R.id.iv_indicator).setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
            tvName.setText(activityEvent.getSpecification());
            // A new listener is set on each bind so a recycled row never keeps an earlier row's
            // event.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the category and resets the host before updateEvent refetches. The
                    // response runs initTicketCategory, which reopens the category picker because
                    // mRefreshCount is then above zero.
                    mHost.mCurrentActivityEvent = activityEvent;
                    mHost.mCurrentTicketCategory=null;
                    mHost.reset();
                    mLayFilter.setVisibility(View.GONE);
                    mTvEvent.setSelected(false);
                    updateEvent();
                }
            });
            return convertView;
        }

    }

    /**
     * Rows mirror mTicketCategoryList, with the same styling rules as the event rows.
     */
    class TicketCategoryFilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTicketCategoryList == null ? 0 : mTicketCategoryList.size();
        }

        @Override
        public TicketCategory getItem(int position) {
            return mTicketCategoryList == null ? null : mTicketCategoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list_filter_item, parent, false);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_filter_text);
            TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_sp_text);
            final TicketCategory ticketCategory = mTicketCategoryList.get(position);
            // Compares identity with the host's category, which initTicketCategory and the row
            // click take from this list.
            boolean isCurrent = ticketCategory == mHost.mCurrentTicketCategory;
            final boolean soldOut = !ticketCategory.isHasTicket();
            if (isCurrent && !soldOut) {
                tvName.setTextColor(getContext().getResources().getColor(com.miridor.map.R.color.pn_theme_color));
                tvPrice.setTextColor(getContext().getResources().getColor(com.miridor.map.R.color.pn_theme_color));
                convertView.setBackgroundResource(com.miridor.map.R.drawable.list_selector);
            } else {
                tvName.setTextColor(soldOut ? getContext().getResources().getColor(com.miridor.lib.R.color.gray) : getContext().getResources().getColor(com.miridor.lib.R.color.black));
                tvPrice.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.gray));
                convertView.setBackgroundResource(soldOut ? com.miridor.lib.R.drawable.list_selector_gray : com.miridor.map.R.drawable.list_selector);
            }
            if (soldOut) {
                tvPrice.setText(R.string.soldout);
            } else {
                tvPrice.setText(Utils.valueOf(ticketCategory.getLowPrice()) + " 起");
            }
            convertView.findViewById(com.miridor.map.R.id.iv_indicator).setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
            tvName.setText("票档：" + ticketCategory.getSpecification());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host is reset before the new category is stored; updateTicketCategory
                    // then asks it to fetch tickets for that category.
                    mHost.reset();
                    mHost.mCurrentTicketCategory = ticketCategory;
                    updateTicketCategory();
                    mLayFilter.setVisibility(View.GONE);
                    mTvEvent.setSelected(false);
                    mTvTicketCategory.setSelected(false);
                }
            });
            return convertView;
        }
    }
    /**
     * Holds the request in flight so that starting a new fetch cancels the previous one.
     */
    private Call<List<TicketCategory>> ticketCategoriesCall;
    private void fetchTicketCategory() {
        if(ticketCategoriesCall !=null){
            ticketCategoriesCall.cancel();
        }
        // Requests categories for the current event id, with the other two arguments fixed at null
        // and false.
        ticketCategoriesCall = OkHttpUtil.createService(ChooseTicketService.class).fetchTicketCategories(mHost.mCurrentActivityEvent.getId(),null,false);
        // clone() gives an unexecuted copy; storing the clone means the next fetch cancels the
        // request actually enqueued.
        ticketCategoriesCall = ticketCategoriesCall.clone();
        ticketCategoriesCall.enqueue(new Callback<List<TicketCategory>>() {
            @Override
            public void onResponse(Call<List<TicketCategory>> call, Response<List<TicketCategory>> response) {
                // Only a successful response with a body replaces the list. Otherwise the previous
                // categories and selection stay as they were.
                if(response.isSuccessful()&&response.body()!=null){
                    mTicketCategoryList.clear();
                    mTicketCategoryList.addAll(response.body());
                    // Picks a default category, which in turn starts the ticket fetch.
                    initTicketCategory();
                }
            }

            @Override
            public void onFailure(Call<List<TicketCategory>> call, Throwable t) {
            }
        });
    }
}
