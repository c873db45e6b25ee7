/*
 * Ticket-choosing screen that reads an activity id from its launching scheme, loads that activity,
 * and lets the user pick an event, ticket category and ticket group before handing off to order
 * confirmation. onCreate parses the ids and closes the screen if the activity id is not positive,
 * then binds views, registers listeners and starts the activity request. The activity response
 * fills the info view and the event/category selector, which calls back into selectTicketCategory.
 * That method stores the current event and category, clears the submit view and requests ticket
 * groups for the pair. The submit view then calls selectTicketGroup to update labels and
 * submitTicketGroup to open the order screen with the stored event, category and activity data.
 */
package com.miridor.business.purchase;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.business.purchase.dialog.ChooseTicketTipDialog;
import com.miridor.business.purchase.view.ViewActivityInfo;
import com.miridor.business.purchase.view.ViewChooseTicketSubmit;
import com.miridor.business.purchase.view.ViewEventAndCategorySelector;
import com.miridor.enums.AreaTicketsType;
import com.miridor.interfaces.IViewInit;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.SlideActivity;
import com.miridor.lib.log.Log;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.model.TicketGroup;
import com.miridor.lib.model.TicketPagination;
import com.miridor.services.ActivityService;
import com.miridor.services.ChooseTicketService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:选票
 */
public class ChooseTicketActivitySpecial extends SlideActivity implements IViewInit, ViewEventAndCategorySelector.ISelectTicketCategoryListener, ViewChooseTicketSubmit.ITicketGroupListener {

    private final String TAG = ChooseTicketActivitySpecial.class.getName();

    /**
     * Defaults to 0, so a missing or unparsable activityId fails the positive check in onCreate.
     */
    protected int mTargetActivityId;
    protected int mTargetEventId = -1;
    protected int mTargetTicketCategoryId = -1;
    private ActivityBean mActivityBean;
    private ViewActivityInfo mViewActivityInfo;
    private ViewEventAndCategorySelector mViewEventAndCategorySelector;
    private LinearLayout mLayTips;
    private TextView mIconPrice;
    private TextView mTvContinuousSeat;
    private LinearLayout mLayCount;
    private TextView mTvCountTitle;
    private TextView mTvCountContent;
    private ImageView mIvCountFlag;
    private TextView mBtnConfirm;
    private TextView mTvDeliverNotice;
    private ViewChooseTicketSubmit mViewChooseTicketSubmit;
    private TextView mTvTicketGroupDesc;

    /**
     * Holds the latest ticket request so a newer category selection can cancel it before issuing
     * its own.
     */
    private Call<TicketPagination> ticketCall;
    /**
     * Sent as the page number with every ticket request; nothing here changes it, so each request
     * asks for page 1 with PAGE_SIZE (10) items.
     */
    private int mPageIndex = 1;
    private final int PAGE_SIZE = 10;

    private int mTotalNum = 0;

    /**
     * Both current-selection fields are written only by selectTicketCategory and read by
     * submitTicketGroup, which does nothing while either is null.
     */
    private ActivityEventBean mCurrentActivityEvent;
    private TicketCategory mCurrentTicketCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three parses share one try, so the first missing or non-numeric value
        // (Integer.parseInt throws NumberFormatException, including on null) leaves that id and
        // every later one at its default.
        try {
            mTargetActivityId = Integer.parseInt(getValueFromScheme("activityId"));
            mTargetEventId = Integer.parseInt(getValueFromScheme("eventId"));
            mTargetTicketCategoryId = Integer.parseInt(getValueFromScheme("ticketCategoryId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mTargetActivityId <= 0) {
            Log.d(TAG, "参数错误,activityId <= 0");
            finish();
            return;
        }
        // Returning before this line means a rejected activity id never inflates the layout.
        setContentView(R.layout.layout_choose_ticket_special);

        // findView must run before setListener because listeners attach to the found views, and
        // getData runs last so its callbacks find views ready to bind.
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        mViewActivityInfo = (ViewActivityInfo) findViewById(R.id.view_activity_info);
        mViewEventAndCategorySelector = (ViewEventAndCategorySelector) findViewById(R.id.view_event_and_category_selector);
        mViewChooseTicketSubmit = (ViewChooseTicketSubmit) findViewById(R.id.view_choose_ticket_submit);
        mLayTips = (LinearLayout) findViewById(R.id.lay_tips);
        mIconPrice = (TextView) findViewById(R.id.icon_price);
        mTvContinuousSeat = (TextView) findViewById(R.id.tv_continuous_seat);
        mLayCount = (LinearLayout) findViewById(R.id.lay_count);
        mTvCountTitle = (TextView) findViewById(R.id.tv_count_title);
        mTvCountContent = (TextView) findViewById(R.id.tv_count_content);
        mIvCountFlag = (ImageView) findViewById(R.id.iv_count_flag);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mTvDeliverNotice = (TextView) findViewById(R.id.tv_deliver_notice);
        mTvTicketGroupDesc = (TextView) findViewById(R.id.tv_ticket_group_desc);
    }


    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        mViewEventAndCategorySelector.setTicketCategoryListener(this);
        mViewChooseTicketSubmit.setTicketGroupListener(this);
        // 提示信息
        mLayTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new tip dialog is built on every tap of the tips row.
                Dialog dialog = new ChooseTicketTipDialog(ChooseTicketActivitySpecial.this);
                dialog.show();
            }
        });
    }

    @Override
    public void getData() {
        fetchActivityInfo();
    }

    public void fetchActivityInfo() {
        showProgressDialog();
        if (mTargetActivityId != -1) {
            Call<ActivityBean> activabeanCall = OkHttpUtil
                    .createService(ActivityService.class)
                    .fetchActivity(mTargetActivityId, AreaTicketsType.ONLY_NOT_AREA_TICKETGROUP.code, true);
            // clone() yields a fresh, unexecuted copy of the same request, and that copy is the
            // one enqueued.
            activabeanCall = activabeanCall.clone();
            activabeanCall.enqueue(new Callback<ActivityBean>() {
                @Override
                public void onResponse(Call<ActivityBean> call, Response<ActivityBean> response) {
                    // Only a successful response with a body stores the bean and binds the views;
                    // the progress dialog is dismissed on every outcome, including failure.
                    if (response.isSuccessful() && response.body() != null) {
                        mActivityBean = response.body();
                        // updateSeatImg reads mActivityBean, so the field has to be set before
                        // this call.
                        updateSeatImg();
                        mViewActivityInfo.bindData(response.body());
                        mViewEventAndCategorySelector.bindData(response.body());
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ActivityBean> call, Throwable t) {
                    dismissProgressDialog();
                }
            });
        }
    }

    private void fetchTicket(int eventId, int ticketCategoryId) {
        // Cancelling the earlier request keeps a slower, superseded response from binding groups
        // for a category no longer selected.
        if (ticketCall != null) {
            ticketCall.cancel();
        }
        ticketCall = OkHttpUtil
                .createService(ChooseTicketService.class)
                .fetchTicket(eventId, ticketCategoryId, mPageIndex, PAGE_SIZE, true);
        ticketCall.enqueue(new Callback<TicketPagination>() {
            @Override
            public void onResponse(Call<TicketPagination> call, Response<TicketPagination> response) {
                if (response.isSuccessful() && response.body() != null) {
                    mViewChooseTicketSubmit.bindData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<TicketPagination> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure, so this check stops a call
                // cancelled by a newer selection from showing the network error toast.
                if (call.isCanceled()) {
                    return;
                }
                Toastor.showToast(ChooseTicketActivitySpecial.this, R.string.error_network_bad);
            }
        });
    }

    /**
     * 刷新下座位信息
     */
    private void updateSeatImg() {
        // The seat button is added to the title bar only when the loaded activity has a non-empty
        // area image; otherwise the title bar is left as it was.
        if (mActivityBean != null && !TextUtils.isEmpty(mActivityBean.getAreaImage())) {
            getTitlebar().setRRButton(null, R.drawable.seat, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivityBean != null) {
                        // Builds a preview link carrying the area image as photo plus a fixed
                        // title, and passes it to startActivity as a string.
                        HttpURL url = new HttpURL("soltebex://preview");
                        url.addQueryParam("photo", mActivityBean.getAreaImage());
                        url.addQueryParam("title", "查看座位");
                        startActivity(url.toString());
                    }
                }
            });
        }
    }

    @Override
    public void submitTicketGroup(TicketGroup ticketGroup, int number) {
        // If the event, the category or the group is missing, the tap does nothing; a count of
        // zero or less only shows a toast.
        if (mCurrentActivityEvent != null && mCurrentTicketCategory != null && ticketGroup != null) {
            if (number <= 0) {
                showToast("请选择至少一张票");
            } else {
                HttpURL url = new HttpURL("soltebex://order_confirm");
                // Every value is sent as a string query parameter; for example, choosing 2 tickets
                // adds num=2, and a continuous-seat group adds isContinuousSeat=true.
                url.addQueryParam("eventStart", String.valueOf(mCurrentActivityEvent.getStart()));
                url.addQueryParam("eventSpecification", mCurrentActivityEvent.getSpecification());
                url.addQueryParam("eventId", String.valueOf(mCurrentActivityEvent.getId()));
                url.addQueryParam("ticketGroupId", String.valueOf(ticketGroup.getTicketGroupId()));
                url.addQueryParam("ticketCategory", String.valueOf(mCurrentTicketCategory.getSpecification()));
                url.addQueryParam("areaName", ticketGroup.getAreaName());
                url.addQueryParam("salePrice", String.valueOf(ticketGroup.getSalePrice()));
                url.addQueryParam("num", String.valueOf(number));
                url.addQueryParam("name", mActivityBean.getName());
                url.addQueryParam("venue", mActivityBean.getVenue().getName());
                if (mActivityBean != null) {
                    url.addQueryParam("poster", mActivityBean.getPoster());
                }
                url.addQueryParam("isContinuousSeat", String.valueOf(ticketGroup.getAddition().isIsContinuousSeat()));
                // The b2c flag is always sent as true from this screen.
                url.addQueryParam("b2c", "true");
                startActivity(url.toString());
            }
        }
    }

    @Override
    public void selectTicketGroup(TicketGroup ticketGroup) {
        // A null group hides the seat and price labels with INVISIBLE, so they keep their space,
        // while the description is removed with GONE; the delivery notice keeps its previous
        // state.
        if (ticketGroup == null) {
            mTvContinuousSeat.setVisibility(View.INVISIBLE);
            mIconPrice.setVisibility(View.INVISIBLE);
            mTvTicketGroupDesc.setVisibility(View.GONE);
        } else {
            mTvTicketGroupDesc.setVisibility(View.VISIBLE);
            mTvTicketGroupDesc.setText(ticketGroup.getDesc());
            // The delivery notice is shown only when the group has non-empty notice text, and is
            // removed from the layout otherwise.
            if (!TextUtils.isEmpty(ticketGroup.getPromiseDeliverNotice())) {
                mTvDeliverNotice.setText(ticketGroup.getPromiseDeliverNotice());
                mTvDeliverNotice.setVisibility(View.VISIBLE);
            } else
                mTvDeliverNotice.setVisibility(View.GONE);
            mTvContinuousSeat.setVisibility(View.VISIBLE);
            if (ticketGroup.getAddition().isIsContinuousSeat()) {
                mTvContinuousSeat.setText("连座");
            } else {
                mTvContinuousSeat.setText("不连座");
            }
            // Compares sale and origin price: sale 120 against origin 100 shows the tangerine
            // premium badge, equal prices hide the badge, and sale 80 against origin 100 shows the
            // yellow-green discount badge.
            if (ticketGroup.getSalePrice() > ticketGroup.getOriginPrice()) {
                mIconPrice.setVisibility(View.VISIBLE);
                mIconPrice.setBackgroundResource(R.drawable.corner_tangerine);
                mIconPrice.setText("溢价");
            } else if (ticketGroup.getSalePrice() == ticketGroup.getOriginPrice()) {
                mIconPrice.setVisibility(View.GONE);
            } else {
                mIconPrice.setBackgroundResource(R.drawable.corner_yellow_green);
                mIconPrice.setVisibility(View.VISIBLE);
                mIconPrice.setText("折扣");
            }
        }
    }

    @Override
    public void selectTicketCategory(ActivityEventBean activityEvent, TicketCategory ticketCategory) {
        // Both values are stored even when null, which makes submitTicketGroup ignore submissions
        // until a full selection arrives.
        mCurrentActivityEvent = activityEvent;
        mCurrentTicketCategory = ticketCategory;
        // The submit view is cleared before any new request, so groups from the previous selection
        // do not stay visible while loading, and it stays empty when either value is null.
        mViewChooseTicketSubmit.clear();
        if (mCurrentActivityEvent != null && mCurrentTicketCategory != null) {
            fetchTicket(mCurrentActivityEvent.getId(), mCurrentTicketCategory.getId());
        }
    }
}
