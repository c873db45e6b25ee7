/*
 * Drives a seat-map ticket picker for one activity: it reads the activity, event, ticket group and
 * shop ids from the launch scheme, asks the view model for activity info, stock tips and the seat
 * map of the chosen event, and reacts through LiveData observers. Two readiness signals, the
 * activity bean and the map's onReady callback, must both be present before refresh picks an event
 * and requests that event's seat map. Tapping a coloured area filters the tickets to that area and
 * slides up a draggable purchase panel whose snap height fades headers, dims the background and
 * changes the map's bottom padding. Choosing a ticket and count recomputes the payment, which the
 * payment observer formats into the footer. Submitting opens the order screen, and most steps also
 * send analytics events.
 */
package com.miridor.business.purchase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.utils.BarUtils;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.StringUtils;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.azeroth.widget.ScrollableLayout;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.purchase.view.EventsHorizontalView;
import com.miridor.business.purchase.view.SeatMapNativeView;
import com.miridor.business.purchase.view.SeatMapViewHandler;
import com.miridor.events.ChooseTicketDateEvent;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.Utils;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.model.TicketGroup;
import com.miridor.lib.model.TicketPackage;
import com.miridor.lib.util.ArithmeticUtils;
import com.mapbox.mapboxsdk.Mapbox;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the whole selection state in fields shared by the observers, the map handler and the
 * footer listener, so all of them must run on the main thread.
 */
public class ChooseTicketSeatMapFragment extends ChooseTicketBaseFragment {
    /**
     * Toggled by the price-marker tip image and pushed to the map view; starts with markers shown.
     */
    private boolean showPriceMarker = true;

    public static final String KEY_ACTIVITY_ID = "activityId";
    public static final String KEY_ACTIVITY_EVENT_ID = "activityEventId";
    public static final String KEY_TICKET_GROUP_ID = "ticketGroupId";

    private ConstraintLayout mRootView;
    private TextView mTvEvent;
    private RecyclerView mRvTicketList;
    private EventsHorizontalView mEventsHorizontalView;
    public SeatMapNativeView mSeatMapView;
    private ScrollableLayout mLayoutPurchase;
    private SuperTextView mBtnSortDefault;
    private SuperTextView mBtnSortPriceFirst;
    private SuperTextView mBtnSortSeatFirst;

    private TextView mCurrentCategoryText;

    private ChooseTicketSeatMapFooter mLayoutSeatMapFooter;

    private ActivityBean mActivityBean;
    private Integer mTargetShopId;
    private List<TicketGroup> mTickets = new ArrayList<>();
    private List<TicketCategory> mTicketCategory = new ArrayList<>();
    private List<TicketGroup> mActiveTickets = new ArrayList<>();

    /**
     * Remain -1 only until onCreate parses them; a failed parse of the event or ticket group id
     * leaves 0, which the later "> 0" checks treat as no target.
     */
    private int mTargetActivityId = -1;
    private int mTargetEventId = -1;
    private int mTargetTicketGroupId = -1;

    /**
     * -1 means no area is selected; onSelectArea compares against it to detect a second tap on the
     * same area.
     */
    private int mCurrentSelectedAreaId = -1;
    /**
     * Label built from the tapped area's name plus the origin price of its ticket category, shown
     * in the panel header and in the selected-ticket line.
     */
    private String mCurrentCategoryAreaName;

    private TicketGroup mCurrentTicket;

    private ChooseTicketSeatMapViewModel viewModel;

    /**
     * Pixel snap heights of the purchase panel, computed in initView; the animate height is the
     * point above which the selected-ticket summary is fully replaced by the list header.
     */
    private int mFooterMinHeight;
    private int mFooterMiddleHeight;
    private int mFooterAnimateHeight;
    private int mFooterMaxHeight;

    private View mBackgroundMask;
    private ImageView mPriceMarkerTip;

    private TicketListAdapter mTicketListAdapter;

    private int mCurrentTicketNum;

    private CountDownTimer toastTimer;
    /**
     * True while the hint toast is shown after an animated entry, so a second animated show
     * request returns early instead of replaying the fade-in or restarting its timer.
     */
    private boolean isToastAnimatedIn = false;

    /**
     * Together these ensure the colour-area hint appears once, only after the map is ready and the
     * fragment is visible to the user, whichever of the two happens last.
     */
    private boolean isFirstTimeInitToast = true;
    private boolean isUserVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or non-numeric activity id ends the screen, since every fetch depends on it;
        // the other ids fall back to defaults.
        try {
            mTargetActivityId = Integer.parseInt(getValueFromScheme(KEY_ACTIVITY_ID));
        } catch (Exception ex) {
            finish();
        }
        try {
            mTargetEventId = Integer.parseInt(getValueFromScheme(KEY_ACTIVITY_EVENT_ID));
        } catch (Exception ex) {
            mTargetEventId = 0;
        }

        try {
            mTargetTicketGroupId = Integer.parseInt(getValueFromScheme(KEY_TICKET_GROUP_ID));
        } catch (Exception ex) {
            mTargetTicketGroupId = 0;
        }

        try {
            mTargetShopId = Integer.parseInt(getValueFromScheme("shopId"));
        } catch (Exception ex) {
            mTargetShopId = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Mapbox must be initialised before the layout containing the map view is inflated.
        Mapbox.getInstance(getContext(), "YOUR_MAPBOX_ACCESS_TOKEN");
        mRootView = (ConstraintLayout) inflater.inflate(R.layout.layout_seat_map, container, false);
        // Order matters: initView creates the view model and computes the footer heights that
        // setListener registers as snap points, and fetch needs the view model.
        findView();
        initView();
        setListener();
        fetch();

        // The map view receives the saved state so it can restore itself; its later lifecycle
        // calls are forwarded in onSaveInstanceState, onLowMemory and onDestroyView.
        mSeatMapView.onCreate(savedInstanceState);
        // Registration here is balanced by the unregister in onDestroyView, so event callbacks
        // only arrive while the view exists.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        // The view model may not exist yet if the hint is set before onCreateView; in that case
        // the seat-map-ready observer shows the toast instead.
        if (isFirstTimeInitToast && isVisibleToUser && viewModel != null) {
            // getValue can be null before the map reports ready, and unboxing it throws; the catch
            // absorbs that case.
            try {
                MutableLiveData<Boolean> liveIsSeatMapReady = viewModel.getSeatMapReady();
                if (liveIsSeatMapReady != null && liveIsSeatMapReady.getValue()) {
                    isFirstTimeInitToast = false;
                    showToastView(true, true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void findView() {
        mTvEvent = mRootView.findViewById(R.id.tv_event);
        mRvTicketList = mRootView.findViewById(R.id.rv_ticket_list);
        mEventsHorizontalView = mRootView.findViewById(R.id.ttf_show_sessions_tabLayout);
        mSeatMapView = mRootView.findViewById(R.id.wv_seat_map);

        mLayoutPurchase = mRootView.findViewById(R.id.sl_seatmap_purchase_view_touch);
        mBtnSortDefault = mRootView.findViewById(R.id.btn_sort_default);
        mBtnSortPriceFirst = mRootView.findViewById(R.id.btn_sort_price_first);
        mBtnSortSeatFirst = mRootView.findViewById(R.id.btn_sort_seat_first);

        mLayoutSeatMapFooter = mRootView.findViewById(R.id.layout_seat_map_footer);

        mCurrentCategoryText = mRootView.findViewById(R.id.tv_ticket_category);
        mPriceMarkerTip = mRootView.findViewById(R.id.iv_price_marker_tip);

        mBackgroundMask = mRootView.findViewById(R.id.view_background_mask);
    }

    @Override
    public void initView() {
        // Scoped to this fragment, so the fetched LiveData values survive view recreation for as
        // long as the fragment lives.
        viewModel = ViewModelProviders.of(this).get(ChooseTicketSeatMapViewModel.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvTicketList.setLayoutManager(layoutManager);
        mTicketListAdapter = new TicketListAdapter();
        mTicketListAdapter.bindToRecyclerView(mRvTicketList);

        // The empty view is shown by the adapter whenever its data list is empty.
        mTicketListAdapter.setEmptyView(R.layout.item_empty_ticket, mRvTicketList);

        // A negative top margin of toolbar (44dp) plus status bar plus 1dp pulls the dimming mask
        // up over the title area so it covers the whole screen.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBackgroundMask.getLayoutParams();
        params.topMargin = (ConvertUtils.dp2px(44.0f) + BarUtils.getStatusBarHeight(getContext()) + ConvertUtils.dp2px(1.0f)) * -1;
        mBackgroundMask.setLayoutParams(params);

        // Example on a 2000px-tall screen at density 3 with a 72px status bar: min 315px, middle
        // 900px, animate 700px, max 2000 - 132 - 72 - 174 = 1622px.
        mFooterMinHeight = ConvertUtils.dp2px(105);
        mFooterMiddleHeight = (int) (DisplayUtils.getScreenHeight(false) * 0.45f);
        mFooterMaxHeight = DisplayUtils.getScreenHeight(false) - ConvertUtils.dp2px(44) - BarUtils.getStatusBarHeight(getContext()) - ConvertUtils.dp2px(58);
        mFooterAnimateHeight = (int) (DisplayUtils.getScreenHeight(false) * 0.35f);
    }

    /**
     * Called from both the activity-bean and seat-map-ready observers, so the work happens only
     * once both values exist; either order of arrival works.
     */
    private void refresh(ActivityBean activityBean,Boolean isSeatMapReady){
        if (isSeatMapReady == null || !isSeatMapReady) return;
        if(activityBean == null) return;
        mActivityBean = activityBean;
        // updateView picks mCurrentActivityEvent, which the branch below and getData both rely on.
        updateView();

        // With several events a horizontal picker is shown; with one, only its specification text.
        if (mActivityBean.getEvents().size() > 1) {
            mTvEvent.setVisibility(View.GONE);
            mEventsHorizontalView.setVisibility(View.VISIBLE);
            mEventsHorizontalView.bindData(activityBean, mCurrentActivityEvent);
        } else {
            mTvEvent.setVisibility(View.VISIBLE);
            mTvEvent.setText(mCurrentActivityEvent != null ? mCurrentActivityEvent.getSpecification() : null);
            mEventsHorizontalView.setVisibility(View.GONE);
        }
        // Requests the seat map for the chosen event; the result arrives through the seat-map
        // observer.
        getData();
    }

    private void fetch(){
        viewModel.fetchActivityInfo(mTargetActivityId,mTargetShopId);
        viewModel.fetchChooseTicketStock(mTargetActivityId);
    }

    @Override
    public void setListener() {
        // Lets the map view follow this fragment's lifecycle events.
        getLifecycle().addObserver(mSeatMapView);

        viewModel.getMActivityBean().observe(this.getViewLifecycleOwner(), activityBean -> {
            if(activityBean == null) return;
            Boolean isSeatMapReady = viewModel.getSeatMapReady().getValue();
            refresh(activityBean,isSeatMapReady);

            // Analytics are sent on every non-null activity value, even when the map is not ready
            // and refresh returns early.
            PNSensorsDataAPI.Companion.track("ChooseTicket", new JsonGenerator("choose_seat_way", "选排").put("activity_id", activityBean.getId()).put("activity_name", activityBean.getShortname()).put("pubactivity_id", activityBean.getCityId()).get());
        });

        viewModel.getSeatMapReady().observe(this.getViewLifecycleOwner(), isSeatMapReady -> {
            ActivityBean activityBean = viewModel.getMActivityBean().getValue();
            refresh(activityBean,isSeatMapReady);
            try {
                // A null isSeatMapReady would throw on unboxing here, which the catch absorbs.
                if (isFirstTimeInitToast && isUserVisible && isSeatMapReady) {
                    isFirstTimeInitToast = false;
                    showToastView(true, true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        viewModel.getMCurrentPayment().observe(this.getViewLifecycleOwner(), currentPayment -> {
            if (currentPayment == null) {
                return;
            }
            // The credit-pay amount is refetched on every payment change, including a zero
            // payment.
            viewModel.fetchCreditPayAmount();

            // Zero means no ticket is selected, so the submit button is disabled and the amount
            // cleared.
            if (currentPayment > 0) {
                mLayoutSeatMapFooter.setBtnSubmitEnable(true);
                String totalCostString = Utils.valueOf(currentPayment) + "元";
                //SpannableString 末尾的"元"字变成14sp并使用灰色
                SpannableString spannableString = new SpannableString(totalCostString);
                final int splitStringIndex = totalCostString.length() - 1;
                spannableString.setSpan(
                        new AbsoluteSizeSpan(14, true),
                        splitStringIndex,
                        totalCostString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                try {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_3)), splitStringIndex, totalCostString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                mLayoutSeatMapFooter.setAmount(spannableString);
            } else {
                mLayoutSeatMapFooter.setBtnSubmitEnable(false);
                mLayoutSeatMapFooter.setAmount("");
            }
        });

        viewModel.getShowCreditPayIcon().observe(this.getViewLifecycleOwner(), isShowSuoxin -> {
            mLayoutSeatMapFooter.setCreditPayVisibility(isShowSuoxin);
        });

        viewModel.getMSeatMapBean().observe(this.getViewLifecycleOwner(), seatMapBean -> {
            // Without GeoJSON nothing is drawn; without tickets the map is drawn but the previous
            // ticket lists and selection are left untouched.
            if (seatMapBean == null || seatMapBean.getGeoJson() == null) return;

            mSeatMapView.setData(seatMapBean);

            if (seatMapBean.getTickets() == null || seatMapBean.getTickets().size() <= 0) return;

            mTickets.clear();
            mTickets.addAll(seatMapBean.getTickets());
            mTicketCategory.clear();
            mTicketCategory.addAll(seatMapBean.getTicketCategories());

            // A new seat map resets the selection: no ticket, one ticket, no area.
            setCurrentTicket(null);
            mCurrentTicketNum = 1;
            mCurrentSelectedAreaId = -1;

            // Only tickets the helper accepts as active with a positive number are shown on the
            // map and offered before any area is chosen.
            mActiveTickets = ChooseTicketSeatMapTicketFilterHelper.Companion.filterActiveTicketsWithPositiveNumber(mTickets);
            for (TicketGroup ticket : mActiveTickets) {
                // Preselects the ticket group named by the launch scheme; without a break, the
                // last match wins. The field is set directly, so the map and list are not told
                // here, while updateCategoryAndTicketUI below uses it for payment and footer text.
                if (mTargetTicketGroupId > 0 && mTargetTicketGroupId == ticket.findAdaptiveId()) {
                    mCurrentTicket = ticket;
                }
            }
            setPurchaseViewVisibility(false);
            mSeatMapView.setActiveTickets(mActiveTickets);
            updateCategoryAndTicketUI();
        });

        viewModel.getMStockBean().observe(this.getViewLifecycleOwner(), stockBean -> {
            if(stockBean==null) return;
            // The stock tip is shown by a timer on the hosting activity, and only when that host
            // is ChooseTicketB2CActivity and the tip has text.
            if(stockBean.isShowTips()&&!TextUtils.isEmpty(stockBean.getContent())&&getActivity() instanceof ChooseTicketB2CActivity){
                ((ChooseTicketB2CActivity)getActivity()).startTimer(stockBean.getContent());
            }
        });

        mPriceMarkerTip.setOnClickListener(v -> {
            // Each tap flips marker visibility on the map and swaps the tip icon to match.
            showPriceMarker = !showPriceMarker;
            mSeatMapView.showShowPriceMarker(showPriceMarker);

            if (showPriceMarker) {
                mPriceMarkerTip.setImageResource(R.drawable.icon_price_marker_tip);
            } else {
                mPriceMarkerTip.setImageResource(R.drawable.icon_price_marker_tip_close);
            }
        });

        // 根据底部购票面板的高度切换已选票信息/列表头部的显示、背景遮罩和地图缩放
        mLayoutPurchase.setListener(currentHeightDP -> {
            // The listener reports height in dp; it is converted once so all comparisons use the
            // pixel snap heights.
            int currentHeightPx = ConvertUtils.dp2px(currentHeightDP);
            if (currentHeightPx < 0) {
                return;
            }
            if (currentHeightPx <= mFooterAnimateHeight) {
                mLayoutSeatMapFooter.setVisibilityOfSelectedTicket(true);
                mLayoutSeatMapFooter.setVisibilityOfFooterHeader(true);

                // Linear fade from 10px above the min height up to the animate height. With min
                // 315 and animate 700, a height of 512 gives (512 - 325) / (700 - 325) ≈ 0.5, so
                // header and selected-ticket summary are each half opaque.
                float alpha = (float) (currentHeightPx - (mFooterMinHeight + 10)) / (float) (mFooterAnimateHeight - (mFooterMinHeight + 10));
                // Clamped because heights below min + 10 give a negative value.
                alpha = Math.max(0, Math.min(alpha, 1.0f));
                mLayoutSeatMapFooter.setAlphaOfFooterHeader(alpha);
                mLayoutSeatMapFooter.setAlphaOfSelectedTicket(1.0f - alpha);

                // At zero alpha the header is hidden too, so it no longer takes touches.
                if (alpha == 0) {
                    mLayoutSeatMapFooter.setVisibilityOfFooterHeader(false);
                } else {
                    mLayoutSeatMapFooter.setVisibilityOfFooterHeader(true);
                }
            } else {
                mLayoutSeatMapFooter.setVisibilityOfSelectedTicket(false);
                mLayoutSeatMapFooter.setVisibilityOfFooterHeader(true);
            }

            // The mask appears only above the middle snap height, growing darker toward the max:
            // at 1500 of 1622px its alpha is 1500 / 1622 * 0.6 ≈ 0.55.
            if (currentHeightPx <= mFooterMiddleHeight + 10) {
                mBackgroundMask.setVisibility(View.GONE);
            } else {
                mBackgroundMask.setVisibility(View.VISIBLE);
                mBackgroundMask.setAlpha(((float) currentHeightPx / (float) mFooterMaxHeight) * 0.6f);
            }

            // Map padding changes only when the panel is within 10px of the middle or min snap
            // height; heights in between keep the last padding.
            if (currentHeightPx >= mFooterMiddleHeight - 10 && currentHeightPx <= mFooterMiddleHeight + 10) {
                scaleMap(true);
            } else if (currentHeightPx >= mFooterMinHeight - 10 && currentHeightPx <= mFooterMinHeight + 10) {
                scaleMap(false);
            }

            LogUtils.d(TAG, "currentHeightPx is " + currentHeightPx);
        });

        // Tapping the dimmed area moves the panel on to its next snap height.
        mBackgroundMask.setOnClickListener(v -> mLayoutPurchase.smoothScrollToNextHeight());
        // Load-more ends at once, so the list is never paged.
        mTicketListAdapter.setOnLoadMoreListener(() -> mTicketListAdapter.loadMoreEnd(), mRvTicketList);

        mLayoutPurchase.initTouch(mRootView.findViewById(R.id.cl_sort_price_header_touch), true);
        // The three snap heights are registered in ascending order; smoothScrollToTargetIndex(1)
        // elsewhere targets the second registered height.
        mLayoutPurchase.addDistanceHeightValue(mFooterMinHeight, false);
        mLayoutPurchase.addDistanceHeightValue(mFooterMiddleHeight, false);
        mLayoutPurchase.addDistanceHeightValue(mFooterMaxHeight, false);

        mLayoutPurchase.setMinScrollHeight(mFooterMinHeight, false);
        mLayoutPurchase.setMaxScrollHeight(mFooterMaxHeight, false);

        mSeatMapView.setHandler(new SeatMapViewHandler() {
            @Override
            public void onSelectRow(JSONObject data) {

            }

            @Override
            public void onReady() {
                // postValue is used because this callback may not come on the main thread; the
                // observer then runs refresh and the first-time hint.
                viewModel.getSeatMapReady().postValue(true);
            }

            @Override
            public void onSelectArea(int areaId, String seatName) {
                // A tap outside any ticketed area only repeats the hint to pick a coloured area.
                if (areaId <= 0) {
                    showToastView(true, true);
                } else if (mCurrentSelectedAreaId == areaId) {
                    resetToUnSelectedState();
                } else {
                    mCurrentSelectedAreaId = areaId;
                    // Replaces the active list with this area's tickets; the category of the first
                    // ticket decides the price shown in the label.
                    mActiveTickets = ChooseTicketSeatMapTicketFilterHelper.Companion.filterActiveTicketsByAreaId(mTickets, areaId);
                    mCurrentCategoryAreaName = seatName;
                    if (mActiveTickets.size() > 0) {
                        viewModel.setCurrentTicketCategory(ChooseTicketSeatMapTicketFilterHelper.Companion.getCurrentTicketCategory(mTicketCategory, mActiveTickets.get(0).getTicketCategoryId()));
                        try {
                            // The label gets the category's origin price appended; if no category
                            // is found the getter throws, the catch leaves the plain area name,
                            // and the view model's category stays unchanged.
                            mCurrentCategoryAreaName = mCurrentCategoryAreaName + StringUtils.valueOf(viewModel.getCurrentTicketCategory().getOriginPrice()) + "票档";
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Greys every section before the purchase view takes over the highlight state.
                    mSeatMapView.fillAllSectionWithUnSelected();
                    updatePurchaseView();
                    // Analytics read the current ticket and category; any null there is absorbed
                    // inside saSeatMapClick.
                    saSeatMapClick();
                }
            }
        });

        mRvTicketList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A random-ticket package maps to its first random ticket, or null if it has none,
                // which clears the selection.
                setCurrentTicket(transformTicketPackageToTicketGroup(mTicketListAdapter.getData().get(position)));
                PNViewEventRecorder.onClick("商品", ChooseTicketSeatMapFragment.class);
            }
        });

        mLayoutSeatMapFooter.setListener(new OnFooterListener() {
            @Override
            public void onBtnClose() {
                resetToUnSelectedState();
            }

            @Override
            public void onNumberChange(int number) {
                // Stores the count from the footer picker and recalculates payment and footer
                // text; analytics are skipped without a ticket.
                mCurrentTicketNum = number;
                updateCategoryAndTicketUI();
                if(mCurrentTicket==null) return;
                // Price type compares sale with origin price: below is a discount, above a
                // premium, equal the original price.
                PNSensorsDataAPI.Companion.track("UnitClick", new JsonGenerator("activity_id", mActivityBean.getId())
                        .put("choose_seat_way", "选排")
                        .put("activity_event_id", mCurrentActivityEvent.getId())
                        .put("price_type", mCurrentTicket.getSalePrice()<mCurrentTicket.getOriginPrice()?"折扣":(mCurrentTicket.getSalePrice()>mCurrentTicket.getOriginPrice()?"溢价":"原价"))
                        .put("ticket_num",number)
                        .put("order_amount",viewModel.getMCurrentPayment().getValue())
                        .get());
            }

            @Override
            public void onBtnSubmitClick() {
                submit();
                PNViewEventRecorder.onClick("结算", ChooseTicketSeatMapFragment.class);
            }
        });

        // Sort codes: 100 default, 101 price first, 102 seat first; each sorts the current active
        // tickets, not the list already shown.
        mBtnSortDefault.setOnClickListener(v -> {
            changeSortMode(100, mActiveTickets);
        });

        mBtnSortPriceFirst.setOnClickListener(v -> {
            changeSortMode(101, mActiveTickets);
        });

        mBtnSortSeatFirst.setOnClickListener(v -> {
            changeSortMode(102, mActiveTickets);
        });
    }

    /**
     * Returns to the state before any area was tapped: all positive-number tickets become active
     * again, the map's highlight resets, the panel slides away and the mask hides.
     */
    private void resetToUnSelectedState() {
        mCurrentSelectedAreaId = -1;
        setCurrentTicket(null);

        setPurchaseViewVisibility(false);

        mActiveTickets = ChooseTicketSeatMapTicketFilterHelper.Companion.filterActiveTicketsWithPositiveNumber(mTickets);

        mSeatMapView.resetToNormal();
        mBackgroundMask.setVisibility(View.GONE);
    }

    /**
     * Wraps each ticket group as a ticket-group-type package, since the list adapter works on
     * packages.
     */
    private List<TicketPackage> transformTicketGroupListToTicketPackageList(List<TicketGroup> ticketGroupList) {
        List<TicketPackage> list = new ArrayList<>();
        for (TicketGroup ticketGroup : ticketGroupList) {
            TicketPackage tp = new TicketPackage();
            tp.setType(TicketPackage.TYPE_TICKETGROUP);
            tp.setTicket(ticketGroup);
            list.add(tp);
        }

        return list;
    }

    private TicketPackage transformTicketGroupToTicketPackage(TicketGroup ticketGroup) {
        TicketPackage tp = new TicketPackage();
        tp.setType(TicketPackage.TYPE_TICKETGROUP);
        tp.setTicket(ticketGroup);
        return tp;
    }

    private TicketGroup transformTicketPackageToTicketGroup(TicketPackage tp) {
        // Unknown package types yield null, which callers treat as no ticket.
        if (tp.getType() == TicketPackage.TYPE_TICKETGROUP) {
            return tp.getTicket();
        } else if (tp.getType() == TicketPackage.TYPE_RANDOMTICKET) {
            return tp.getRandomTicket() != null && tp.getRandomTicket().size() > 0 ? tp.getRandomTicket().get(0) : null;
        }
        return null;
    }

    private void changeSortMode(int SortMode, List<TicketGroup> tickets) {
        // Needs a context to resolve colours; a detached fragment changes nothing.
        if (getContext() == null) return;

        // The adapter receives a fresh package list together with the mode.
        mTicketListAdapter.setSortMode(SortMode, transformTicketGroupListToTicketPackageList(tickets));
        // All three buttons are reset to white with the normal text colour, then only the one
        // matching the mode is highlighted, so exactly one shows as active for codes 100 to 102.
        mBtnSortDefault.setSolid(ContextCompat.getColor(getContext(), com.miridor.map.R.color.white));
        mBtnSortDefault.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_2));
        mBtnSortPriceFirst.setSolid(ContextCompat.getColor(getContext(), com.miridor.map.R.color.white));
        mBtnSortPriceFirst.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_2));
        mBtnSortSeatFirst.setSolid(ContextCompat.getColor(getContext(), com.miridor.map.R.color.white));
        mBtnSortSeatFirst.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_2));

        if (SortMode == 101) {
            mBtnSortPriceFirst.setSolid(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.light_pink_solid));
            mBtnSortPriceFirst.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_red));
        }

        if (SortMode == 102) {
            mBtnSortSeatFirst.setSolid(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.light_pink_solid));
            mBtnSortSeatFirst.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_red));
        }

        if (SortMode == 100) {
            mBtnSortDefault.setSolid(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.light_pink_solid));
            mBtnSortDefault.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_red));
        }
    }

    /**
     * Fires for any posted ActivityEventBean, whether or not the fragment is visible; the
     * reference check skips a repost of the same event object.
     */
    @Subscribe
    public void onEventSelectListener(ActivityEventBean event) {
        if (event != null && mCurrentActivityEvent != event) {
            mCurrentActivityEvent = event;
            mTvEvent.setText(mCurrentActivityEvent.getSpecification());
            // An event without tickets shows the empty view and hides the panel instead of
            // requesting a seat map.
            if (!mCurrentActivityEvent.getHasTicket()) {
                showEmptyView(true);
                setPurchaseViewVisibility(false);
            } else {
                showEmptyView(false);
                getData();
            }
        }
    }

    @Subscribe
    public void onChooseTicketDateEvent(ChooseTicketDateEvent event) {
        // Unlike the listener above, ignores date events while the fragment is not visible to the
        // user.
        if (!getUserVisibleHint() || event == null) {
            return;
        }
        if (mCurrentActivityEvent != event.getActivityEvent()) {
            mCurrentActivityEvent = event.getActivityEvent();
            mTvEvent.setText(mCurrentActivityEvent.getSpecification());
            if (!mCurrentActivityEvent.getHasTicket()) {
                showEmptyView(true);
                setPurchaseViewVisibility(false);
            } else {
                showEmptyView(false);
                getData();
            }
            try {
                // Analytics failures, such as a not-yet-loaded activity bean, are caught so they
                // cannot break the event switch.
                PNSensorsDataAPI.Companion.track("ActivityEventClick", new JsonGenerator("choose_seat_way","选排")
                        .put("activity_id",mActivityBean.getId())
                        .put("activity_event_id",mCurrentActivityEvent.getId())
                        .put("activity_start_time",TimeUtils.millis2String(mCurrentActivityEvent.getStart()))
                        .get());
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void updateView() {
        // An activity without tickets shows the empty view and keeps the previous event, if any.
        if (!mActivityBean.hasTicket()) {
            showEmptyView(true);
            return;
        }
        if(mActivityBean.getHasTicketEvents().size()>0) {
            // With a target event id above zero, only that exact event is picked and others are
            // skipped; otherwise the first event reporting tickets wins. Example: no target and
            // events [A without tickets, B with tickets] picks B.
            for (ActivityEventBean item : mActivityBean.getHasTicketEvents()) {
                if (mTargetEventId > 0 && mTargetEventId == item.getId()) {
                    mCurrentActivityEvent = item;
                    break;
                } else if (mTargetEventId > 0) continue;

                if (!item.getHasTicket()) continue;
                mCurrentActivityEvent = item;
                break;
            }

            // If nothing matched and no event was chosen before, falls back to the first event in
            // the ticketed list.
            if (mCurrentActivityEvent == null) {
                mCurrentActivityEvent = mActivityBean.getHasTicketEvents().get(0);
            }

            mTvEvent.setText(mCurrentActivityEvent != null ? mCurrentActivityEvent.getSpecification() : null);
        }
    }

    @Override
    protected void refreshData() {

    }

    private void updatePurchaseView() {
        // A non-empty area shows its tickets and raises the panel to index 1; an empty area hides
        // it.
        if (mActiveTickets.size() > 0) {
            mTicketListAdapter.setNewData(transformTicketGroupListToTicketPackageList(mActiveTickets));
            setPurchaseViewVisibility(true);
            mLayoutPurchase.smoothScrollToTargetIndex(1);
        } else {
            setPurchaseViewVisibility(false);
        }
        // Keeps the current ticket if the new active list contains it, otherwise selects the first
        // row of the adapter's list, or none if that list is empty.
        if (!mActiveTickets.contains(mCurrentTicket)) {
            setCurrentTicket(null);
            mTicketListAdapter.getData();
            if (mTicketListAdapter.getData().size() > 0) {
                setCurrentTicket(transformTicketPackageToTicketGroup(mTicketListAdapter.getData().get(0)));
            }
        } else {
            setCurrentTicket(mCurrentTicket);
        }
        mCurrentCategoryText.setText(mCurrentCategoryAreaName);
    }

    private void setPurchaseViewVisibility(boolean isVisible) {
        // Stops any running footer animation before starting the next one.
        mLayoutSeatMapFooter.clearAnimation();
        if (isVisible) {
            // Early returns stop a repeated request from replaying the slide animation.
            if (mLayoutPurchase.getVisibility() == View.VISIBLE) {
                return;
            }
            mLayoutPurchase.setVisibility(View.VISIBLE);
            // Starts the footer one container height below its rest position, then slides it up
            // over 300ms and snaps the panel to index 1.
            mLayoutSeatMapFooter.setTranslationY(mLayoutPurchase.getHeight());
            mLayoutSeatMapFooter.setVisibility(View.VISIBLE);
            mLayoutSeatMapFooter.animate().translationY(0).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLayoutPurchase.smoothScrollToTargetIndex(1);
                }
            });
        } else {
            if (mLayoutPurchase.getVisibility() == View.INVISIBLE) {
                return;
            }
            // The container stays visible during the slide-down and becomes INVISIBLE only at the
            // end; INVISIBLE keeps its measured height, which the next slide-in reads.
            mLayoutPurchase.setVisibility(View.VISIBLE);
            mLayoutSeatMapFooter.setVisibility(View.VISIBLE);
            mLayoutSeatMapFooter.animate().translationY(mLayoutPurchase.getHeight()).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLayoutPurchase.setVisibility(View.INVISIBLE);
                    // With the panel gone the map goes back to the padding used for the min
                    // height.
                    scaleMap(false);
                }
            });
        }
    }

    /**
     * Bottom padding keeps the map content in the area above the panel: the middle height when the
     * panel is half open, otherwise the min height plus 20dp.
     */
    private void scaleMap(boolean isMiddle) {
        if (isMiddle) {
            mSeatMapView.setMapPaddingBottom(0, mFooterMiddleHeight);
        } else {
            mSeatMapView.setMapPaddingBottom(0, mFooterMinHeight + ConvertUtils.dp2px(20.0f));
        }
    }

    private void setCurrentTicket(TicketGroup ticket) {
        mCurrentTicket = ticket;
        // The map, the list's highlight and the footer picker are all updated together, so this is
        // the method to use when the selection changes.
        mSeatMapView.setTicket(ticket);
        mTicketListAdapter.setCurrentTicketGroup(ticket);
        mTicketListAdapter.notifyDataSetChanged();
        if (mCurrentTicket != null) {
            // The picker is reset to the first of the ticket's available numbers;
            // mCurrentTicketNum itself is not changed here.
            mLayoutSeatMapFooter.setAvailableArrayAndIndex(mCurrentTicket.getAvailableNumbers(), 0);
            mLayoutSeatMapFooter.setVisibilityOfSpeedExpressIcon(mCurrentTicket.getSpeedExpress());
        }
    }

    private void updateTicketPayment() {
        if (mCurrentTicket != null) {
            // Payment is price times count; when the count is one less than the selling amount the
            // split-order fee is added. Example: price 100, count 2, selling amount 3, fee 5 gives
            // 205.
            double payment = ArithmeticUtils.mul(mCurrentTicket.getSalePrice(), mCurrentTicketNum);
            if (mCurrentTicket.getSellingAmount() - 1 == mCurrentTicketNum) {
                payment = ArithmeticUtils.add(payment, mCurrentTicket.getSplitOrderFee());
                mLayoutSeatMapFooter.updateSplitOrderFee(mCurrentTicket.getSplitOrderFee());
            } else {
                mLayoutSeatMapFooter.updateSplitOrderFee(0.0);
            }
            // setValue runs the payment observer synchronously on the main thread when it is
            // active, updating the footer amount and submit button.
            viewModel.getMCurrentPayment().setValue(payment);
        } else {
            viewModel.getMCurrentPayment().setValue(0d);
        }
    }

    /**
     * Payment goes first, since later analytics read the payment LiveData.
     */
    private void updateCategoryAndTicketUI() {
        updateTicketPayment();
        updateContinuousSeatDesc();
        updateOriginPrice();
        updateSelectedTicketUI();
    }

    private void updateContinuousSeatDesc() {
        // Activities without seat assignment show no seat description; with no current ticket the
        // previous text is left as is.
        if (mCurrentTicket != null && mActivityBean != null && !mActivityBean.isHasSeat()) {
            mLayoutSeatMapFooter.setContinuousSeatDesc("");
        } else if (mCurrentTicket != null) {
            if (mCurrentTicket.getAddition().isIsContinuousSeat()) {
                // Up to three tickets get the guaranteed-adjacent text, four or more the
                // best-effort text.
                if (mCurrentTicketNum <= 3) {
                    mLayoutSeatMapFooter.setContinuousSeatDesc("3张以内保证连座");
                } else {
                    mLayoutSeatMapFooter.setContinuousSeatDesc("3张以上尽可能连座");
                }
            } else {
                mLayoutSeatMapFooter.setContinuousSeatDesc("当前选中库存不连座");
            }
        }
    }

    private void updateSelectedTicketUI() {
        if (this.mCurrentTicket != null) {
            // Example: area label, ticket area name and a count of 2 joined by spaces with the
            // unit suffix.
            String desc = mCurrentCategoryAreaName + " " + this.mCurrentTicket.getAreaName() + " " + mCurrentTicketNum + "张";
            mLayoutSeatMapFooter.setCurrentSelectedTicketName(desc);
            String color = ChooseTicketSeatMapTicketFilterHelper.Companion.getColorByTicketCategoryId(mTicketCategory, this.mCurrentTicket.getTicketCategoryId());
            // Color.parseColor throws on a malformed string; the catch then keeps the previous
            // background.
            if (!TextUtils.isEmpty(color)) {
                try {
                    int ticketColor = Color.parseColor(color);
                    mLayoutSeatMapFooter.setSelectedTicketBackgroundColor(ticketColor);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void updateOriginPrice() {
        if (this.mCurrentTicket != null) {
            mLayoutSeatMapFooter.setOriginalPriceDesc(Utils.valueOf(this.mCurrentTicket.getSalePrice()) + "元/张");
        }
    }

    @Override
    public void getData() {
        // Requires mCurrentActivityEvent to be set, which updateView or an event callback does
        // first.
        viewModel.fetchActivityEventSeatMap(mCurrentActivityEvent.getId(), mTargetShopId);
    }

    private void showEmptyView(boolean isShow) {
        if (isShow) {
            FrameLayout layout = mRootView.findViewById(R.id.fl_empty_container);
            if(layout!=null){
                layout.setVisibility(View.VISIBLE);
                // Clearing before inflating keeps repeated calls from stacking empty views.
                layout.removeAllViews();
                View footer = LayoutInflater.from(getContext()).inflate(R.layout.empty_ticket, layout, true);
                // The empty listener makes the view clickable so it takes the taps instead of the
                // views beneath it.
                footer.setOnClickListener(v -> {
                });
            }
        } else {
            FrameLayout layout = mRootView.findViewById(R.id.fl_empty_container);
            if(layout!=null) {
                layout.removeAllViews();
                layout.setVisibility(View.GONE);
            }
        }
    }

    private void showToastView(boolean isShow, boolean animated) {
        if (mRootView == null) return;
        FrameLayout layout = mRootView.findViewById(R.id.fl_container_toast);
        if (layout == null) {
            return;
        }
        if (isShow) {
            layout.setVisibility(View.VISIBLE);
            // The toast content is re-inflated on every show request.
            layout.removeAllViews();
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.view_toast_choose_ticket, layout, true);
            if (footer != null) {
                footer.setBackgroundResource(com.miridor.lib.R.drawable.toast_bg);
                TextView tvMessage = footer.findViewById(R.id.tv_message);
                if (tvMessage != null) {
                    tvMessage.setText("请选择彩色区域，灰色区域暂无库存");
                }
                if (animated) {
                    // An animated show while the toast is already in returns before the timer
                    // restarts, so repeated taps do not extend its display.
                    if (!isToastAnimatedIn) {
                        layout.clearAnimation();
                        layout.setAlpha(0);
                        layout.setTranslationY(-50);
                        // Slides down 50px while fading in over 300ms.
                        layout.animate().translationY(0).alpha(1).setDuration(300L);
                    } else {
                        return;
                    }
                } else {
                    layout.setAlpha(1);
                }
                isToastAnimatedIn = true;
            }
            // Every show path that reaches here restarts the two-second auto-hide timer.
            startToastTimer();
        } else {
            // Hiding only fades and shifts the container; it stays VISIBLE with zero alpha.
            isToastAnimatedIn = false;
            if (animated) {
                layout.clearAnimation();
                layout.animate().translationY(-50).alpha(0).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            } else {
                layout.setAlpha(0);
            }
        }
    }

    private void startToastTimer() {
        // Cancelling first keeps only one timer alive, so the toast hides two seconds after the
        // latest show.
        if (toastTimer != null) {
            toastTimer.cancel();
        }
        // Two seconds total with one-second ticks, which only log; onFinish hides the toast with
        // animation.
        toastTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d(TAG, "timer is " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "timer is finish");
                showToastView(false, true);
            }
        }.start();
    }


    private void submit() {
        // Submitting needs both an event and a ticket; otherwise the tap is ignored silently.
        if (mCurrentActivityEvent == null || mCurrentTicket == null) {
            return;
        }
        if (mCurrentTicketNum <= 0) {
            showToast("请选择至少一张票");
            return;
        }
        // The order screen gets the ticket group id and count; analytics follow and cannot block
        // navigation.
        NavigationHelper.goToOrder(getContext(), mCurrentTicket.findAdativeTicketGroupId(), mCurrentTicketNum);
        // send analytics
        try {
            TicketGroup.AdditionBean additionBean = mCurrentTicket.getAddition();
            // A missing addition counts as not continuous.
            boolean isContinuousSeat = additionBean != null ? additionBean.isIsContinuousSeat() : false;
            PNSensorsDataAPI.Companion.track("CheckoutClick", new JsonGenerator()
                    .put("quantity_unit", mCurrentTicketNum)
                    .put("choose_seat_way","选排")
                    .put("price_type",mCurrentTicket.getPriceType())
                    .put("is_continuous_seat",isContinuousSeat)
                    .put("activity_event_id",mCurrentActivityEvent.getId())
                    .put("activity_id",mTargetActivityId)
                    .get());
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mSeatMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posting defers the map's destroy until after the current view teardown step.
        mSeatMapView.post(() -> mSeatMapView.onDestroy());
        EventBus.getDefault().unregister(this);
        // Stops a pending toast hide from touching a destroyed view.
        if (toastTimer != null) {
            toastTimer.cancel();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mSeatMapView.onLowMemory();
    }

    private void saSeatMapClick(){
        // send analytics
        try {
            // Rank type reports price first only for mode 101; the other modes are reported as
            // position first.
            PNSensorsDataAPI.Companion.track("SeatMapClick", new JsonGenerator("activity_id", mActivityBean.getId())
                    .put("choose_seat_way", "选排")
                    .put("activity_event_id", mCurrentActivityEvent.getId())
                    .put("activity_start_time",TimeUtils.millis2String(mCurrentActivityEvent.getStart()))
                    .put("ticket_category_id",mCurrentTicket.getTicketCategoryId())
                    .put("ticket_category_spec",viewModel.getCurrentTicketCategory().getOriginPrice())
                    .put("price_type",mCurrentTicket.getPriceType())
                    .put("seat_desc",mCurrentCategoryAreaName)
                    .put("ticket_detail",mCurrentTicket.getAreaName())
                    .put("rank_type",mTicketListAdapter.getSortMode()==101?"价格优先":"位置优先")
                    .put("has_ticket",mActiveTickets.size()>0)
                    .put("min_sales_price",mCurrentTicket.getSalePrice())
                    .put("ticket_num",mCurrentTicketNum)
                    .put("order_amount",viewModel.getMCurrentPayment().getValue())
                    .put("selling_amount",mCurrentTicket.getSellingAmount())
                    .get());
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
