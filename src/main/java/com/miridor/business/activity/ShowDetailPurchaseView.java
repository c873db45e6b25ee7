/*
 * Builds the bottom purchase bar of a show's detail page from a ShowDetailBean and handles taps on
 * it. bindData sets the submit button's text, colour and enabled state from the activity's sale
 * flags and status, shows a seat-map button for non-normal ticket types, and for shows not yet on
 * sale shows a banner with either a countdown or an undetermined-start message. onClick either
 * opens the ticket chooser through a deep-link intent, starts customer-service chat, or registers
 * a ticket notification or sale-start reminder through ActivityService. Pending Retrofit calls are
 * kept in fields so a repeated request cancels the earlier one and detaching cancels the rest,
 * while isRemind and isTicketNotify stop repeat registrations. onFinishInflate must run before
 * bindData, which uses the views found there, and bindData before any click, since onClick reads
 * mActivityBean.
 */
package com.miridor.business.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.CustomImageSpan;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.chat.ui.ChatActivity;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.PushHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.enums.TicketType;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 演出详情中底部按钮布局，包含立即购买/立即预定，线上选座，卖完有票了未知等按钮
 */

public class ShowDetailPurchaseView extends FrameLayout implements View.OnClickListener {

    /**
     * Created once per view and used by both add-favourite requests; queryRemindHasTicket builds
     * its own service instead.
     */
    private ActivityService mActivityService = OkHttpUtil.createService(ActivityService.class);
    private TextView mBtnSub;
    private TextView mBtnSeatMap;
    private View mBtnKeFu;
    private TextView mTvNoSaleDesc;
    private TextView mBtnRemind;
    private CountdownView mCountdownView;
    private View mLayoutNotOnSale;
    private ShowDetailBean mShowDetailBean;
    private ActivityBean mActivityBean;
    /**
     * Each pending call is set when enqueued, nulled in both of its callbacks, and cancelled on
     * detach or when the same request is made again.
     */
    private Call<String> mAddRemindOpenSellCall;
    private Call<String> mAddRemindHasTicketCall;
    private Call<HashMap<String, Boolean>> mRemindOpenSellCall;
    private Call<HashMap<String, Boolean>> mRemindHasTicketCall;
    /**
     * True once the user holds a sale-start reminder, taken from the bean or from a successful
     * type 3 request; while true, a reminder tap only shows a toast.
     */
    private boolean isRemind;
    /**
     * Set from the server's "favored" flag or after a successful type 1 request; while true, taps
     * on a sold-out show send nothing.
     */
    private boolean isTicketNotify;
    /**
     * 10 * 60 * 1000 = 600000 ms, the threshold at which the reminder button switches to the
     * coming-soon state.
     */
    private final long tenMinute = 10 * 60 * 1000;

    public ShowDetailPurchaseView(@NonNull Context context) {
        super(context);
    }

    public ShowDetailPurchaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must hold views with these ids and types, or the casts here fail.
        mBtnSub = (TextView) findViewById(R.id.btn_submit);
        mBtnSeatMap = (TextView) findViewById(R.id.btn_seat_map);//在线选座
        mBtnKeFu = findViewById(R.id.lay_kefu);
        mTvNoSaleDesc = (TextView) findViewById(R.id.tv_no_sale_desc);
        mCountdownView = (CountdownView) findViewById(R.id.countdown_view);
        mBtnRemind = (TextView) findViewById(R.id.btn_remind);
        mLayoutNotOnSale = findViewById(R.id.layout_not_on_sale);
    }

    public void bindData(final ShowDetailBean showDetailBean) {
        // A missing bean or activity hides the whole bar and leaves the fields from any earlier
        // bind in place.
        if (showDetailBean == null || showDetailBean.getActivity() == null) {
            setVisibility(View.GONE);
            return;
        }
        mShowDetailBean = showDetailBean;
        mActivityBean = mShowDetailBean.getActivity();

        // Not on sale: the button is greyed, disabled, and labelled with the description
        // SaleStatus gives for the status code.
        if (!mActivityBean.isOnSale()) {
            mBtnSub.setBackgroundColor(getContext().getResources().getColor(com.miridor.lib.R.color.btn_gray));
            mBtnSub.setEnabled(false);
            mBtnSub.setText(SaleStatus.getDescription(mActivityBean.getStatus()));
        } else {
            // Sold out: the button stays enabled so that onClick can register a ticket
            // notification.
            if (mActivityBean.isSoldOut()) {
                mBtnSub.setBackgroundColor(getContext().getResources().getColor(com.miridor.map.R.color.btn_blue));
                mBtnSub.setText("暂时售空，有票通知我");
            } else {
                //演出类型的演出显示选座按钮
                if (mActivityBean.getAreaTicketType() != TicketType.NORMAL.code) {
                    // Official seat buying doubles the button's layout weight, giving it twice the
                    // share of spare width of a weight-1 sibling in the LinearLayout.
                    if (mActivityBean.isSeatBuyOfficial()) {
                        ((LinearLayout.LayoutParams) mBtnSeatMap.getLayoutParams()).weight = 2.f;
                        // Of the two leading spaces, the span over index 0 to 1 replaces the first
                        // with the icon, and the second keeps a gap before the text.
                        SpannableString spannableString = new SpannableString(" " + " " + "官方选座购票");
                        spannableString.setSpan(new CustomImageSpan(getContext(), R.drawable.icon_zhuban, 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mBtnSeatMap.setText(spannableString);
                    }
                    mBtnSeatMap.setVisibility(View.VISIBLE);
                } else {
                    mBtnSeatMap.setVisibility(View.GONE);
                }

                if (!mActivityBean.isNormalSoldOut()) {//正常售完后不显示立即购票按钮
                    mBtnSub.setVisibility(View.VISIBLE);
                    // The speed-pack label takes priority over every status-based label below.
                    if (mActivityBean.isNeedSpeedPackBuy()) {
                        mBtnSub.setText("可抢票");
                    } else {
                        //无速配票时
                        if (mActivityBean.isDirectBuyOfficial() && mActivityBean.getStatus() == SaleStatus.OnSale.code) {
                            ((LinearLayout.LayoutParams) mBtnSub.getLayoutParams()).weight = 2.f;
                            SpannableString spannableString = new SpannableString(" " + " " + "官方直接购票");
                            spannableString.setSpan(new CustomImageSpan(getContext(), R.drawable.icon_zhuban, 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mBtnSub.setText(spannableString);
                        } else if (mActivityBean.getStatus() == SaleStatus.OnReservation.code || mActivityBean.getStatus() == SaleStatus.NotOnSale.code) {
                            mBtnSub.setText("这就预定");
                            mBtnSub.setBackgroundResource(com.miridor.lib.R.color.orangeish);
                        } else {
                            mBtnSub.setText("直接购票");
                        }
                    }
                } else {
                    mBtnSub.setVisibility(View.GONE);
                }
            }
        }

        //有票通知判断
        if (AccountService.getInstance().isLogined() && mActivityBean.getId() != -1) {
            queryRemindHasTicket();
        }

        //开售提醒
        if (mActivityBean.getStatus() == SaleStatus.NotOnSale.code) {
            mLayoutNotOnSale.setVisibility(View.VISIBLE);
            // A positive start time means the sale time is known; zero or less is treated as not
            // yet decided.
            if (mActivityBean.getStartSellTime() > 0) {
                mLayoutNotOnSale.setBackgroundColor(0xFFFF2661);
                //未开售时间大于当前时间，否则隐藏
                if (mActivityBean.getStartSellTime() > System.currentTimeMillis()) {
                    // Remaining milliseconds. Example: a start 15 minutes away gives 900000, above
                    // 600000, so the reminder state is loaded; 5 minutes away gives 300000, so the
                    // reminder button is disabled as coming soon and the reminder state is not
                    // read.
                    long long_time = mActivityBean.getStartSellTime() - System.currentTimeMillis();
                    //如果开售时间在10分钟内则显示即将开抢
                    if (long_time <= tenMinute) {
                        mBtnRemind.setText("即将开抢");
                        mBtnRemind.setEnabled(false);
                    } else {
                        getRemindOpenSellStatus();
                    }
                    mTvNoSaleDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // The pattern is month, day, hour and minute, formatted in the device's
                    // default time zone.
                    String timeStr = TimeUtils.millis2String(mActivityBean.getStartSellTime(), new SimpleDateFormat("MM月dd日 HH:mm"));
                    mTvNoSaleDesc.setText(String.format("%1$s开抢", timeStr));
                    // The countdown starts from the same remaining time computed above.
                    mCountdownView.start(long_time);
                    mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            // When the countdown reaches zero, the banner is hidden and the submit
                            // button is enabled as a reservation button, without rebinding.
                            mLayoutNotOnSale.setVisibility(GONE);
                            mBtnSub.setText("这就预定");
                            mBtnSub.setBackgroundResource(com.miridor.lib.R.color.orangeish);
                            mBtnSub.setEnabled(true);
                        }
                    });
                    // Checked every 1000 ms; a countdown started at 15 minutes disables the
                    // reminder button about 5 minutes later, when the remaining time falls below
                    // 600000.
                    mCountdownView.setOnCountdownIntervalListener(1000
                            , new CountdownView.OnCountdownIntervalListener() {
                                @Override
                                public void onInterval(CountdownView cv, long remainTime) {
                                    if (remainTime < tenMinute) {
                                        mBtnRemind.setText("即将开抢");
                                        mBtnRemind.setEnabled(false);
                                    }
                                }
                            });
                } else {
                    // The known start time has already passed, so no countdown or reminder is
                    // shown.
                    mLayoutNotOnSale.setVisibility(View.GONE);
                }
            } else {
                //开售时间待定时
                mLayoutNotOnSale.setBackgroundColor(Color.parseColor("#4b8feb"));
                mTvNoSaleDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mTvNoSaleDesc.setText("开售时间待定");
                mCountdownView.setVisibility(View.GONE);
                // With no start time, reminder state is always loaded and there is no countdown.
                getRemindOpenSellStatus();
            }
        } else {
            mLayoutNotOnSale.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, each call replacing the previous one.
        mBtnSub.setOnClickListener(this);
        mBtnSeatMap.setOnClickListener(this);
        mBtnKeFu.setOnClickListener(this);
        mBtnRemind.setOnClickListener(this);

        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Any exception, including one from a tap made before bindData has set mActivityBean, is
        // caught and printed instead of crashing.
        try {
            switch (v.getId()) {
                case R.id.btn_submit:
                case R.id.btn_seat_map: {
                    // Both buttons share one flow; the only difference is the isSeatMap flag
                    // passed to the chooser.
                    boolean isSeatMap = v.getId() == R.id.btn_seat_map;
                    // Sold out: a logged-in user without a notification gets one registered, a
                    // logged-out user is sent to login, and a user already registered gets no
                    // action.
                    if (mActivityBean.isSoldOut()) {
                        if (AccountService.getInstance().isLogined()) {
                            if (!isTicketNotify)
                                sendTicketNotifyRequest();
                        } else {
                            AccountService.login(getContext());
                        }
                    } else {
                        // The chooser is reached by a deep link whose query carries the show type,
                        // activity id and seat-map flag.
                        HttpURL httpURL = new HttpURL("soltebex://choose_ticket");
                        httpURL.addQueryParam("showType", "" + mActivityBean.getShowType());
                        httpURL.addQueryParam("activityId", "" + mActivityBean.getId());
                        httpURL.addQueryParam("isSeatMap", String.valueOf(isSeatMap));
                        if (mActivityBean.getShopId() != null) {
                            // shopId is added only when the activity has one.
                            httpURL.addQueryParam("shopId", String.valueOf(mActivityBean.getShopId()));
                        }
                        // An ACTION_VIEW intent with this URI lets the activity registered for the
                        // scheme handle it.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(httpURL.toUri());
                        getContext().startActivity(intent);
                    }
                    // Recorded for both branches, including taps on sold-out shows.
                    PNViewEventRecorder.onClick(v.getId() == R.id.btn_submit ? "立即购买/立即预定" : "在线选座", ActivityDetailActivity.class);

                    break;
                }
                case R.id.lay_kefu: {
                    // Customer service receives the show's name, lowest price and poster as a JSON
                    // string.
                    JSONObject cusParams = new JSONObject();
                    cusParams.put("name", mActivityBean.getShortname());
                    cusParams.put("price", mActivityBean.getLowPrice());
                    cusParams.put("poster", mActivityBean.getPoster());
                    ChatActivity.actionStartCustomerService(getContext(), cusParams.toJSONString());

                    PNViewEventRecorder.onClick("在线客服", ActivityDetailActivity.class);
                    break;
                }
                case R.id.btn_remind: {
                    addRemindOpenSell();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**************************                   有票通知 接口开始            **************************/

    /**
     * 判断用户是否设置有票通知
     */
    private void queryRemindHasTicket() {
        // Login is checked again here even though bindData already checked it before calling.
        if (AccountService.getInstance().isLogined()) {
            // The call is kept in the field so that onDetachedFromWindow can cancel it.
            mRemindHasTicketCall = OkHttpUtil.createService(ActivityService.class).isRemindHasTicket(mActivityBean.getId());
            mRemindHasTicketCall.enqueue(new Callback<HashMap<String, Boolean>>() {
                @Override
                public void onResponse(Call<HashMap<String, Boolean>> call, Response<HashMap<String, Boolean>> response) {
                    if (response.isSuccessful()) {
                        // The server answers with a map; its "favored" entry says whether the user
                        // already registered a ticket notification.
                        isTicketNotify = response.body().get("favored");
                        // The button is greyed as already registered only for a registered,
                        // sold-out show that has not expired.
                        if (isTicketNotify && mActivityBean.isSoldOut() && (mActivityBean.getStatus() != SaleStatus.Expired.code)) {
                            mBtnSub.setBackgroundResource(com.miridor.lib.R.color.btn_gray);
                            mBtnSub.setText("已选有票通知");
                        }
                    }
                    // Cleared on completion, whether or not the response succeeded.
                    mRemindHasTicketCall = null;
                }

                @Override
                public void onFailure(Call<HashMap<String, Boolean>> call, Throwable t) {
                    mRemindHasTicketCall = null;
                }
            });
        }
    }

    /**
     * 有票通知 type 1
     */
    private void sendTicketNotifyRequest() {
        // Cancels any earlier pending registration so only one is in flight.
        if (mAddRemindHasTicketCall != null) {
            mAddRemindHasTicketCall.cancel();
        }
        JSONObject params = new JSONObject();
        // Type 1 marks this favourite as a ticket notification; the sale-start reminder uses type
        // 3.
        params.put("type", 1);

        mAddRemindHasTicketCall = mActivityService.addFavorited(mActivityBean.getId(), params);
        mAddRemindHasTicketCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    mBtnSub.setBackgroundResource(com.miridor.lib.R.color.btn_gray);
                    mBtnSub.setText("已选有票通知");
                    // After a successful registration, the push-switch dialog is shown with code
                    // 104.
                    PushHelper.showPushSwitchDialog(getContext(), 104);
                    isTicketNotify = true;
                }
                mAddRemindHasTicketCall = null;
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mAddRemindHasTicketCall = null;
            }
        });
    }

    /**************************                   有票通知 接口 结束            **************************/

    /**
     * 判断用户是否设置开售提醒
     */
    private void getRemindOpenSellStatus() {
        //是否可以显示开售提醒按钮
        if (mActivityBean.isShowStartRemind()) {
            // Reminder state comes from the bean, not from a network call.
            if (AccountService.getInstance().isLogined()) {
                isRemind = mShowDetailBean.isOpenSaleNotice();
                if (isRemind) {
                    mBtnRemind.setText("已预约提醒");
                } else {
                    mBtnRemind.setText("开售提醒我");
                }
            } else {
                // A logged-out user is always treated as having no reminder.
                isRemind = false;
                mBtnRemind.setText("开售提醒我");
            }
            mBtnRemind.setVisibility(View.VISIBLE);
        } else {
            // Shows that do not allow a start reminder hide the button entirely.
            mBtnRemind.setVisibility(View.GONE);
        }
    }


    /**
     * 即将开抢的有票通知 type 3
     */
    private void addRemindOpenSell() {
        // Cancels any earlier pending reminder request before deciding what to do.
        if (mAddRemindOpenSellCall != null) {
            mAddRemindOpenSellCall.cancel();
        }

        // An existing reminder only produces a toast, so no request is sent twice.
        if (isRemind) {
            ToastUtils.showShortSafe("已预约提醒");
        } else {
            if (AccountService.getInstance().isLogined()) {
                JSONObject params = new JSONObject();
                params.put("type", 3);
                mAddRemindOpenSellCall = mActivityService.addFavorited(mActivityBean.getId(), params);
                mAddRemindOpenSellCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("已预约提醒");
                            mBtnRemind.setText("已预约提醒");
                            isRemind = true;
                        }
                        mAddRemindOpenSellCall = null;
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        mAddRemindOpenSellCall = null;
                    }
                });
                // Recorded when the request is sent, before any response arrives.
                PNViewEventRecorder.onClick("有票通知", ActivityDetailActivity.class);
            } else {
                // A logged-out user is sent to login and no request is made.
                AccountService.login(getContext());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling here keeps callbacks from changing views after the bar has left the window.
        if (mRemindHasTicketCall != null) {
            mRemindHasTicketCall.cancel();
        }

        if (mAddRemindHasTicketCall != null) {
            mAddRemindHasTicketCall.cancel();
        }

        if (mAddRemindOpenSellCall != null) {
            mAddRemindOpenSellCall.cancel();
        }

        if (mRemindOpenSellCall != null) {
            mRemindOpenSellCall.cancel();
        }
    }
}
