/*
 * Runs an Alipay payment and then confirms the order with the server before reporting success or
 * failure to a single listener. aliPay stores the listener, order id and activity, then calls the
 * SDK on a background thread and posts its result to a main handler. The handler drives a small
 * state machine: a successful SDK result shows a progress dialog and starts polling the order
 * status; each poll reply either finishes the flow or schedules another poll. All state lives on
 * the one shared instance, so only one payment can be in flight at a time.
 */
package com.miridor.util.thirdparty;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.util.base.Utils;
import com.miridor.util.network.HttpService;
import com.miridor.util.network.RequestListener;
import com.miridor.util.network.RichRequest;

import org.json.JSONObject;

public class PayUtils implements RequestListener {

    /**
     * Exactly one of these is called per payment, after which the stored listener is cleared.
     */
    public interface PayResultListener {
        void onPaySuccess();
        void onPayFail();
    }



    /**
     * Polling stops once requestCount exceeds this value; since the count starts at 0 and the
     * check is "<=", up to 11 status requests are sent (counts 0 through 10) before the payment is
     * reported as failed.
     */
    private static final int RETRY_TIME = 10;
    private static final int INTERVAL = 500;

    private static final int SDK_PAY_FLAG = 1;
    private static final int CHECK_ORDER_STATUS = 2;
    private static final int ORDER_SUCCESS = 3 ;
    private static final int ORDER_FAIL = 4;

    private long orderId;

    private final Handler mHandler = new MainHandler();

    private ProgressDialog mDialog;

    private PayResultListener listener;
    private Activity activity;
    /**
     * Number of status requests sent for the current payment; reset to 0 by the payment thread and
     * incremented by sendCheckOrderStatusRequest.
     */
    public int requestCount;

    private RichRequest mOrderRequest;

    private PayUtils() {

    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse result) {
        // Identity check ignores replies to older requests that were replaced by a newer poll.
        if(request == mOrderRequest){
            if(result != null){
                JSONObject jsonObject = Utils.parseJSONResponse(result);
                // Any status other than 2 ends polling as a success; a null body, an unparseable
                // body or status 2 leads to another poll.
                if(jsonObject != null && jsonObject.optInt("status") !=2){
                    mHandler.sendEmptyMessage(ORDER_SUCCESS);
                    return;
                }
            }
            mHandler.sendEmptyMessage(CHECK_ORDER_STATUS);
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        if(request == mOrderRequest){
            mHandler.sendEmptyMessage(CHECK_ORDER_STATUS);
        }

    }

    /**
     * Static, so it reaches all payment state through the singleton rather than an outer
     * reference.
     */
    private static class MainHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {//支付返回结果

                    AliPayResult payResult = new AliPayResult((String) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PayUtils.instance().showProgressDialog("正在更新订单状态");
                        sendEmptyMessage(CHECK_ORDER_STATUS);
                    } else {
                        sendEmptyMessage(ORDER_FAIL);
                    }
                    break;
                }
                case CHECK_ORDER_STATUS: {
                    // With a count of 10 one more request is sent (the count becomes 11); at 11
                    // the flow fails.
                    if(PayUtils.instance().requestCount <= RETRY_TIME){
                        PayUtils.instance().sendCheckOrderStatusRequest();
                    }else {

                        sendEmptyMessage(ORDER_FAIL);
                    }
                    break;

                }
                case ORDER_SUCCESS:
                    PayUtils.instance().dismissProgressDialog();
                    // Clearing the listener after the call means a stray later message cannot
                    // notify the caller twice.
                    if(PayUtils.instance().listener!= null) {
                        PayUtils.instance().listener.onPaySuccess();
                        PayUtils.instance().listener = null;
                    }
                    break;
                case ORDER_FAIL:
                    PayUtils.instance().dismissProgressDialog();
                    if(PayUtils.instance().listener != null) {
                        PayUtils.instance().listener.onPayFail();
                        PayUtils.instance().listener = null;
                    }
                    break;
            }
        }
    }


    /**
     * Must run before showProgressDialog, because the dialog is built from the activity stored
     * here.
     */
    public void aliPay(final Activity activity, long orderId,final String payInfo, PayResultListener listener) {

        this.listener = listener;
        this.orderId = orderId;
        this.activity = activity;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
                // The reset follows sendMessage, so polling starts from the count set on the
                // handler thread when the result is handled.
                PayUtils.instance().requestCount = 0;

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private static class AlipayUtilsInner {
        static PayUtils sInstance = new PayUtils();
    }

    public static PayUtils instance() {
        return AlipayUtilsInner.sInstance;
    }

    /**
     * Any dialog that is already showing is dismissed first, so at most one progress dialog is
     * tracked in mDialog.
     */
    public void showProgressDialog(String s) {

        if(mDialog != null && mDialog.isShowing())
            mDialog.dismiss();

        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // disable key back .
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.setMessage(s);
        mDialog = dialog;
        mDialog.show();
    }

    public void dismissProgressDialog() {

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Drops the activity reference, so another showProgressDialog needs a new aliPay call
        // first.
        activity = null;

    }

    public void sendCheckOrderStatusRequest() {
        // Cancelling the previous request keeps only one poll alive; its callbacks also fail the
        // mOrderRequest identity check.
        if(mOrderRequest != null){
            mOrderRequest.cancel();
        }
        mOrderRequest = new RichRequest("https://api.tickets.example/v1/order/" + orderId + "/status", this);
        HttpService.exec(mOrderRequest);
        requestCount++;
    }
}
