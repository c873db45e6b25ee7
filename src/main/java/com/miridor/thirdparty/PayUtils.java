/*
 * Runs one payment at a time through Alipay, WeChat Pay or a CMB web link, and reports the outcome
 * to a single PayResultListener. Results arrive as messages on one Handler, which dismisses the
 * progress dialog, calls the listener once and then clears it. The singleton holds the current
 * order id, activity, listener, dialog and poll counter, so each pay call overwrites the state
 * left by an earlier one. A polling path asks the order service for the order's status until it
 * leaves PAYING or the retry budget runs out.
 */
package com.miridor.thirdparty;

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
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.network.RichRequest;
import com.miridor.services.OrderService;
import com.miridor.sso.wx.WXUtils;
import com.miridor.user.buyer.order.OrderUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayUtils {
    /**
     * Polling continues while requestCount <= 10, so a count starting at 0 allows 11 status
     * requests (counts 0 through 10) before ORDER_FAIL is sent.
     */
    private static final int RETRY_TIME = 10;
    /**
     * Delay in milliseconds before the first status check after WX_PAY_FLAG; later checks are
     * re-posted with no delay.
     */
    private static final int INTERVAL = 500;
    /**
     * Message codes handled by MainHandler; they only need to differ from each other.
     */
    private static final int WX_PAY_FLAG = 5;
    private static final int CHECK_ORDER_STATUS = 2;
    private static final int ALI_PAY_FLAG = 1;
    private static final int ORDER_SUCCESS = 3;
    private static final int ORDER_FAIL = 4;

    private int orderId;

    /**
     * Number of status requests sent: sendCheckOrderStatusRequest increments it, and only the
     * Alipay thread resets it to 0.
     */
    public int requestCount;

    private PayResultListener listener;
    /**
     * Handler() binds to the looper of the thread that first calls instance(), so messages from
     * the Alipay thread and from network callbacks are all handled on that thread.
     */
    private final Handler mHandler = new MainHandler();

    private ProgressDialog mDialog;
    private Activity activity;

    public interface PayResultListener {
        void onPaySuccess();

        void onPayFail();
    }

    /**
     * Static, so it holds no outer reference. It reaches all state through instance(), which works
     * because the private constructor allows only one PayUtils.
     */
    private static class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ORDER_SUCCESS:
                    instance().dismissProgressDialog();
                    if (instance().listener != null) {
                        instance().listener.onPaySuccess();
                        // Clearing the listener turns later success or failure messages for the
                        // same payment into no-ops.
                        instance().listener = null;
                    }
                    break;
                case ORDER_FAIL:
                    instance().dismissProgressDialog();
                    if (instance().listener != null) {
                        instance().listener.onPayFail();
                        instance().listener = null;
                    }
                    break;
                case WX_PAY_FLAG:
                    instance().showProgressDialog("正在更新订单状态");
                    sendEmptyMessageDelayed(CHECK_ORDER_STATUS, INTERVAL);
                    break;
                case ALI_PAY_FLAG:
                    // Only the status string 9000 counts as success; any other value is passed on
                    // as ORDER_FAIL.
                    String resultStatus = new AliPayResult((String) msg.obj).getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        sendEmptyMessage(ORDER_SUCCESS);
                    } else {
                        sendEmptyMessage(ORDER_FAIL);
                    }
                    break;
                case CHECK_ORDER_STATUS:
                    // Poll the order status until it leaves PAYING or retries run out
                    if (instance().requestCount <= RETRY_TIME) {
                        instance().sendCheckOrderStatusRequest();
                    } else {
                        sendEmptyMessage(ORDER_FAIL);
                    }
                    break;
            }
        }
    }

    private static class PayUtilsInner {
        /**
         * Holder idiom: the JVM creates sInstance once, when instance() first touches this class.
         */
        static PayUtils sInstance = new PayUtils();
    }

    private PayUtils() {
    }

    public static PayUtils instance() {
        return PayUtilsInner.sInstance;
    }

    private RichRequest mOrderRequest;
    private Call<JSONObject> mOrderStatusCall;

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its raw result
     * string is handed to mHandler as ALI_PAY_FLAG.
     */
    public void aliPay(final Activity activity, int orderId, final String payInfo, PayResultListener listener) {
        this.listener = listener;
        this.orderId = orderId;
        this.activity = activity;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
                // Resets the poll counter for this payment; this runs on the pay thread after the
                // result message has been queued.
                requestCount = 0;
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void wxPay(Activity activity, int orderId, JSONObject order, PayResultListener listener) {
        this.listener = listener;
        this.orderId = orderId;
        this.activity = activity;
        // These pre-checks report failure straight to the listener, bypassing the handler, so the
        // listener is not cleared on these paths.
        if (!WXUtils.isWXAppInstalled(activity, true)) {
            this.listener.onPayFail();
            return;
        }
        if (!WXUtils.isSupportPay(activity, true)) {
            this.listener.onPayFail();
            return;
        }
        // Copies the server-signed fields from the order JSON into the WeChat request; fastjson
        // returns null for a missing key, which leaves that field null.
        final PayReq req = new PayReq();
        req.appId = order.getString("appId");
        req.sign = order.getString("sign");
        req.nonceStr = order.getString("nonceStr");
        req.partnerId = order.getString("partnerId");
        req.timeStamp = order.getString("timeStamp");
        req.packageValue = order.getString("packageValue");
        req.prepayId = order.getString("prepayId");
        // WeChat reports back asynchronously; each callback becomes a handler message, so the
        // listener is called and cleared in one place.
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
        // The waiting dialog is shown only when sendReq returns true; on false the failure is
        // reported directly and a toast is shown.
        if (!WXUtils.getWXAPI(activity).sendReq(req)) {
            this.listener.onPayFail();
            Toast.makeText(activity, "微信打开失败，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog("正在打开微信");
        }
    }

    public void cmbPay(Activity activity, int orderId, JSONObject order, PayResultListener listener) {
        this.listener = listener;
        this.orderId = orderId;
        this.activity = activity;
        // The url is wrapped as a query parameter of an in-app deep link and opened with
        // ACTION_VIEW; a null or empty url fails at once.
        String url = order.getString("url");
        if (!TextUtils.isEmpty(url)) {
            HttpURL cmbUrl = new HttpURL("soltebex://web_cmbpay");
            cmbUrl.addQueryParam("url", url);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cmbUrl.toString())));
        } else {
            if (this.listener != null) {
                this.listener.onPayFail();
            }
        }
    }

    /**
     * Replaces any visible dialog. Nothing is shown when activity is null (as it is after
     * dismissProgressDialog) or finishing. Cancelling the dialog reports failure directly, without
     * clearing the listener.
     */
    public void showProgressDialog(String message) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (activity != null && !activity.isFinishing()) {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onPayFail();
                    }
                }
            });
            dialog.setMessage(message);
            mDialog = dialog;
            mDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // dismiss can throw if the activity's window is already gone; the exception is printed
            // and ignored.
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops the activity reference, so showProgressDialog shows nothing until a pay method
        // sets the activity again.
        activity = null;
    }

    private void sendCheckOrderStatusRequest() {
        // The first call builds the Call; later calls cancel the one in flight. Either way a clone
        // is enqueued, because a Retrofit Call can be executed only once.
        if (mOrderStatusCall != null) {
            mOrderStatusCall.cancel();
        } else {
            mOrderStatusCall = OkHttpUtil.createService(OrderService.class).fetchOrderStatus(orderId);
        }

        mOrderStatusCall = mOrderStatusCall.clone();
        mOrderStatusCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject order = response.body();
                if (order != null) {
                    int status = order.getIntValue("status");
                    // Any status other than PAYING ends polling as ORDER_SUCCESS. PAYING, a null
                    // body or a network failure queues another check at once.
                    if (status != OrderUtils.PAYING) {
                        mHandler.sendEmptyMessage(ORDER_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(CHECK_ORDER_STATUS);
                    }
                } else {
                    mHandler.sendEmptyMessage(CHECK_ORDER_STATUS);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                mHandler.sendEmptyMessage(CHECK_ORDER_STATUS);
            }
        });
        // Counted once the request is enqueued, so the limit check in CHECK_ORDER_STATUS sees it
        // on the next round.
        requestCount++;
    }
}
