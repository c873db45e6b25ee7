/*
 * Screen that takes payment for one order, whose kind (1, 8 or 6) is read from the launching URI
 * before any view is set up. Every onResume refetches the order, the account balance and the
 * allowed payment types; updateView then rebuilds the payment rows and picks a default. A row
 * click or the balance switch sets mPaymentType, and pay() sends it with the split between balance
 * and other payment. On success, balance, type-14 and type-100 payments finish at once, while
 * other types pass the server's paymentParameters to PayUtils, which reports back through
 * onPaySuccess or onPayFail. A reply asking for verification opens a code dialog that calls pay()
 * again, and type 11 goes through an installment dialog first.
 */
package com.miridor.business.purchase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.business.purchase.view.OrderPayHuabeiInstallmentNumDialog;
import com.miridor.events.PayEvent;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.base.Utils;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.Order;
import com.miridor.lib.model.OrderGroupProduct;
import com.miridor.lib.model.OrderPaymentInfo;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.OrderService;
import com.miridor.lib.thirdparty.PayUtils;
import com.miridor.lib.util.ArithmeticUtils;
import com.miridor.lib.view.DialogSelectorListener;
import com.miridor.lib.view.SwitchView;
import com.miridor.user.buyer.order.OrderDetailWebActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class OrderPayActivity extends BaseActivity implements IViewInit, View.OnClickListener,
        PayUtils.PayResultListener, DialogSelectorListener<String>, OrderPayHuabeiInstallmentNumDialog.HuabeiListener {

    /**
     * Starts this screen by URI, not by class: the order id travels as the "mOrderId" query
     * parameter, which parseOrderType reads back. For example, orderId 42 gives a URI whose query
     * holds mOrderId=42, and the screen opens as a type-1 order.
     */
    public static void actionStart(Context context, long orderId) {
        HttpURL uri = new HttpURL("soltebex://order_pay");
        uri.addQueryParam("mOrderId", String.valueOf(orderId));

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        context.startActivity(intent);
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

    /**
     * One service instance serves every fetch and payPinTuan; type-1 payments go through a
     * different OrderService class, created in pay().
     */
    private OrderService mService = OkHttpUtil.createService(OrderService.class);

    private OrderPayActivity mContext;
    private OrderPayHuabeiInstallmentNumDialog mHuaBeiDialog; //花呗
    private OrderPayVerifyCodeDialog mDialog;
    private Call<JSONObject> payCall;
    private int mOrderId;
    /**
     * Set only from the URI. Values 8 and 6 pick the group and member flows, and the value is sent
     * back as paymentSubjectType in those payments and to the verify dialog.
     */
    private int mPaymentSubjectType;
    /**
     * For type 8 this comes from the URI; for type 6 getOrderPlusMemberInfo fills it from the
     * server reply before the payment types are fetched.
     */
    private int mPaymentSubjectId;
    private int mPinTuanId;
    // 1: 活动订单, 8: 拼团订单, 6: 会员订单, -1: 无效
    private int mOrderType;
    // 1: 支付宝, 2: 微信, 7: 招行, 11: 花呗, 14: 豆粒, 99: 余额, 100: 无需支付
    private int mPaymentType;
    private LinearLayout mLayoutWxPay, mLayoutAliPay, mLayoutHuabei, mLayoutCmbPay, mLayoutDouli, mLayoutOrderId, mLayBalance, mLayoutLeftTime;
    private CheckBox mCheckWxPay, mCheckAliPay, mCheckHuabei, mCheckCmbPay, mCheckDouli;
    private TextView mTvActivityName, mTvPrice, mTvOrderId, mBtnPay, mTvSurplus, mTvCmbPayTip, mTvBalance, mTvLeftTime;
    private SwitchView mSvBalance;
    /**
     * Last code returned by the verify dialog. Nothing clears it, so once set it goes into every
     * later pay request.
     */
    private String mVerifyCode;
    private String mGoodsName;
    /**
     * Total to pay: from Order.getPayAmount for types 1 and 8, and from the reply's payAmount for
     * type 6.
     */
    private double mPaymentAmount;
    private Boolean needVerify;
    /**
     * Account balance from fetchBalance. The balance row appears only when this is above zero and
     * type 99 is offered.
     */
    private double mBalance;
    /**
     * Seconds left to pay; the handler decrements it once per tick.
     */
    private int mLeftTime;
    private JSONObject mPayResult;//订单支付成功后的redirect信息
    /**
     * Successful pay reply kept for openPayUtils, which reads paymentParameters from it.
     */
    private JSONObject mOrderJSONObject;
    /**
     * Installment count chosen in the dialog; 0 means none has been chosen, and pay() then leaves
     * it out.
     */
    private int huabeiInstallmentNum;
    /**
     * Null until the first fetch completes. updateView skips all row work while it is null, but
     * the switch listeners and showHuabeiDialog read it without a check.
     */
    private OrderPaymentInfo mPaymentInfo;

    /**
     * Tries the sources in a fixed order. A positive mOrderId makes the order type 1. Otherwise
     * paymentSubjectType 8, which also needs a parsable paymentSubjectId, gives type 8, and 6
     * gives type 6. A missing or non-numeric value makes parseInt throw, and the empty catch
     * passes on to the next source. Example: no mOrderId, paymentSubjectType=8 and
     * paymentSubjectId=5 give mOrderType 8 with subject id 5.
     */
    private void parseOrderType() {
        try {
            mOrderId = Integer.parseInt(getValueFromScheme("mOrderId"));
            if (mOrderId > 0) {
                mOrderType = 1;
                return;
            }
        } catch (Exception e) {
        }

        try {
            mPaymentSubjectType = Integer.parseInt(getValueFromScheme("paymentSubjectType"));
            if (mPaymentSubjectType == 8) {
                mPaymentSubjectId = Integer.parseInt(getValueFromScheme("paymentSubjectId"));
                mOrderType = 8;
                return;
            } else if (mPaymentSubjectType == 6) {
                mOrderType = 6;
                return;
            }
        } catch (Exception e) {
        }
        // Nothing matched, so the order is marked invalid and the screen closes. onCreate still
        // goes on to inflate the layout after this returns.
        mOrderType = -1;
        finish();
    }

    /**
     * Bound to the main looper so refreshLeftTime may touch views. Each MSG_UPDATE_TIME decrements
     * mLeftTime before passing it on, and refreshLeftTime posts the next message, which forms a
     * one-second chain.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_TIME) {
                refreshLeftTime(--mLeftTime);
            }
        }
    };
    private static final int MSG_UPDATE_TIME = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before initView and getData, which both branch on mOrderType.
        parseOrderType();
        setContentView(R.layout.layout_order_pay);
        findView();
        setListener();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including a return from another activity, so the amount,
        // balance, payment types and countdown are reloaded each time.
        getData();
    }

    @Override
    protected void onDestroy() {
        // Drops queued countdown messages so the chain stops and no tick reaches views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void findView() {
        mLayoutLeftTime = (LinearLayout) findViewById(R.id.layout_left_time);
        mTvLeftTime = (TextView) findViewById(R.id.tv_left_time);

        mTvActivityName = (TextView) findViewById(R.id.tv_activity_name);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvOrderId = (TextView) findViewById(R.id.tv_order_id);
        mLayoutOrderId = (LinearLayout) findViewById(R.id.layout_order_id);

        mLayoutWxPay = (LinearLayout) findViewById(R.id.layout_wxpay);
        mCheckWxPay = (CheckBox) findViewById(R.id.check_wxpay);

        mLayoutAliPay = (LinearLayout) findViewById(R.id.layout_alipay);
        mCheckAliPay = (CheckBox) findViewById(R.id.check_alipay);

        mLayoutHuabei = (LinearLayout) findViewById(R.id.layout_huabei);
        mCheckHuabei = (CheckBox) findViewById(R.id.check_huabei);

        mLayoutCmbPay = (LinearLayout) findViewById(R.id.layout_cmbpay);
        mCheckCmbPay = (CheckBox) findViewById(R.id.check_cmbpay);
        mBtnPay = (TextView) findViewById(R.id.tv_pay);
        mTvCmbPayTip = (TextView) findViewById(R.id.tv_cmbpay_tip);

        mLayBalance = (LinearLayout) findViewById(R.id.lay_balance);
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mSvBalance = (SwitchView) findViewById(R.id.sv_balance);
        mTvSurplus = (TextView) findViewById(R.id.tv_surplus);

        mLayoutDouli = (LinearLayout) findViewById(R.id.layout_douli);
        mCheckDouli = (CheckBox) findViewById(R.id.check_douli);

    }

    @Override
    public void initView() {
        // Type 1 shows mOrderId and type 8 shows the subject id, each with a title-bar button that
        // opens its own detail page; any other type hides the order-id row.
        if (mOrderType == 1) {
            mTvOrderId.setText(mOrderId + "");
            getTitlebar().setRRButton("订单详情", null, false, v -> OrderDetailWebActivity.actionStart(getContext(), mOrderId));
        } else if (mOrderType == 8) {
            mTvOrderId.setText(mPaymentSubjectId + "");
            getTitlebar().setRRButton("订单详情", null, false, v -> {
                String url = NavigationHelper.getMSiteUrl("https://m.ticketapp.example/order/orderdetail.html?pinTuanOrderId=" + mPaymentSubjectId);
                NavigationHelper.goTo(getContext(), url);
            });
        } else {
            mLayoutOrderId.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        mBtnPay.setOnClickListener(this);

        mLayoutWxPay.setOnClickListener(this);
        mLayoutAliPay.setOnClickListener(this);
        mLayoutCmbPay.setOnClickListener(this);
        mLayoutHuabei.setOnClickListener(this);
        mLayoutDouli.setOnClickListener(this);
        // When switched on, a balance that covers the amount makes 99 the only method and unticks
        // every row. Otherwise the first visible row, in the order of the checks below, is clicked
        // so a second method covers the rest. Example: balance 30 and amount 50 select the first
        // visible row, and pay() later sends paymentAmount 20 and balanceAmount 30. Row 14 is
        // hidden while the balance is on.
        mSvBalance.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                updateSurplus();
                if (mPaymentInfo.getPaymentTypes().contains(14)) {
                    mLayoutDouli.setVisibility(View.GONE);
                }
                if (mBalance >= mPaymentAmount) {
                    mPaymentType = 99;
                    mCheckAliPay.setChecked(false);
                    mCheckWxPay.setChecked(false);
                    mCheckCmbPay.setChecked(false);
                    mCheckDouli.setChecked(false);
                    mCheckHuabei.setChecked(false);
                } else {
                    if (mLayoutWxPay.getVisibility() == View.VISIBLE) {
                        mLayoutWxPay.performClick();
                    } else if (mLayoutAliPay.getVisibility() == View.VISIBLE) {
                        mLayoutAliPay.performClick();
                    } else if (mLayoutCmbPay.getVisibility() == View.VISIBLE) {
                        mLayoutCmbPay.performClick();
                    } else if (mLayoutHuabei.getVisibility() == View.VISIBLE) {
                        mLayoutHuabei.performClick();
                    }
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                updateSurplus();
                if (mPaymentInfo.getPaymentTypes().contains(14)) {
                    mLayoutDouli.setVisibility(View.VISIBLE);
                }
                if (mPaymentType == 99) {
                    if (mLayoutDouli.getVisibility() == View.VISIBLE) {
                        mLayoutDouli.performClick();
                    } else if (mLayoutWxPay.getVisibility() == View.VISIBLE) {
                        mLayoutWxPay.performClick();
                    } else if (mLayoutAliPay.getVisibility() == View.VISIBLE) {
                        mLayoutAliPay.performClick();
                    } else if (mLayoutCmbPay.getVisibility() == View.VISIBLE) {
                        mLayoutCmbPay.performClick();
                    } else if (mLayoutHuabei.getVisibility() == View.VISIBLE) {
                        mLayoutHuabei.performClick();
                    }
                }
            }
        });
    }

    @Override
    public void getData() {
        // Type 6 loads the member order. Every other type, including -1, goes to getOrderInfo,
        // which returns early for -1.
        if (mOrderType == 6) {
            getOrderPlusMemberInfo();
        } else {
            getOrderInfo();
        }
    }

    @Override
    public void updateView() {
        // Hides every row and the balance line, then shows one for each returned type. Type 99
        // needs a positive balance, and type 100 only sets mPaymentType and has no row. The
        // default pick is then row 14 if offered; else the balance switch, if type 99 is offered
        // with a positive balance; else the first visible of rows 2, 1, 7 and 14. Type 11 is never
        // chosen by default.
        try {
            if (!TextUtils.isEmpty(mGoodsName)) {
                mTvActivityName.setText(mGoodsName);
            }
            mTvPrice.setText("￥" + Utils.valueOf(mPaymentAmount));
            if (mPaymentInfo != null) {
                mLayoutAliPay.setVisibility(View.GONE);
                mLayoutWxPay.setVisibility(View.GONE);
                mLayoutCmbPay.setVisibility(View.GONE);
                mLayoutHuabei.setVisibility(View.GONE);
                mLayoutDouli.setVisibility(View.GONE);
                mLayBalance.setVisibility(View.GONE);
                // Resets the switch so state from an earlier load does not carry into this
                // rebuild.
                mSvBalance.setOpened(false);
                for (int i = 0; i < mPaymentInfo.getPaymentTypes().size(); i++) {
                    Integer type = mPaymentInfo.getPaymentTypes().get(i);
                    if (1 == type) {
                        mLayoutAliPay.setVisibility(View.VISIBLE);
                    } else if (2 == type) {
                        mLayoutWxPay.setVisibility(View.VISIBLE);
                    } else if (7 == type) {
                        mLayoutCmbPay.setVisibility(View.VISIBLE);
                    } else if (11 == type) {
                        mLayoutHuabei.setVisibility(View.VISIBLE);
                    } else if (14 == type) {
                        mLayoutDouli.setVisibility(View.VISIBLE);
                    } else if (99 == type && mBalance > 0) {
                        mLayBalance.setVisibility(View.VISIBLE);
                    } else if (100 == type) {
                        mPaymentType = 100;
                    }
                }
                if (mPaymentInfo.getPaymentTypes().contains(14)) {
                    // performClick goes through onClick, so the type and checkboxes are set just
                    // as by a tap.
                    mLayoutDouli.performClick();
                } else if (mPaymentInfo.getPaymentTypes().contains(99) && mBalance > 0) {
                    mSvBalance.setOpened(true);
                    // Example: amount 50 and balance 30 label the balance as 30 and show a
                    // remaining 20 from ArithmeticUtils.sub. Amount 20 and balance 30 label the
                    // balance with 20 and hide the remaining line.
                    if (mBalance < mPaymentAmount) {
                        mTvSurplus.setVisibility(View.VISIBLE);
                        mTvBalance.setText("使用账户余额支付" + mBalance + "元");
                        SpannableString spannableString = new SpannableString("余额抵扣后还需支付￥" + ArithmeticUtils.sub(mPaymentAmount, mBalance));
                        // The span starts at index 9, the length of the fixed nine-character
                        // prefix, so only the currency sign and the number get the theme colour.
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.miridor.map.R.color.pn_theme_color)), 9, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvSurplus.setText(spannableString);
                    } else {
                        mTvSurplus.setVisibility(View.GONE);
                        mTvBalance.setText("使用账户余额支付" + mPaymentAmount + "元");
                    }
                    updateSurplus();
                } else {
                    if (mLayoutWxPay.getVisibility() == View.VISIBLE) {
                        mLayoutWxPay.performClick();
                    } else if (mLayoutAliPay.getVisibility() == View.VISIBLE) {
                        mLayoutAliPay.performClick();
                    } else if (mLayoutCmbPay.getVisibility() == View.VISIBLE) {
                        mLayoutCmbPay.performClick();
                    } else if (mLayoutDouli.getVisibility() == View.VISIBLE) {
                        mLayoutDouli.performClick();
                    }
                }
                // The tip under key "7" goes with the type-7 row. It is hidden when empty, and
                // left as it was when there is no tips map.
                Map<String, String> paymentTips = mPaymentInfo.getPaymentTips();
                if (paymentTips != null) {
                    try {
                        String tip = paymentTips.get("7");
                        if (!TextUtils.isEmpty(tip)) {
                            mTvCmbPayTip.setText(tip);
                            mTvCmbPayTip.setVisibility(View.VISIBLE);
                        } else {
                            mTvCmbPayTip.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The remaining-amount line shows only when the switch is on, the balance falls short and
     * another method besides 99 is chosen. Example: balance 30, amount 50 and type 2 show it.
     */
    private void updateSurplus() {
        if (mSvBalance.isOpened() && mBalance < mPaymentAmount && 99 != mPaymentType) {
            mTvSurplus.setVisibility(View.VISIBLE);
        } else {
            mTvSurplus.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after each row pick. It turns the switch off only when the balance is strictly greater
     * than the amount, which leaves the clicked row as the only method. An equal balance keeps the
     * switch on.
     */
    private void updateBalance() {
        if (mSvBalance.isOpened() && mBalance > mPaymentAmount) {
            mSvBalance.setOpened(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The pay button sends type 11 through the installment dialog, whose onHuabeiPay then
        // calls pay(); every other type pays at once. Each row click sets its type, ticks only its
        // own box, then rechecks the switch and the remaining line.
        switch (v.getId()) {
            case R.id.tv_pay:
                if (mPaymentType == 11) {
                    showHuabeiDialog();
                } else {
                    pay();
                }
                break;
            case R.id.layout_wxpay:
                if (checkClickVerify()) {
                    mPaymentType = 2;
                    mCheckWxPay.setChecked(true);
                    mCheckAliPay.setChecked(false);
                    mCheckCmbPay.setChecked(false);
                    mCheckHuabei.setChecked(false);
                    mCheckDouli.setChecked(false);
                    updateBalance();
                    updateSurplus();
                }
                break;
            case R.id.layout_alipay:
                if (checkClickVerify()) {
                    mPaymentType = 1;
                    mCheckAliPay.setChecked(true);
                    mCheckWxPay.setChecked(false);
                    mCheckCmbPay.setChecked(false);
                    mCheckHuabei.setChecked(false);
                    mCheckDouli.setChecked(false);
                    updateBalance();
                    updateSurplus();
                }
                break;
            case R.id.layout_huabei:
                if (checkClickVerify()) {
                    mPaymentType = 11;
                    mCheckHuabei.setChecked(true);
                    mCheckCmbPay.setChecked(false);
                    mCheckAliPay.setChecked(false);
                    mCheckWxPay.setChecked(false);
                    mCheckDouli.setChecked(false);
                    updateBalance();
                    updateSurplus();
                    // Picking type 11 opens the installment dialog at once, as well as on pressing
                    // pay.
                    showHuabeiDialog();
                }
                break;
            case R.id.layout_douli:
                if (checkClickVerify()) {
                    mPaymentType = 14;
                    mCheckDouli.setChecked(true);
                    mCheckHuabei.setChecked(false);
                    mCheckCmbPay.setChecked(false);
                    mCheckAliPay.setChecked(false);
                    mCheckWxPay.setChecked(false);
                    updateBalance();
                    updateSurplus();
                }
                break;
            case R.id.layout_cmbpay:
                if (checkClickVerify()) {
                    mPaymentType = 7;
                    mCheckCmbPay.setChecked(true);
                    mCheckAliPay.setChecked(false);
                    mCheckWxPay.setChecked(false);
                    mCheckHuabei.setChecked(false);
                    mCheckDouli.setChecked(false);
                    updateBalance();
                    updateSurplus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Always returns true, so each row click is applied.
     */
    private boolean checkClickVerify() {
        return true;
    }

    /**
     * Takes three states. A positive value shows minutes and seconds, with minutes taken mod 60 so
     * hours drop out: 125 becomes "02分05秒", and 3725 also shows 02 minutes 05 seconds. -1 hides
     * the countdown row, which the member flow uses. Zero or any other negative value marks the
     * order expired and disables the pay button.
     */
    public void refreshLeftTime(int leftTime) {
        if (leftTime > 0) {
            int second = leftTime % 60;
            int minute = (leftTime / 60) % 60;
            mTvLeftTime.setText(String.format("%02d分%02d秒", minute, second));
            // Clearing the queue before posting keeps a single tick pending, even though each
            // resume calls this again from onNext.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
        } else if (leftTime == -1) {
            mLayoutLeftTime.setVisibility(View.GONE);
        } else {
            mTvLeftTime.setText("订单已过期");
            mBtnPay.setText("订单已过期");
            mBtnPay.setEnabled(false);
            mBtnPay.setBackgroundResource(com.miridor.lib.R.color.overdue);
            mBtnPay.setTextColor(getResources().getColor(com.miridor.lib.R.color.text_2));
        }
    }

    /**
     * Picks the order and payment-type requests for type 1 or 8 and zips them with the balance
     * request. zip emits once all three have replied; onNext stores the values and onComplete
     * rebuilds the views. Any failure dismisses the progress dialog and shows the error message,
     * leaving the earlier fields as they were.
     */
    private void getOrderInfo() {
        showProgressDialog();

        Observable<Order> observable1 = null;
        Observable<OrderPaymentInfo> observable3 = null;
        if (mOrderType == 1) {
            observable1 = mService.fetchOrderInfo(mOrderId);
            observable3 = mService.fetchOrderPaymentTypes(mOrderId);
        } else if (mOrderType == 8) {
            observable1 = mService.fetchPinTuanOrderInfo(mPaymentSubjectId);
            observable3 = mService.fetchPinTuanOrderPaymentTypes(mPaymentSubjectId, mPaymentSubjectType);
        } else {
            return;
        }

        Observable<OrderInfos> observable2 = Observable.zip(observable1, mService.fetchBalance(), observable3,
                new Function3<Order, JSONObject, OrderPaymentInfo, OrderInfos>() {
                    @Override
                    public OrderInfos apply(Order order, JSONObject jsonObject, OrderPaymentInfo orderPaymentInfo) throws Exception {
                        return new OrderInfos(order, jsonObject, orderPaymentInfo);
                    }
                });
        observable2.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfos>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderInfos Infos) {
                        // For type 1, joins every product's activity name with a full-width comma,
                        // for example "A，B". Type 8 uses the single activity name.
                        String goodsName = "";
                        if (mOrderType == 1) {
                            mLeftTime = Infos.order.getLeftTime();
                            boolean flag = true;
                            for (OrderGroupProduct activity : Infos.order.getOrderGroupProductDetails()) {
                                if (flag) {
                                    flag = false;
                                } else {
                                    goodsName += "，";
                                }
                                goodsName += activity.getActivity().getName();
                            }
                        } else if (mOrderType == 8) {
                            mLeftTime = Infos.order.getPinTuanOrderLeftTime();
                            goodsName = Infos.order.getActivity().getName();
                        }
                        mGoodsName = goodsName;

                        mPaymentAmount = Infos.order.getPayAmount();
                        // Starts the countdown at once from the fetched seconds.
                        refreshLeftTime(mLeftTime);

                        mBalance = Infos.balance.getDoubleValue("balance");
                        mPaymentInfo = Infos.paymentInfo;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        Toastor.showToast(OrderPayActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        updateView();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Fetches the member order first. Its reply sets the subject id, name and amount inside
     * flatMap, and that id with mPaymentSubjectType from the URI then fetches the payment types,
     * zipped with the balance. OrderInfos gets a null order here, so onNext reads only the balance
     * and payment info.
     */
    private void getOrderPlusMemberInfo() {
        showProgressDialog();
        mService.orderPlusMember().flatMap(new Function<JSONObject, ObservableSource<OrderPaymentInfo>>() {
            @Override
            public ObservableSource<OrderPaymentInfo> apply(JSONObject jsonObject) throws Exception {
                mPaymentSubjectId = jsonObject.getIntValue("paymentSubjectId");
                mGoodsName = jsonObject.getString("productName");
                mPaymentAmount = jsonObject.getDoubleValue("payAmount");
                return mService.fetchPinTuanOrderPaymentTypes(mPaymentSubjectId, mPaymentSubjectType);
            }
        }).zipWith(mService.fetchBalance(), new BiFunction<OrderPaymentInfo, JSONObject, OrderInfos>() {
            @Override
            public OrderInfos apply(OrderPaymentInfo orderPaymentInfo, JSONObject jsonObject) throws Exception {
                return new OrderInfos(null, jsonObject, orderPaymentInfo);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfos>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OrderInfos orderInfos) {
                        // Member orders have no deadline, so the countdown row is hidden.
                        refreshLeftTime(-1);
                        mBalance = orderInfos.balance.getDoubleValue("balance");
                        mPaymentInfo = orderInfos.paymentInfo;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        Toastor.showToast(OrderPayActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        updateView();
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * Cancels any earlier request first; its onFailure then stays silent through the isCanceled
     * check. The split works like this: switch on and balance greater than amount sends
     * balanceAmount only. Switch on otherwise sends paymentAmount = amount − balance, plus
     * balanceAmount. Switch off sends the full paymentAmount. Example: amount 50 and balance 30
     * send 20 and 30. Equal values send paymentAmount 0 and the full balanceAmount.
     */
    private void pay() {
        if (payCall != null) {
            payCall.cancel();
        }

        JSONObject json = new JSONObject();
        json.put("paymentType", mPaymentType);
        if (mSvBalance.isOpened()) {
            if (mBalance > mPaymentAmount) {
                json.put("balanceAmount", mPaymentAmount);
            } else {
                json.put("paymentAmount", ArithmeticUtils.sub(mPaymentAmount, mBalance));
                json.put("balanceAmount", mBalance);
            }
        } else {
            json.put("paymentAmount", mPaymentAmount);
        }
        if (!TextUtils.isEmpty(mVerifyCode)) {
            json.put("verifyCode", mVerifyCode);
        }
        // 0 means no installment choice; it is sent only with Huabei (11), and showHuabeiDialog
        // resets it to 0 so an earlier choice is not resent.
        if (mPaymentType == 11 && huabeiInstallmentNum > 0) {
            json.put("huabeiInstallmentNum", huabeiInstallmentNum);
        }
        // Type 1 pays by order id. Types 8 and 6 add the subject id and type to the body and use
        // payPinTuan.
        if (mOrderType == 1) {
            payCall = OkHttpUtil.createService(com.miridor.services.OrderService.class).pay(mOrderId, json);
        } else {
            json.put("paymentSubjectId", mPaymentSubjectId);
            json.put("paymentSubjectType", mPaymentSubjectType);
            payCall = mService.payPinTuan(json);
        }
        payCall.enqueue(new retrofit2.Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    if (response.isSuccessful()) {
                        // mPayResult is kept so onPaySuccess can read successUrl for type-8
                        // orders.
                        if (response.body().getBoolean("success")) {
                            mPayResult = response.body();
                            // 余额、豆粒与无需支付的订单不走第三方支付
                            if (99 == mPaymentType || 14 == mPaymentType || 100 == mPaymentType) {
                                onPaySuccess();
                            } else {
                                mOrderJSONObject = response.body();
                                openPayUtils();
                            }
                            dimissVerifyCodeDialog();
                        } else {
                            // A refused payment with needVerify true opens, or reuses, the code
                            // dialog; the server's errorMsg is shown either way.
                            needVerify = response.body().getBoolean("needVerify");
                            if (needVerify) {
                                showVerifyCodeDialog();
                            } else {
                                dimissVerifyCodeDialog();
                            }
                            Toastor.showToast(OrderPayActivity.this, response.body().getString("errorMsg"));
                        }
                    } else {
                        // A non-2xx reply shows the raw error body and closes any open code
                        // dialog.
                        Toastor.showToast(OrderPayActivity.this, response.errorBody().string());
                        dimissVerifyCodeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toastor.showToast(OrderPayActivity.this, R.string.error_network_bad);
                }
            }
        });
    }

    private void showVerifyCodeDialog() {
        // Built lazily with the ids for the order kind and the current payment type. It is reused
        // until dimissVerifyCodeDialog nulls it, so a changed type takes effect only in a dialog
        // built later.
        if (mDialog == null) {
            if (mOrderType == 1) {
                // 活动订单
                mDialog = new OrderPayVerifyCodeDialog(this, mOrderId, mPaymentType);
            } else {
                // 拼团订单
                mDialog = new OrderPayVerifyCodeDialog(this, mPaymentSubjectId, mPaymentSubjectType, mPaymentType);
            }

            // The entered code comes back through onDialogSelected.
            mDialog.setSelectedListener(this);
        }

        mDialog.show();
    }

    private void dimissVerifyCodeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Nulling after dismissal makes the next show build a fresh dialog with the current
            // ids and type.
            mDialog = null;
        }
    }

    private void showHuabeiDialog() {
        if (mHuaBeiDialog == null) {
            // Built once, with the amount and installment options as they are at the first open;
            // later refetches do not reach an existing dialog.
            mHuaBeiDialog = new OrderPayHuabeiInstallmentNumDialog(this, mPaymentAmount, mPaymentInfo.getHuabeiInstallment());
            mHuaBeiDialog.setListener(this);
        }
        // Clears any earlier choice so pay() sends a count only after onHuabeiPay sets a new one.
        huabeiInstallmentNum = 0;
        mHuaBeiDialog.show();
    }

    private void dimissHuabeieDialog() {
        if (mHuaBeiDialog != null && mHuaBeiDialog.isShowing()) {
            mHuaBeiDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onDialogSelected(String code) {
        // The code is always stored, but payment runs again only when it has exactly six
        // characters.
        mVerifyCode = code;
        if (mVerifyCode.length() == 6) {
            pay();
        }
    }

    @Override
    public void onHuabeiPay(int installmentNum) {
        // Stores the count before paying so pay() sees type 11 with a positive count and includes
        // it.
        huabeiInstallmentNum = installmentNum;
        pay();
    }

    private void openPayUtils() {
        // Reads paymentParameters from the success reply: types 2 and 7 take it as a JSON object,
        // while 1 and 11 take it as a string through the same aliPay call. Any other type only
        // shows a toast. The outcome comes back through onPaySuccess or onPayFail.
        switch (mPaymentType) {
            case 2:
                JSONObject ret = mOrderJSONObject.getJSONObject("paymentParameters");
                PayUtils.instance().wxPay(mContext, mOrderId, ret, this);
                break;

            case 1:
                String order = mOrderJSONObject.getString("paymentParameters");
                PayUtils.instance().aliPay(mContext, mOrderId, order, this);
                break;

            case 11:
                String order1 = mOrderJSONObject.getString("paymentParameters");
                PayUtils.instance().aliPay(mContext, mOrderId, order1, this);
                break;

            case 7:
                JSONObject ret1 = mOrderJSONObject.getJSONObject("paymentParameters");
                PayUtils.instance().cmbPay(mContext, mOrderId, ret1, this);
                break;

            default:
                showToast("不支持的支付渠道");
                break;
        }
    }

    @Override
    public void onPaySuccess() {
        // Wrapped in runOnUiThread so the toast, event, navigation and finish run on the main
        // thread whatever thread calls in.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortSafe("支付成功");
                // Posts a PayEvent with the order type and success, then type 8 opens the server's
                // successUrl and type 1 opens the success screen by URI. Type 6 only closes.
                EventBus.getDefault().post(new PayEvent(mOrderType, true));
                if (mOrderType == 8 && mPayResult != null) {
                    NavigationHelper.goTo(getContext(), mPayResult.getString("successUrl"));
                } else if (mOrderType == 1) {
                    startActivity("soltebex://order_pay_success?orderId=" + mOrderId);
                }

                finish();
            }
        });
    }

    @Override
    public void onPayFail() {
        // Posts a failed PayEvent but keeps the screen open, so the user can pick a method and pay
        // again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortSafe("支付失败");
                EventBus.getDefault().post(new PayEvent(mOrderType, false));
            }
        });
    }

    /**
     * Holds the three zipped replies for one onNext call; order is null in the member flow.
     */
    private class OrderInfos {
        Order order;
        JSONObject balance;
        OrderPaymentInfo paymentInfo;

        OrderInfos(Order order, JSONObject balance, OrderPaymentInfo paymentInfo) {
            this.order = order;
            this.balance = balance;
            this.paymentInfo = paymentInfo;
        }
    }
}
