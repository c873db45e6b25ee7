/*
 * Builds the footer of an activity detail page: the buy, seat-map, customer-service and
 * sale-reminder controls, plus a pre-sale banner with a countdown. onCellDataChanged reads an
 * ActivityBean and picks labels, colours and visibility from its sale status, sold-out flags and
 * ticket type. When the user is logged in, it also starts network queries whose callbacks later
 * overwrite those labels. onClick either opens the ticket chooser through a deep link or registers
 * one of two reminders, "has tickets" (type 1) and "sale opens" (type 3). Each pending call is
 * held in a field so that onDestroy can cancel it.
 */
package com.miridor.business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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
import com.miridor.lib.account.AccountService;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.enums.TicketType;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.services.ActivityService;
import com.miridor.lib.view.AlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The same click listener serves all four buttons, and the buttons are told apart by view id in
 * onClick.
 */
public class FooterButtonCell extends Cell implements View.OnClickListener {
    /**
     * The root inflated once in onCreate. It is handed to the cell in onCellDataChanged, so
     * onCreate must run before any data arrives.
     */
    private View v;
    private TextView mBtnSub;
    private ActivityBean mActivityBean;
    private TextView mBtnSeatMap;
    private TextView mTvNoSaleDesc;
    private CountdownView mCountdownView;
    private TextView mBtnRemind;
    private View mLayoutNotOnSale;
    /**
     * Set when the server or a successful registration says the user has already asked to be told
     * when tickets return. While it is true, clicks on the buy buttons send no further request.
     */
    private boolean isTicketNotify;
    /**
     * True once the "sale opens" reminder is known to be set. While it is true, addRemindOpenSell
     * returns before sending anything.
     */
    private boolean isRemind;
    /**
     * Each of these four fields holds an in-flight request and is reset to null when that request
     * completes or fails. Whatever is still non-null when onDestroy runs gets cancelled.
     */
    private Call<String> mAddRemindHasTicketCall;
    private Call<HashMap<String, Boolean>> mRemindHasTicketCall;
    private Call<String> mAddRemindOpenSellCall;
    private Call<HashMap<String, Boolean>> mRemindOpenSellCall;
    private ActivityService mActivityService = OkHttpUtil.createService(ActivityService.class);
    private View mBtnKeFu;
    /**
     * 1000 × 60 × 10 = 600,000 ms. This is the point at which the reminder button switches to a
     * disabled "starting soon" state.
     */
    private final long tenMinute = 1000 * 60 * 10;
    /**
     * Copied from the bean at bind time. It decides whether a buy click registers a ticket
     * reminder or opens the chooser.
     */
    private boolean soldOut;

    public FooterButtonCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without attaching it to the parent; the cell attaches it itself
        // through addCellView.
        v = LayoutInflater.from(getContext()).inflate(R.layout.cell_footer_button, getParentView(), false);
        mBtnSub = v.findViewById(R.id.btn_sub);
        mBtnSeatMap = v.findViewById(R.id.btn_seat_map);
        mBtnKeFu = v.findViewById(R.id.lay_kefu);
        mTvNoSaleDesc = v.findViewById(R.id.tv_no_sale_desc);
        mCountdownView = v.findViewById(R.id.countdown_view);
        mBtnRemind = v.findViewById(R.id.btn_remind);
        mLayoutNotOnSale = v.findViewById(R.id.layout_not_on_sale);
    }

    @Override
    public void onCellDataChanged(Serializable data) {
        super.onCellDataChanged(data);
        // A null payload leaves every view and field as it was before.
        if (data != null) {
            mActivityBean = (ActivityBean) data;
            soldOut = mActivityBean.isSoldOut();
            mBtnSub.setOnClickListener(this);
            mBtnSeatMap.setOnClickListener(this);
            mBtnKeFu.setOnClickListener(this);
            mBtnRemind.setOnClickListener(this);
            // Expired and StopSale are checked first, so they override the sold-out and on-sale
            // branches below. In both cases the main button is greyed and disabled.
            if (mActivityBean.getStatus() == SaleStatus.Expired.code) {
                mBtnSub.setBackgroundColor(getContext().getResources().getColor(R.color.btn_gray));
                mBtnSub.setEnabled(false);
                mBtnSub.setText("已过期");
            } else if (mActivityBean.getStatus() == SaleStatus.StopSale.code) {
                mBtnSub.setBackgroundColor(getContext().getResources().getColor(R.color.btn_gray));
                mBtnSub.setEnabled(false);
                mBtnSub.setText("已停售");
            } else {
                // When sold out, the button stays enabled and turns into a "notify me when tickets
                // return" action. onClick relies on the soldOut field to route it that way.
                if (soldOut) {
                    mBtnSub.setBackgroundColor(getContext().getResources().getColor(R.color.btn_blue));
                    mBtnSub.setText("暂时售空，有票通知我");
                } else {
                    // Only the normal ticket type hides the seat-map button; every other type
                    // shows it.
                    if (mActivityBean.getAreaTicketType() == TicketType.NORMAL.code) {
                        mBtnSeatMap.setVisibility(View.GONE);
                    } else {
                        if (mActivityBean.isSeatBuyOfficial()) {
                            ((LinearLayout.LayoutParams) mBtnSeatMap.getLayoutParams()).weight = 2;
                            // Weight 2 widens the button relative to its siblings. The span covers
                            // the first character, a space, and draws the drawable there, with the
                            // second space separating it from the text.
                            SpannableString spanS = new SpannableString("  官方选座购票");
                            spanS.setSpan(new CustomImageSpan(getContext(), R.drawable.icon_zhuban, 2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mBtnSeatMap.setText(spanS);
                        }
                        mBtnSeatMap.setVisibility(View.VISIBLE);
                    }

                    // When the normal allocation is sold out, only the seat-map button is left for
                    // buying.
                    if (mActivityBean.isNormalSoldOut()) {
                        mBtnSub.setVisibility(View.GONE);
                    } else {
                        mBtnSub.setVisibility(View.VISIBLE);
                        if (mActivityBean.getStatus() == SaleStatus.OnSale.code) {
                            if(mActivityBean.isDirectBuyOfficial()){
                                ((LinearLayout.LayoutParams) mBtnSub.getLayoutParams()).weight=2;
                                SpannableString spanS = new SpannableString("  官方立即购票");
                                spanS.setSpan(new CustomImageSpan(getContext(), R.drawable.icon_zhuban, 2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mBtnSub.setText(spanS);
                            }else{
                                mBtnSub.setText("立即购票");
                            }
                        } else if (mActivityBean.getStatus() == SaleStatus.OnReservation.code
                                || mActivityBean.getStatus() == SaleStatus.NotOnSale.code) {
                            mBtnSub.setText("这就预订");
                            mBtnSub.setBackgroundResource(R.color.orangeish);
                        } else {
                            mBtnSub.setText("立即购票");
                        }
                    }
                }
            }
            // An id of -1 skips the reminder query, as does being logged out.
            if (AccountService.getInstance().isLogined() && mActivityBean.getId() != -1) {
                queryRemindHasTicket();
            }
            if (mActivityBean.getStatus() == SaleStatus.NotOnSale.code) {
                mLayoutNotOnSale.setVisibility(View.VISIBLE);
                // A start time greater than zero means a known opening time, which gets the red
                // banner and a countdown. Zero or less falls to the "time to be decided" branch
                // below.
                if (mActivityBean.getStartSellTime() > 0) {
                    mLayoutNotOnSale.setBackgroundColor(Color.parseColor("#ff2661"));
                    if (mActivityBean.getStartSellTime() > System.currentTimeMillis()) {
                        // With the sale starting in 15 minutes, countDownTime is 900,000 ms, which
                        // is above 600,000, so the reminder status is fetched. At 5 minutes it is
                        // 300,000, and the button is disabled at once without a request.
                        final long countDownTime = mActivityBean.getStartSellTime() - System.currentTimeMillis();
                        if (countDownTime <= tenMinute) {
                            mBtnRemind.setText("即将开抢");
                            mBtnRemind.setEnabled(false);
                        } else {
                            getRemindOpenSellStatus();
                        }
                        mTvNoSaleDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        // For example, a start time at 19:30 on 3 March formats to 03月03日 19:30
                        // followed by the suffix.
                        mTvNoSaleDesc.setText(String.format("%1$s开抢", TimeUtils.millis2String(mActivityBean.getStartSellTime(), new SimpleDateFormat("MM月dd日 HH:mm"))));
                        // The countdown runs only while attached and stops on detach. Each
                        // re-attach restarts it from the time remaining at that moment.
                        final long startSellTime = mActivityBean.getStartSellTime();
                        mCountdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v1) {
                                mCountdownView.start(startSellTime - System.currentTimeMillis());
                                mCountdownView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                mCountdownView.stop();
                            }
                        });

                        // When the countdown reaches zero, the whole pre-sale banner is hidden.
                        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                mLayoutNotOnSale.setVisibility(View.GONE);
                            }
                        });

                        // The ten-minute check above runs once, at bind time. This per-second
                        // callback catches the moment the threshold is crossed while the page
                        // stays open, and disables the reminder button then.
                        mCountdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                            @Override
                            public void onInterval(CountdownView cv, long remainTime) {
                                if (remainTime < tenMinute) {
                                    mBtnRemind.setText("即将开抢");
                                    mBtnRemind.setEnabled(false);
                                }
                            }
                        });
                    } else {
                        // A known start time that has already passed means the banner is not shown
                        // at all.
                        mLayoutNotOnSale.setVisibility(View.GONE);
                    }
                } else {
                    mLayoutNotOnSale.setBackgroundColor(Color.parseColor("#4b8feb"));
                    mTvNoSaleDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    mTvNoSaleDesc.setText("开售时间待定");
                    mCountdownView.setVisibility(View.GONE);
                    // With no opening time, there is no countdown to guard the ten-minute window,
                    // so the reminder status is always fetched here.
                    getRemindOpenSellStatus();
                }
            } else {
                mLayoutNotOnSale.setVisibility(View.GONE);
            }


            // Runs after every branch so the cell receives the view once its state has been
            // applied.
            this.addCellView(v);

        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_sub:
                case R.id.btn_seat_map:
                    // Both buy buttons share this path. This flag is the only thing that differs
                    // between them, and it is passed to the chooser as isSeatMap.
                    boolean isSeatMap = v.getId() == R.id.btn_seat_map;
                    // Sold out means the click registers a ticket reminder. It is sent only when
                    // logged in and not already registered, and a logged-out user is sent to login
                    // instead.
                    if (soldOut) {
                        if (AccountService.getInstance().isLogined()) {
                            if (!isTicketNotify) {
                                sendTicketNotifyRequest();
                            }
                        } else {
                            AccountService.login(getContext());
                        }
                    } else {
                        // The chooser is opened through a deep-link URI rather than an explicit
                        // activity. showType and activityId are always sent, and shopId only when
                        // the bean has one.
                        HttpURL url = new HttpURL("soltebex://choose_ticket");
                        url.addQueryParam("showType", mActivityBean.getShowType() + "");
                        url.addQueryParam("activityId", mActivityBean.getId() + "");
                        url.addQueryParam("isSeatMap", String.valueOf(isSeatMap));
                        if (mActivityBean.getShopId() != null) {
                            url.addQueryParam("shopId", String.valueOf(mActivityBean.getShopId()));
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(url.toUri());
                        getContext().startActivity(intent);
                    }
                    // The analytics event name depends on which button was clicked, and it is
                    // recorded whether or not a request was sent.
                    PNViewEventRecorder.onClick(v.getId() == R.id.btn_sub ? "立即购买/立即预定" : "在线选座",ShowDetailActivity.class);
                    break;
                case R.id.lay_kefu:
                    ChatActivity.actionStartCustomerService(getContext());
                    PNViewEventRecorder.onClick("在线客服", ShowDetailActivity.class);
                    break;
                case R.id.btn_remind:
                    addRemindOpenSell();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void queryRemindHasTicket() {
        // Login is checked again here even though the caller already checked it.
        if (AccountService.getInstance().isLogined()) {
            mRemindHasTicketCall = OkHttpUtil.createService(ActivityService.class).isRemindHasTicket(mActivityBean.getId());
            mRemindHasTicketCall.enqueue(new Callback<HashMap<String, Boolean>>() {
                @Override
                public void onResponse(Call<HashMap<String, Boolean>> call, Response<HashMap<String, Boolean>> response) {
                    if (response.isSuccessful()) {
                        // The server answers with a map, and its "favored" entry is read as the
                        // registration flag.
                        isTicketNotify = response.body().get("favored");
                        // The grey "already registered" label is applied only when the activity is
                        // sold out and not expired. Otherwise the flag is stored but the button is
                        // left as bound.
                        if (isTicketNotify && soldOut && mActivityBean.getStatus() != SaleStatus.Expired.code) {
                            mBtnSub.setBackgroundResource(R.color.btn_gray);
                            mBtnSub.setText("已选有票通知");
                        }
                    }
                    mRemindHasTicketCall = null;
                }

                @Override
                public void onFailure(Call<HashMap<String, Boolean>> call, Throwable t) {
                    mRemindHasTicketCall = null;
                }
            });
        }
    }

    private void sendTicketNotifyRequest() {
        // A repeated click cancels the earlier registration request before sending a new one, so
        // only the latest request stays pending.
        if (mAddRemindHasTicketCall != null) {
            mAddRemindHasTicketCall.cancel();
        }
        JSONObject object = new JSONObject();
        // Type 1 is the "has tickets" reminder; addRemindOpenSell sends type 3 to the same
        // endpoint.
        object.put("type", 1);
        mAddRemindHasTicketCall = mActivityService.addFavorited(mActivityBean.getId(), object);
        mAddRemindHasTicketCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    mBtnSub.setBackgroundResource(R.color.btn_gray);
                    mBtnSub.setText("已选有票通知");
                    AlertDialog dialog = new AlertDialog(getContext());
                    dialog.setIcon(R.drawable.heart_red);
                    dialog.setMessage("关注成功", "有票后我们会短信通知您~", "知道了");
                    dialog.show();
                    // Setting the flag here stops later buy clicks from sending the request again.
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

    private void getRemindOpenSellStatus() {
        // When the bean disables start reminders, the button is hidden and no request is made.
        if (mActivityBean.isShowStartRemind()) {
            if (AccountService.getInstance().isLogined()) {
                mRemindOpenSellCall = OkHttpUtil.createService(ActivityService.class).isRemindOpenSell(mActivityBean.getId());
                mRemindOpenSellCall.enqueue(new Callback<HashMap<String, Boolean>>() {
                    @Override
                    public void onResponse(Call<HashMap<String, Boolean>> call, Response<HashMap<String, Boolean>> response) {
                        if (response.isSuccessful()) {
                            isRemind = response.body().get("favored");
                            if (isRemind) {
                                mBtnRemind.setText("已预约提醒");
                            } else {
                                mBtnRemind.setText("开售提醒我");
                            }
                        }
                        mRemindOpenSellCall = null;
                    }

                    @Override
                    public void onFailure(Call<HashMap<String, Boolean>> call, Throwable t) {
                        mRemindOpenSellCall = null;
                    }
                });
            } else {
                // Logged-out users see the default label. The click handler then sends them to
                // login.
                isRemind = false;
                mBtnRemind.setText("开售提醒我");
            }
            // The button is made visible at once. The label from a logged-in query arrives later,
            // in the callback.
            mBtnRemind.setVisibility(View.VISIBLE);
        } else {
            mBtnRemind.setVisibility(View.GONE);
        }
    }

    private void addRemindOpenSell() {
        // Any pending request is cancelled before the isRemind check, so a click after the
        // reminder is already set still cancels an in-flight call.
        if (mAddRemindOpenSellCall != null) {
            mAddRemindOpenSellCall.cancel();
        }
        if (isRemind) {
            return;
        }
        if (AccountService.getInstance().isLogined()) {
            JSONObject object = new JSONObject();
            object.put("type", 3);
            mAddRemindOpenSellCall = mActivityService.addFavorited(mActivityBean.getId(), object);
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
            // This event is recorded when the request is sent, before its outcome is known.
            PNViewEventRecorder.onClick("有票通知", ShowDetailActivity.class);
        } else {
            AccountService.login(getContext());
        }
    }

    @Override
    public void onDestroy() {
        // Only requests still in flight are non-null here, because every callback clears its own
        // field when it finishes.
        super.onDestroy();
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
