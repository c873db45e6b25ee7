/*
 * Lists the events of an activity in a two-column grid and the ticket categories of the chosen
 * event in a flow layout. Each choice is broadcast as a ChooseTicketEvent on the default EventBus.
 * The parent fragment, taken as IChooseTicket on attach, supplies the activity bean, the target
 * event and category ids, the shop id and the pin-tuan campaign id. getData picks a starting event
 * and calls fetchTicketCategory, which requests categories through Retrofit. The response refills
 * mCategoryList, and updateTicketCategory picks a category and posts the event. Tapping an event
 * repeats that fetch, while tapping a category posts the event at once.
 */
package com.miridor.business.purchase;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.miridor.lib.view.flowlayout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseTicketB2CDefaultFragment extends ChooseTicketBaseFragment implements IViewInit {

    private View contentView;
    private RecyclerView mRvEventFilter;
    private RecyclerView mRvTicketCategory;
    private EventFilterAdapter mEventFilterAdapter;
    private TicketCategoryFilterAdapter mCategoryFilterAdapter;
    private TextView tvSeatMap;

    /**
     * Both lists are handed by reference to the adapters in initView, so they are only cleared and
     * refilled in place and then followed by a notify call.
     */
    private List<TicketCategory> mCategoryList = new ArrayList<>();
    private List<ActivityEventBean> mEventList = new ArrayList<>();
    /**
     * EventFilterAdapter highlights by reference equality, so this must be the same object that
     * sits in mEventList, or null when nothing is chosen.
     */
    private ActivityEventBean mCurrentActivityEvent;
    private TicketCategory mCurrentTicketCategory;
    private ActivityBean mActivityBean;
    /**
     * Holds the single in-flight category request so that a newer fetch or onDestroyView can
     * cancel it.
     */
    private Call<List<TicketCategory>> ticketCategoriesCall;

    public static ChooseTicketB2CDefaultFragment newInstance(int eventId, int ticketCategoryId) {
        ChooseTicketB2CDefaultFragment fragment = new ChooseTicketB2CDefaultFragment();
        Bundle args = new Bundle();
        args.putInt("eventId", eventId);
        args.putInt("ticketCategoryId", ticketCategoryId);
        fragment.setArguments(args);
        return fragment;
    }

    public static ChooseTicketB2CDefaultFragment newInstance() {
        return new ChooseTicketB2CDefaultFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        // The order matters: findView fills the fields that initView and setListener use, and
        // getData runs last because it needs the adapters and the parent's IChooseTicket.
        contentView = inflater.inflate(R.layout.layout_choose_ticket_b2c_default,
                container, false);
        findView();
        initView();
        setListener();
        getData();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a late response from touching views that are gone; onFailure then sees
        // isCanceled and returns without a toast.
        if (ticketCategoriesCall != null) {
            ticketCategoriesCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        // iChooseTicket is assigned only when the parent fragment implements IChooseTicket;
        // getData and the click handlers call it without a null check.
        if (getParentFragment() instanceof IChooseTicket) {
            iChooseTicket = (IChooseTicket) getParentFragment();
        }
    }

    @Override
    public void findView() {
        mRvEventFilter = contentView.findViewById(R.id.rv_event_filter);
        mRvTicketCategory = contentView.findViewById(R.id.rv_ticket_category);
        tvSeatMap = contentView.findViewById(R.id.tv_seat_map);
    }

    @Override
    public void initView() {
        // The event grid has two columns; the categories flow and wrap by width through
        // FlowLayoutManager.
        mEventFilterAdapter = new EventFilterAdapter(R.layout.item_choose_ticket_b2c_event,
                mEventList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRvEventFilter.setLayoutManager(gridLayoutManager);
        mRvEventFilter.setAdapter(mEventFilterAdapter);

        mCategoryFilterAdapter = new TicketCategoryFilterAdapter(R.layout
                .item_choose_ticket_b2c_category, mCategoryList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mRvTicketCategory.setLayoutManager(flowLayoutManager);
        mRvTicketCategory.setAdapter(mCategoryFilterAdapter);
    }

    @Override
    public void setListener() {
        mRvEventFilter.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Events without tickets ignore taps. A stale position that makes get throw is
                    // absorbed by the surrounding catch.
                    if (mEventList.get(position).isHasTicket()) {
                        mCurrentActivityEvent = mEventList.get(position);
                        // The parent learns of the new event before the fetch, so it holds the
                        // event that the coming category response belongs to.
                        iChooseTicket.setCurrentActivityEvent(mCurrentActivityEvent);
                        fetchTicketCategory();
                        // The refresh is queued on the view rather than run inside the touch
                        // dispatch, so the new highlight appears on the next pass.
                        mRvEventFilter.post(new Runnable() {
                            @Override
                            public void run() {
                                mEventFilterAdapter.notifyDataSetChanged();
                            }
                        });
                        PNViewEventRecorder.onClick("场次", ChooseTicketB2CActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRvTicketCategory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (mCategoryList.get(position).isHasTicket()) {
                        // Only the category changes here; the event stays as it is, and
                        // selectTicketCategory posts the new pair.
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
            public void onClick(View v) {
                try {
                    // The seat map needs the activity's area image, so taps before getData has
                    // found a bean do nothing.
                    if (mActivityBean == null) {
                        return;
                    }
                    // The preview link carries the image and a title as query parameters and is
                    // opened through the base class's startActivity(String).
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

        // The bean may be null, in which case the else branch empties both pickers.
        mActivityBean = iChooseTicket.getActivityBean();
        if (mActivityBean != null) {
            mEventList.clear();
            mEventList.addAll(mActivityBean.getEvents());
            // With a positive target event id, the event with that id is chosen; otherwise the
            // first event flagged lowest price is chosen. For example, with target 0 and events A,
            // B (lowest), C (lowest), B is chosen. If nothing matches, mCurrentActivityEvent keeps
            // its earlier value and fetchTicketCategory returns at once when it is null.
            if (mActivityBean.getEvents().size() > 0) {
                for (ActivityEventBean eventBean : mEventList) {
                    if (iChooseTicket.getTargetEventId() > 0) {
                        if (iChooseTicket.getTargetEventId() == eventBean.getId()) {
                            mCurrentActivityEvent = eventBean;
                            break;
                        }
                    } else {
                        if (eventBean.isPriceLowest()) {
                            mCurrentActivityEvent = eventBean;
                            break;
                        }
                    }
                }
                fetchTicketCategory();
            }
            mEventFilterAdapter.notifyDataSetChanged();
            mRvEventFilter.scrollToPosition(mEventList.indexOf(mCurrentActivityEvent));
            // TextUtils.isEmpty treats null and "" alike, so the seat-map button shows only when
            // an image path exists.
            tvSeatMap.setVisibility(TextUtils.isEmpty(mActivityBean.getAreaImage())?View.GONE:View.VISIBLE);
        } else {
            mEventFilterAdapter.setNewData(null);
            mCategoryList.clear();
        }
    }

    @Override
    protected void refreshData() {

    }

    /**
     * The selection is reset first, so a category from the previous event never survives a new
     * list. A positive target category id wins over the lowest-price flag. If no category matches,
     * null is posted as the category.
     */
    private void updateTicketCategory() {
        mCurrentTicketCategory = null;
        for (TicketCategory category : mCategoryList) {
            if (iChooseTicket.getTargetTicketCategoryId() > 0) {
                if (iChooseTicket.getTargetTicketCategoryId() == category.getId()) {
                    mCurrentTicketCategory = category;
                    break;
                }
            } else if (category.isPriceLowest()) {
                mCurrentTicketCategory = category;
                break;
            }
        }
        selectTicketCategory();
        // The refresh is queued behind the current message, in the same way as the event grid
        // refresh.
        mRvTicketCategory.post(new Runnable() {
            @Override
            public void run() {
                mCategoryFilterAdapter.notifyDataSetChanged();
            }
        });
    }

    private void selectTicketCategory() {
        // Either field may be null here, for example the category after updateTicketCategory finds
        // no match.
        ChooseTicketEvent ticketEvent = new ChooseTicketEvent(mCurrentActivityEvent, mCurrentTicketCategory);
        EventBus.getDefault().post(ticketEvent);
    }

    private void fetchTicketCategory() {
        if (mCurrentActivityEvent == null) {
            return;
        }

        // Cancelling the earlier call means only the latest event's categories land in
        // mCategoryList when the user taps quickly between events.
        if (ticketCategoriesCall != null) {
            ticketCategoriesCall.cancel();
        }
        // A nonzero campaign id switches to the pin-tuan endpoint, which takes the campaign and
        // the event. Otherwise the regular endpoint gets the event id and the target shop id.
        if (iChooseTicket.getPinTuanCampaignId() != 0) {
            ticketCategoriesCall = OkHttpUtil.createService(ChooseTicketService.class).fetchPinTuanTicketCategories(iChooseTicket
                    .getPinTuanCampaignId(), mCurrentActivityEvent.getId());
        } else {
            ticketCategoriesCall = OkHttpUtil.createService(ChooseTicketService.class).fetchTicketCategories(mCurrentActivityEvent.getId(),
                    null, true, iChooseTicket.getTargetShopId());
        }
        ticketCategoriesCall.enqueue(new Callback<List<TicketCategory>>() {

            @Override
            public void onResponse(Call<List<TicketCategory>> call, Response<List<TicketCategory>>
                    response) {
                // A failed status or a null body leaves the previous categories and selection
                // untouched and shows no message.
                if (response.isSuccessful() && response.body() != null) {
                    mCategoryList.clear();
                    mCategoryList.addAll(response.body());
                    updateTicketCategory();
                }
            }

            @Override
            public void onFailure(Call<List<TicketCategory>> call, Throwable t) {
                // Returns silently for cancelled calls and when the fragment is no longer
                // attached, because the toast needs a Context.
                if (call.isCanceled() || getContext() == null) {
                    return;
                }
                Toastor.showToast(getContext(), R.string.error_network_bad);
            }
        });
    }

    private class EventFilterAdapter extends BaseQuickAdapter<ActivityEventBean, BaseViewHolder> {

        EventFilterAdapter(int layoutResId, @Nullable List<ActivityEventBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityEventBean item) {
            // Selection is decided by reference, which relies on mCurrentActivityEvent being taken
            // from mEventList.
            boolean isSelected = item == mCurrentActivityEvent;
            // True when the ticket count is zero or less; such items get the greyed
            // corner_enabled_false style. Taps are gated by isHasTicket instead.
            boolean isEnabled = item.getTicketsNumber() <= 0;
            if (isSelected) {
                helper.setGone(R.id.iv_flag, true);
                helper.itemView.setBackgroundResource(R.drawable.corner_white_storke_red);
                helper.setTextColor(R.id.tv_event, getResources().getColor(com.miridor.lib.R.color.text_red));
            } else if (isEnabled) {
                helper.setTextColor(R.id.tv_event, getResources().getColor(com.miridor.lib.R.color.text_3));
                helper.itemView.setBackgroundResource(com.miridor.lib.R.drawable.corner_enabled_false);
                helper.setGone(R.id.iv_flag, false);
            } else {
                helper.setGone(R.id.iv_flag, false);
                helper.itemView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                helper.setTextColor(R.id.tv_event, getResources().getColor(com.miridor.lib.R.color.text_0));
            }
            // Break the line before the weekday when the text in front of it is long
            StringBuffer specification = new StringBuffer(item.getSpecification());
            // The first weekday marker found decides the break; "周" takes precedence over "星期"
            // when it occurs after index 0. A marker at index 10 gets a newline inserted before
            // it, while one at index 4 leaves the text on one line, as does a missing marker (-1).
            int index = specification.indexOf("周");
            int index2 = specification.indexOf("星期");
            if (index > 0) {
                index2 = index;
            }
            if (index2 > 6) {
                specification.insert(index2, "\n");
            }
            helper.setText(R.id.tv_event, specification);
        }
    }


    private class TicketCategoryFilterAdapter extends BaseQuickAdapter<TicketCategory,
            BaseViewHolder> {

        TicketCategoryFilterAdapter(int layoutResId, @Nullable List<TicketCategory> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketCategory item) {
            // Categories are matched by id, and no category is highlighted while the current one
            // is null.
            boolean isSelected = mCurrentTicketCategory != null && item.getId() ==
                    mCurrentTicketCategory.getId();
            boolean isEnabled = !item.isHasTicket();
            if (isSelected) {
                helper.setGone(R.id.iv_flag, true);
                helper.itemView.setBackgroundResource(R.drawable.corner_white_storke_red);
                helper.setTextColor(R.id.tv_category, getResources().getColor(com.miridor.lib.R.color.text_red));
            } else if (isEnabled) {
                helper.setTextColor(R.id.tv_category, getResources().getColor(com.miridor.lib.R.color.text_3));
                helper.itemView.setBackgroundResource(com.miridor.lib.R.drawable.corner_enabled_false);
                helper.setGone(R.id.iv_flag, false);
            } else {
                helper.setGone(R.id.iv_flag, false);
                helper.itemView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                helper.setTextColor(R.id.tv_category, getResources().getColor(com.miridor.lib.R.color.text_0));
            }

            // Sold-out categories and categories whose low price equals the origin price show no
            // badge. Otherwise the speed-pack flag takes precedence, then a lower low price picks
            // the depreciate style, and a higher one picks the rise style. For example, origin 380
            // and low 280 without speed pack gives the depreciate badge.
            if (isEnabled || item.getLowPrice() == item.getOriginPrice()) {
                helper.setGone(R.id.tv_premium, false);
            } else {
                if (item.isNeedSpeedPackBuy()) {
                    helper.setText(R.id.tv_premium, "抢");
                    helper.setTextColor(R.id.tv_premium, 0xFF594A36);
                    helper.setBackgroundRes(R.id.tv_premium, R.drawable.bg_ticket_category_grab);
                } else if (item.getOriginPrice() > item.getLowPrice()) {
                    helper.setText(R.id.tv_premium, "折");
                    helper.setTextColor(R.id.tv_premium, 0xFFFFFFFF);
                    helper.setBackgroundRes(R.id.tv_premium, R.drawable
                            .bg_ticket_category_depreciate);
                } else {
                    helper.setText(R.id.tv_premium, "溢");
                    helper.setTextColor(R.id.tv_premium, 0xFFFFFFFF);
                    helper.setBackgroundRes(R.id.tv_premium, R.drawable.bg_ticket_category_rise);
                }
                helper.setGone(R.id.tv_premium, true);
            }

            // The span covers only the last two characters, the appended suffix, and shrinks them
            // to 10dp. For a specification of "VIP", the text "VIP 票档" has length 6, so the span
            // runs from 4 to 6.
            SpannableString category = new SpannableString(item.getSpecification() + " 票档");
            category.setSpan(new AbsoluteSizeSpan(10, true),
                    category.length() - 2, category.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_category, category);
        }
    }

}
