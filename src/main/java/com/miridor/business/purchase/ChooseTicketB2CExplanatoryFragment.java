/*
 * Lets the user pick a performance session and then a ticket tier, with an optional seat-map
 * preview, using data from the IChooseTicket parent fragment. getData fills the session list from
 * the parent's ActivityBean and preselects the target or lowest-priced session.
 * fetchTicketCategory then loads that session's tiers over Retrofit, and updateTicketCategory
 * preselects a tier. Each tier choice is broadcast as a ChooseTicketEvent on the default EventBus.
 * The two adapters read the mCurrent* fields to highlight rows, so every change of selection is
 * followed by a notifyDataSetChanged.
 */
package com.miridor.business.purchase;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.services.ChooseTicketService;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.events.ChooseTicketEvent;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.network.HttpURL;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseTicketB2CExplanatoryFragment extends ChooseTicketBaseFragment implements IViewInit {

    private View contentView;
    private ActivityBean mActivityBean;
    private ActivityEventBean mCurrentActivityEvent;
    private TicketCategory mCurrentTicketCategory;
    /**
     * Passed by reference to the category adapter, so it is cleared and refilled in place and the
     * adapter is notified afterwards.
     */
    private List<TicketCategory> mCategoryList = new ArrayList<>();
    /**
     * Passed by reference to the session adapter in initView, so getData refills it in place
     * instead of replacing it.
     */
    private List<ActivityEventBean> mEventList = new ArrayList<>();

    private RecyclerView mRvEventFilter;
    private RecyclerView mRvTicketCategory;
    private TextView tvSeatMap;

    private EventFilterAdapter mEventFilterAdapter;
    private TicketCategoryFilterAdapter mCategoryFilterAdapter;

    /**
     * Holds the latest tier request so it can be cancelled when a newer session is picked or the
     * view is destroyed.
     */
    private Call<List<TicketCategory>> ticketCategoriesCall;

    /**
     * Stores both ids in the arguments bundle under the keys "eventId" and "ticketCategoryId".
     */
    public static ChooseTicketB2CExplanatoryFragment newInstance(int eventId, int ticketCategoryId) {
        ChooseTicketB2CExplanatoryFragment fragment = new ChooseTicketB2CExplanatoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("eventId", eventId);
        bundle.putInt("ticketCategoryId", ticketCategoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ChooseTicketB2CExplanatoryFragment newInstance() {
        return new ChooseTicketB2CExplanatoryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent is captured here because getData and the click handlers call iChooseTicket.
        if (null != getParentFragment() && getParentFragment() instanceof IChooseTicket) {
            iChooseTicket = (IChooseTicket) getParentFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(
                R.layout.layout_choose_ticket_b2c_default, container, false);
        // Order matters: getData notifies adapters and scrolls the session list, so views must be
        // found and adapters attached first.
        findView();
        initView();
        setListener();
        getData();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a late response from updating the lists of a destroyed view; onFailure
        // skips its toast for cancelled calls.
        if (ticketCategoriesCall != null) {
            ticketCategoriesCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void findView() {
        mRvEventFilter = contentView.findViewById(R.id.rv_event_filter);
        mRvTicketCategory = contentView.findViewById(R.id.rv_ticket_category);
        tvSeatMap = contentView.findViewById(R.id.tv_seat_map);
    }

    @Override
    public void initView() {
        // Both adapters share the fragment's list objects, so later in-place edits show up after a
        // notify call.
        mEventFilterAdapter = new EventFilterAdapter(R.layout.item_choose_ticket_b2c_event_match_parent, mEventList);
        mRvEventFilter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvEventFilter.setAdapter(mEventFilterAdapter);

        mCategoryFilterAdapter = new TicketCategoryFilterAdapter(R.layout.item_choose_ticket_b2c_category_match_parent, mCategoryList);
        mRvTicketCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvTicketCategory.setAdapter(mCategoryFilterAdapter);
    }

    @Override
    public void setListener() {
        mRvEventFilter.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The catch also absorbs a position outside mEventList, which would make get
                // throw.
                try {
                    // Sessions without tickets can't be selected, but the analytics click below is
                    // recorded either way.
                    if (mEventList.get(position).isHasTicket()) {
                        mCurrentActivityEvent = mEventList.get(position);
                        iChooseTicket.setCurrentActivityEvent(mCurrentActivityEvent);
                        // Loading the tiers for the new session cancels any request still pending
                        // for the previous one.
                        fetchTicketCategory();
                        // Posted to the view's queue so the repaint runs after the current touch
                        // handling.
                        mRvEventFilter.post(new Runnable() {
                            @Override
                            public void run() {
                                mEventFilterAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    PNViewEventRecorder.onClick("场次", ChooseTicketB2CActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mRvTicketCategory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Only tiers that have tickets can be chosen; choosing one repaints the list
                    // and broadcasts the new pair of session and tier.
                    if (mCategoryList.get(position).isHasTicket()) {
                        mCurrentTicketCategory = mCategoryList.get(position);
                        mCategoryFilterAdapter.notifyDataSetChanged();
                        selectTicketCategory();
                        PNViewEventRecorder.onClick("票档", ChooseTicketB2CActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvSeatMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With no ActivityBean loaded yet there is no seat-map image, so the tap does
                    // nothing.
                    if (mActivityBean == null) {
                        return;
                    }

                    // The preview screen gets the image in the "photo" query parameter and its
                    // title in "title".
                    HttpURL url = new HttpURL("soltebex://preview");
                    url.addQueryParam("photo", mActivityBean.getAreaImage());
                    url.addQueryParam("title", "查看座位");
                    startActivity(url.toString());
                    PNViewEventRecorder.onClick("座位图", ChooseTicketB2CActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getData() {
        // Replaces any earlier bean, so calling this again rebuilds the session list from the
        // parent's current data.
        mActivityBean = iChooseTicket.getActivityBean();
        if (mActivityBean != null) {
            mEventList.clear();
            mEventList.addAll(mActivityBean.getEvents());
            if (mActivityBean.getEvents().size() > 0) {
                // The first match wins. For example, with target id 7 and session ids [3, 7, 9],
                // index 1 is selected and scrolled to. With target 0, the first session flagged
                // isPriceLowest is chosen. If nothing matches, mCurrentActivityEvent keeps its
                // earlier value.
                for (int i = 0; i < mEventList.size(); i++) {
                    ActivityEventBean eventBean = mEventList.get(i);

                    // 目标场次id没有的情况下取价格最低的场次
                    if (iChooseTicket.getTargetEventId() > 0) {
                        if (iChooseTicket.getTargetEventId() == eventBean.getId()) {
                            mCurrentActivityEvent = eventBean;
                            mRvEventFilter.getLayoutManager().scrollToPosition(i);
                            break;
                        }
                    } else {
                        if (eventBean.isPriceLowest()) {
                            mCurrentActivityEvent = eventBean;
                            mRvEventFilter.getLayoutManager().scrollToPosition(i);
                            break;
                        }
                    }
                }
                // Returns early when no session was chosen, so no tier request is made.
                fetchTicketCategory();
            }

            mEventFilterAdapter.notifyDataSetChanged();
            // 滚动到当前选中的场次
            mRvEventFilter.scrollToPosition(mEventList.indexOf(mCurrentActivityEvent));
            // 没有座位图时隐藏入口
            tvSeatMap.setVisibility(
                    TextUtils.isEmpty(mActivityBean.getAreaImage()) ? View.GONE : View.VISIBLE);
        } else {
            // With no bean, the session adapter is emptied and the tier list is cleared.
            mEventFilterAdapter.setNewData(null);
            mCategoryList.clear();
        }
    }

    /**
     * Called with each fresh tier list. The old selection is dropped first, so if neither the
     * target id nor a lowest-price flag matches, a null tier is broadcast.
     */
    private void updateTicketCategory() {
        mCurrentTicketCategory = null;
        for (TicketCategory ticketCategory : mCategoryList) {
            // 目标票档id没有的情况下取价格最低的票档
            if (iChooseTicket.getTargetTicketCategoryId() > 0) {
                if (iChooseTicket.getTargetTicketCategoryId() == ticketCategory.getId()) {
                    mCurrentTicketCategory = ticketCategory;
                    break;
                }
            } else {
                if (ticketCategory.isPriceLowest()) {
                    mCurrentTicketCategory = ticketCategory;
                    break;
                }
            }
        }
        selectTicketCategory();
        // Posted so the repaint comes after the current work on the UI queue, like the session
        // repaint in the click handler.
        mRvTicketCategory.post(new Runnable() {
            @Override
            public void run() {
                mCategoryFilterAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Broadcasts the current session and tier together; either one may be null here, for example
     * the tier after updateTicketCategory finds no match.
     */
    private void selectTicketCategory() {
        ChooseTicketEvent event = new ChooseTicketEvent(mCurrentActivityEvent, mCurrentTicketCategory);
        EventBus.getDefault().post(event);
    }


    private void fetchTicketCategory() {
        if (mCurrentActivityEvent == null) {
            return;
        }
        // Only the newest request may fill mCategoryList; an older one still in flight is
        // cancelled so its answer can't overwrite the newer list.
        if (ticketCategoriesCall != null) {
            ticketCategoriesCall.cancel();
        }
        // A non-zero group-buy campaign id switches to the campaign endpoint, keyed by campaign
        // and session id; otherwise the regular endpoint also gets the target shop id.
        if (iChooseTicket.getPinTuanCampaignId() != 0) {
            ticketCategoriesCall = OkHttpUtil.createService(ChooseTicketService.class).fetchPinTuanTicketCategories(iChooseTicket.getPinTuanCampaignId(), mCurrentActivityEvent.getId());
        } else {
            ticketCategoriesCall = OkHttpUtil.createService(ChooseTicketService.class).fetchTicketCategories(mCurrentActivityEvent.getId(), null, true, iChooseTicket.getTargetShopId());
        }
        ticketCategoriesCall.enqueue(new Callback<List<TicketCategory>>() {
            @Override
            public void onResponse(Call<List<TicketCategory>> call, Response<List<TicketCategory>> response) {
                // Error responses and empty bodies leave the current tier list and selection
                // unchanged, with no message shown.
                if (response.isSuccessful() && response.body() != null) {
                    mCategoryList.clear();
                    mCategoryList.addAll(response.body());
                    updateTicketCategory();
                }
            }

            @Override
            public void onFailure(Call<List<TicketCategory>> call, Throwable t) {
                // A cancel also reaches onFailure, so the network-error toast is kept for real
                // failures only.
                if (!call.isCanceled()) {
                    Toastor.showToast(getContext(), R.string.error_network_bad);
                }
            }
        });
    }

    @Override
    protected void refreshData() {

    }

    private class EventFilterAdapter extends BaseQuickAdapter<ActivityEventBean, BaseViewHolder> {

        EventFilterAdapter(int layoutResId, @Nullable List<ActivityEventBean> data) {
            super(layoutResId, data);
        }

        /**
         * Rows are matched to the selection by object identity, so only the exact instance stored
         * in mCurrentActivityEvent is highlighted.
         */
        @Override
        protected void convert(BaseViewHolder helper, ActivityEventBean item) {
            boolean isCurrent = item == mCurrentActivityEvent;
            // Greying uses getTicketsNumber() <= 0, while the click handler tests isHasTicket();
            // both are read from the same bean.
            boolean isNoTicket = item.getTicketsNumber() <= 0;
            // There are three row styles: the current row (red border, flag shown), a sold-out row
            // (disabled background, grey title) and a normal row (grey border).
            if (isCurrent) {
                helper.setGone(R.id.iv_flag, true);
                helper.convertView.setBackgroundResource(R.drawable.corner_white_storke_red);
                helper.setTextColor(R.id.tv_event, getResources().getColor(com.miridor.lib.R.color.text_red));
                helper.setTextColor(R.id.tv_event_desc, getResources().getColor(com.miridor.lib.R.color.text_0));
            } else {
                if (isNoTicket) {
                    helper.setTextColor(R.id.tv_event, getResources().getColor(com.miridor.lib.R.color.text_3));
                    helper.convertView.setBackgroundResource(com.miridor.lib.R.drawable.corner_enabled_false);
                    helper.setGone(R.id.iv_flag, false);
                } else {
                    helper.setGone(R.id.iv_flag, false);
                    helper.convertView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                    helper.setTextColor(R.id.tv_event, getResources().getColor(com.miridor.lib.R.color.text_0));
                }
                helper.setTextColor(R.id.tv_event_desc, getResources().getColor(com.miridor.lib.R.color.text_3));
            }
            helper.setText(R.id.tv_event, item.getSpecification());
            helper.setText(R.id.tv_event_desc, item.getDesc());
            // The description line is shown only when the text is non-empty.
            helper.setGone(R.id.tv_event_desc, !TextUtils.isEmpty(item.getDesc()));
        }
    }

    private class TicketCategoryFilterAdapter extends BaseQuickAdapter<TicketCategory, BaseViewHolder> {

        TicketCategoryFilterAdapter(int layoutResId, @Nullable List<TicketCategory> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketCategory item) {
            // Compared by id, not identity, so the highlight survives when a refetch replaces the
            // TicketCategory objects with equal ids.
            boolean isCurrent = mCurrentTicketCategory != null && item.getId() == mCurrentTicketCategory.getId();
            boolean isNoTicket = !item.isHasTicket();
            if (isCurrent) {
                helper.setGone(R.id.iv_flag, true);
                helper.convertView.setBackgroundResource(R.drawable.corner_white_storke_red);
                helper.setTextColor(R.id.tv_category, getResources().getColor(com.miridor.lib.R.color.text_red));
                helper.setTextColor(R.id.tv_category_desc, getResources().getColor(com.miridor.lib.R.color.text_0));
            } else {
                if (isNoTicket) {
                    helper.setTextColor(R.id.tv_category, getResources().getColor(com.miridor.lib.R.color.text_3));
                    helper.convertView.setBackgroundResource(com.miridor.lib.R.drawable.corner_enabled_false);
                    helper.setGone(R.id.iv_flag, false);
                } else {
                    helper.setGone(R.id.iv_flag, false);
                    helper.convertView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                    helper.setTextColor(R.id.tv_category, getResources().getColor(com.miridor.lib.R.color.text_0));
                }
                helper.setTextColor(R.id.tv_category_desc, getResources().getColor(com.miridor.lib.R.color.text_3));
            }

            // The badge shows only for tiers that have tickets and whose lowest price differs from
            // the original price.
            boolean showPremium = !isNoTicket && item.getLowPrice() != item.getOriginPrice();
            if (showPremium) {
                // A tier that needs a speed pack gets the "抢" badge. Otherwise the price direction
                // picks the badge: origin 380 and low 280 gives "折" (discount), and origin 280 and
                // low 380 gives "溢" (rise).
                if (item.isNeedSpeedPackBuy()) {
                    helper.setText(R.id.tv_premium, "抢");
                    helper.setTextColor(R.id.tv_premium, 0xff594a36);
                    helper.setBackgroundRes(R.id.tv_premium, R.drawable.bg_ticket_category_grab);
                } else {
                    if (item.getOriginPrice() > item.getLowPrice()) {
                        helper.setText(R.id.tv_premium, "折");
                        helper.setTextColor(R.id.tv_premium, 0xffffffff);
                        helper.setBackgroundRes(R.id.tv_premium, R.drawable.bg_ticket_category_depreciate);
                    } else {
                        helper.setText(R.id.tv_premium, "溢");
                        helper.setTextColor(R.id.tv_premium, 0xffffffff);
                        helper.setBackgroundRes(R.id.tv_premium, R.drawable.bg_ticket_category_rise);
                    }
                }
                helper.setGone(R.id.tv_premium, true);
            } else {
                helper.setGone(R.id.tv_premium, false);
            }
            SpannableString span = new SpannableString(item.getSpecification() + " 票档");
            // Shrinks only the last two characters, the appended "票档", to 10dp. For "VIP" the text
            // "VIP 票档" has length 6, so the span covers indices 4 to 6.
            span.setSpan(new AbsoluteSizeSpan(10, true), span.length() - 2, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_category, span);
            helper.setText(R.id.tv_category_desc, item.getDesc());
            helper.setGone(R.id.tv_category_desc, !TextUtils.isEmpty(item.getDesc()));
        }
    }
}
