/*
 * Action row for a buyer's order card that shows the check button only when the bound order's
 * status is 4 and the delete button only when it is 6. bindData must run before any click, because
 * onClick reads the order id from the last bound JSON object. Each click opens a ConfirmDialog,
 * and only its OK path calls OrderService through Retrofit. The async result shows a toast and
 * sends a broadcast. A successful confirm also notifies the optional CheckOrderListener.
 */
package com.miridor.user.buyer.order;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.network.RichRequest;
import com.miridor.services.OrderService;
import com.miridor.lib.view.ConfirmDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckOrderButtonItem extends LinearLayout implements View.OnClickListener {
    private TextView mTvCheck;
    /**
     * Holds the last order passed to bindData; both click paths read its id from here.
     */
    private JSONObject mJsonObject;
    private RichRequest mCheckedRequest;
    private TextView mTvDelete;
    /**
     * Stays null unless setListener is called, and is invoked only after a successful confirm.
     */
    private CheckOrderListener listener;

    public CheckOrderButtonItem(Context context) {
        super(context);
    }

    public CheckOrderButtonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckOrderButtonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must contain tv_check and tv_delete; both send clicks to onClick, which tells
        // them apart by view id.
        mTvCheck = (TextView) this.findViewById(R.id.tv_check);
        mTvCheck.setOnClickListener(this);

        mTvDelete = (TextView) this.findViewById(R.id.tv_delete);
        mTvDelete.setOnClickListener(this);
    }

    public void bindData(JSONObject jsonObject) {
        mJsonObject = jsonObject;
        // Status 4 shows only the check button, 6 shows only the delete button, and any other
        // status hides both; a missing status reads as 0.
        if (mJsonObject.getIntValue("status") == 4) {
            mTvCheck.setVisibility(View.VISIBLE);
        } else {
            mTvCheck.setVisibility(View.GONE);
        }
        if (mJsonObject.getIntValue("status") == 6) {
            mTvDelete.setVisibility(View.VISIBLE);
        } else {
            mTvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The id is read at click time from the currently bound order and kept final so the async
        // callbacks below can use it; an absent id reads as 0.
        final int orderId = mJsonObject.getIntValue("id");
        switch (v.getId()) {
            case R.id.tv_delete:
                final ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onOk() {
                        // The dialog closes before the request starts, and the result arrives
                        // later on the Retrofit callback.
                        dialog.dismiss();
                        OkHttpUtil.createService(OrderService.class).delete(orderId).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // Only the HTTP status is checked here and the body is not read,
                                // so any 2xx reply counts as a successful delete.
                                if (!response.isSuccessful()) {
                                    showToast("删除订单失败");
                                    return;
                                }
                                showToast("删除订单成功");
                                // The broadcast carries no extras, so receivers learn that an
                                // order was deleted but not which one.
                                getContext().sendBroadcast(new Intent("android.intent.action.UPDATE_ORDER_DELETE"));
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // Transport failures such as no connection land here instead of in
                                // onResponse.
                                Toastor.showSingletonToast(getContext(), R.string.error_network_bad);
                            }
                        });
                    }
                });
                dialog.setIcon(R.drawable.icon_confrim_money);
                dialog.setMessage("确定删除订单？");
                dialog.show();
                break;
            case R.id.tv_check:
                final ConfirmDialog dialog2 = new ConfirmDialog(getContext());
                dialog2.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        dialog2.dismiss();
                    }

                    @Override
                    public void onOk() {
                        dialog2.dismiss();
                        OkHttpUtil.createService(OrderService.class).confirm(orderId).enqueue(new Callback<JSONObject>() {
                            @Override
                            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                // Success needs a 2xx status and a true success flag in the body;
                                // a missing flag reads as false and leads to the failure toast.
                                if (response.isSuccessful() && response.body().getBooleanValue("success")) {
                                    showToast("确认收货成功");
                                    // The broadcast is sent before the listener call, so receivers
                                    // and the direct listener both hear about the same
                                    // confirmation.
                                    getContext().sendBroadcast(new Intent("PNEventOrderStatusChanged"));
                                    if (listener != null) {
                                        listener.onOrderChecked();
                                    }
                                } else {
                                    showToast("确认收货失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<JSONObject> call, Throwable t) {
                                Toastor.showSingletonToast(getContext(), R.string.error_network_bad);
                            }
                        });
                    }
                });
                dialog2.setIcon(R.drawable.icon_confrim_money);
                dialog2.setMessage("确认收货后，钱就转给商家了哦~");
                dialog2.show();
                break;
        }
    }

    /**
     * Every request outcome message passes through here, so overriding this one method changes how
     * all of them are shown.
     */
    protected void showToast(String text) {
        ToastUtils.showShortSafe(text);
    }

    public void setListener(CheckOrderListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the hosting screen react to a successful confirm; it is not called for deletes or for
     * failures.
     */
    public interface CheckOrderListener{
        void onOrderChecked();
    }
}
