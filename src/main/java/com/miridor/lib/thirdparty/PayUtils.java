/*
 * Starts payments through Alipay, WeChat, the ABC bank app, a CMB payment link and Alipay or
 * WeChat mini programs, and reports the outcome to a PayResultListener. One shared instance holds
 * the current listener, order id, activity and progress dialog, so each pay call overwrites the
 * state left by the previous one. Results travel through MainHandler: SDK callbacks, the Alipay
 * worker thread and the order-status polling post message codes that end in ORDER_SUCCESS or
 * ORDER_FAIL, which dismiss the dialog, notify the listener and then clear it. The mini-program
 * flows poll the order status over Retrofit until the server reports a status other than 1 or the
 * retry limit is reached.
 */
package com.miridor.lib.thirdparty;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.pay.AbcPayCallbackInstance;
import com.miridor.lib.pay.AbcPayResultListener;
import com.miridor.lib.pay.AbcPayUtil;
import com.miridor.lib.services.OrderService;
import com.miridor.sso.wx.WXUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付工具类
 */

public class PayUtils {

    /**
     * Message codes for mHandler; WX_PAY_FLAG is posted by both mini-program flows, where it
     * starts order polling rather than a WeChat app payment.
     */
    private static final int ALI_PAY_FLAG = 1;
    private static final int CHECK_ORDER_STATUS = 2;
    private static final int ORDER_SUCCESS = 3;
    private static final int ORDER_FAIL = 4;
    private static final int WX_PAY_FLAG = 5;

    private int orderId;
    private Activity activity;

    /**
     * Only one dialog is kept; showProgressDialog dismisses the visible one before replacing it.
     */
    private ProgressDialog mDialog;

    /**
     * The status request in flight, kept so the next poll can cancel it.
     */
    private Call<JSONObject> mOrderStatusCall;

    /**
     * Status requests sent in the current polling run; compared with RETRY_TIME and reset to 0
     * when a mini-program payment starts or after an Alipay result is posted.
     */
    public int requestCount;

    /**
     * Cleared after the first ORDER_SUCCESS or ORDER_FAIL, so a later duplicate message notifies
     * nobody.
     */
    private PayResultListener listener;

    public interface PayResultListener {
        void onPaySuccess();
        void onPayFail();
    }

    /**
     * Handler() with no argument binds to the Looper of the thread that creates the singleton, so
     * the first instance() call must run on a thread with a Looper; every message below, including
     * the dialog calls, is handled on that thread.
     */
    private final Handler mHandler = new MainHandler();

    /**
     * Static, so it holds no PayUtils reference and reaches all state through instance().
     */
    private static class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_ORDER_STATUS:
                    // requestCount starts at 0 and rises after each send, so requests go out at
                    // counts 0 through 10, which is 11 polls; the twelfth check sees 11 and fails
                    // the order.
                    if (PayUtils.instance().requestCount <= RETRY_TIME) {
                        PayUtils.instance().sendCheckOrderStatusRequest();
                    } else {
                        sendEmptyMessage(ORDER_FAIL);
                    }
                    break;
                case ALI_PAY_FLAG:
                    // Parses the raw string returned by PayTask.pay; only the result status "9000"
                    // counts as success, and any other value fails.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        sendEmptyMessage(ORDER_SUCCESS);
                    } else {
                        sendEmptyMessage(ORDER_FAIL);
                    }
                    break;
                case ORDER_SUCCESS:
                    // dismissProgressDialog also drops the stored activity.
                    PayUtils.instance().dismissProgressDialog();
                    if (PayUtils.instance().listener != null) {
                        PayUtils.instance().listener.onPaySuccess();
                        // Clearing the listener here makes notification one-shot per payment.
                        PayUtils.instance().listener = null;
                    }
                    break;
                case ORDER_FAIL:
                    PayUtils.instance().dismissProgressDialog();
                    if (PayUtils.instance().listener != null) {
                        PayUtils.instance().listener.onPayFail();
                        PayUtils.instance().listener = null;
                    }
                    break;
                case WX_PAY_FLAG:
                    // Shows the dialog on the activity stored by the pay call that posted this
                    // message; the first status check waits INTERVAL.
                    PayUtils.instance().showProgressDialog("正在更新订单状态");
                    sendEmptyMessageDelayed(CHECK_ORDER_STATUS, INTERVAL);
                    break;
                default:
                    break;
            }
        }
    }

    private static final class PayUtilsInner {
        static PayUtils sInstance = new PayUtils();
    }

    private PayUtils() {
    }

    public static PayUtils instance() {
        return PayUtilsInner.sInstance;
    }

    /**
     * PayTask.pay blocks until the user finishes, so it runs on a new thread and passes its result
     * string to mHandler as ALI_PAY_FLAG; this flow does no order polling.
     */
    public void aliPay(final Activity activity, int orderId, final String payInfo, PayResultListener listener) {
        this.listener = listener;
        this.orderId = orderId;
        this.activity = activity;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

                // Runs on the worker thread, after the result message has been queued.
                requestCount = 0; // 每次网络支付重置这个计数
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds the WeChat PayReq from the fields in payInfo; the outcome arrives later through the
     * registered IWxApiListener, which posts ORDER_SUCCESS or ORDER_FAIL.
     */
    public void wxPay(Activity activity, int orderId, JSONObject payInfo, PayResultListener listener) {
        this.listener = listener;
        this.orderId = orderId;
        this.activity = activity;

        // These early failures call the listener directly rather than through mHandler, so the
        // listener is not cleared afterwards.
        if (!WXUtils.isWXAppInstalled(activity, true)) {
            this.listener.onPayFail();
            return;
        }
        if (!WXUtils.isSupportPay(activity, true)) {
            this.listener.onPayFail();
            return;
        }

        PayReq request = new PayReq();
        request.appId = payInfo.getString("appId");
        request.sign = payInfo.getString("sign");
        request.nonceStr = payInfo.getString("nonceStr");
        request.partnerId = payInfo.getString("partnerId");
        request.timeStamp = payInfo.getString("timeStamp");
        request.packageValue = payInfo.getString("packageValue");
        request.prepayId = payInfo.getString("prepayId");

        // Registered before sendReq, so a callback for this request finds this listener.
        WXUtils.registerWxApiListener(new WXUtils.IWxApiListener() {
            @Override
            public void onSucess() {
                mHandler.sendEmptyMessage(ORDER_SUCCESS);
            }

            @Override
            public void onCancel() {
                mHandler.sendEmptyMessage(ORDER_FAIL);
            }

            @Override
            public void onError() {
                mHandler.sendEmptyMessage(ORDER_FAIL);
            }
        });

        if (!WXUtils.getWXAPI(activity).sendReq(request)) {
            this.listener.onPayFail();
            Toast.makeText(activity, "微信打开失败，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog stays up until ORDER_SUCCESS or ORDER_FAIL dismisses it.
            showProgressDialog("正在打开微信");
        }
    }

    /**
     * The result comes back through AbcPayCallbackInstance, whose listener this call replaces each
     * time.
     */
    public void abchinaPay(Activity activity, int orderId, String token, PayResultListener listener) {
        this.listener = listener;
        this.orderId = orderId;
        this.activity = activity;

        if (AbcPayUtil.Companion.isBankABCAvailable(activity)) {
            AbcPayCallbackInstance.INSTANCE.setListener(new AbcPayResultListener() {
                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(ORDER_SUCCESS);
                }

                @Override
                public void onFail(String errorMessage, String errorDetail) {
                    mHandler.sendEmptyMessage(ORDER_FAIL);
                }
            });
            AbcPayUtil.Companion.startBankABC(activity, token);
        } else {
            ToastUtils.showLongSafe("没安装农行掌银，或已安装农行掌银版本不支持");
            if (this.listener != null) {
                this.listener.onPayFail();
            }
        }
    }

    public void cmbPay(Activity activity, int orderId, JSONObject payInfo, PayResultListener listener) {
        this.listener = listener;
        this.orderId = orderId;
        this.activity = activity;

        String payUrl = payInfo.getString("url");
        if (!TextUtils.isEmpty(payUrl)) {
            HttpURL httpUrl = new HttpURL("soltebex://web_cmbpay");
            httpUrl.addQueryParam("url", payUrl);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(httpUrl.toString()));
            activity.startActivity(intent);
        } else {
            if (this.listener != null) {
                this.listener.onPayFail();
            }
        }
    }

    /**
     * 支付宝小程序支付: opens the mini program's link (payInfo "url"), then polls the order status.
     */
    public void aliMPPay(Activity activity, int orderId, JSONObject payInfo, PayResultListener listener) {
        this.listener = listener;
        this.orderId = orderId;
        this.activity = activity;

        String payUrl = payInfo.getString("url");
        if (TextUtils.isEmpty(payUrl)) {
            if (this.listener != null) {
                this.listener.onPayFail();
            }
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)));
        // Reset so the new polling run gets the full retry budget.
        requestCount = 0;
        mHandler.sendEmptyMessage(WX_PAY_FLAG);
    }

    /**
     * 微信小程序支付: opens the mini program (payInfo "userName", "path"), then polls the order status.
     */
    public void wxMPPay(Activity activity, int orderId, JSONObject payInfo, PayResultListener listener) {
        this.listener = listener;
        this.orderId = orderId;
        this.activity = activity;

        if (!WXUtils.isWXAppInstalled(activity, true)) {
            if (this.listener != null) {
                this.listener.onPayFail();
            }
            return;
        }
        WXUtils.openWxMiniProgram(activity, payInfo.getString("userName"), payInfo.getString("path"), false);
        requestCount = 0;
        mHandler.sendEmptyMessage(WX_PAY_FLAG);
    }

    /**
     * Shows a fresh dialog in place of any visible one; nothing is shown when the stored activity
     * is null, for example after dismissProgressDialog, or is finishing.
     */
    public void showProgressDialog(String tip) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        if (activity != null && !activity.isFinishing()) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            // Cancelling reports failure directly; it leaves the listener set and pending polling
            // messages queued, so a later result can still reach the same listener.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onPayFail();
                    }
                }
            });
            progressDialog.setMessage(tip);
            mDialog = progressDialog;
            mDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // dismiss can throw when the activity's window is already gone; the exception is only
            // logged.
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Releases the Activity so the singleton does not keep it alive after the payment ends.
        activity = null;
    }

    /**
     * When every response reports status 1, a run spends 12 waits of INTERVAL, about 6 seconds,
     * plus network time before ORDER_FAIL.
     */
    private static final int RETRY_TIME = 10;
    private static final int INTERVAL = 500;  //轮训间隔

    private void sendCheckOrderStatusRequest() {
        if (mOrderStatusCall != null) {
            mOrderStatusCall.cancel();
        }
        // A Retrofit Call can run only once, so each poll builds a new Call for the current
        // orderId. The cancel above stops any request still in flight.
        mOrderStatusCall = OkHttpUtil.createService(OrderService.class).fetchOrderStatus(orderId);
        mOrderStatusCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // An empty body or status 1 is treated as still pending and polled again; any
                // other status is taken as success.
                if (response.body() == null || response.body().getIntValue("status") == 1) {
                    // A re-poll is sent INTERVAL ms after each response.
                    mHandler.sendEmptyMessageDelayed(CHECK_ORDER_STATUS, INTERVAL);
                } else {
                    mHandler.sendEmptyMessage(ORDER_SUCCESS);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A network failure re-checks at once, with no delay, and still counts toward
                // RETRY_TIME.
                mHandler.sendEmptyMessage(CHECK_ORDER_STATUS);
            }
        });
        // Counted when the request is queued, not when it answers.
        requestCount++;
    }

    public PayResultListener getListener() {
        return listener;
    }
}
