/*
 * Shows a row under an order with either a refund (cancel order) button or an urge button, built
 * from the order JSON passed to onCellChanged. bindData stores the order and decides which button
 * is visible. onClick sends refund taps to a confirm dialog that then calls refund, and sends urge
 * taps straight to urge. Both send Retrofit calls whose callbacks report the result with a toast,
 * a dialog, a log line or a broadcast. mUrged is read from the data and set again after a
 * successful urge, so later taps only show the once-a-day toast.
 */
package com.miridor.user.buyer.order;

import android.content.Intent;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.miridor.android.R;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.log.Log;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.view.AlertDialog;
import com.miridor.lib.model.Urge;
import com.miridor.services.OrderService;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 催单 和 退款 按钮视图
 *
 */
public class OrderRefundCell extends Cell implements View.OnClickListener {
    private Button mBtnOrderUrge;// 催单按钮
    private Button mBtnOrderRefund;// 退款按钮
    private JSONObject mOrderInfo;// 订单信息
    /**
     * Read from "urged" in bindData and set true after a successful urge. While it is true,
     * tapping the urge button shows a toast instead of sending a request.
     */
    private boolean mUrged;// 是否已经催单
    /**
     * Container of both buttons. It is hidden when neither refund nor urge is offered, and made
     * visible explicitly when refund is allowed.
     */
    private View mLayoutItem;

    /**
     * 找到布局视图
     */
    private void findViews(View view) {
        // Must run before bindData, which dereferences these views. Each call repoints the fields
        // to the newly inflated layout.
        mBtnOrderUrge = (Button) view.findViewById(R.id.btn_order_urge);
        mBtnOrderRefund = (Button) view.findViewById(R.id.btn_order_refund);
        mLayoutItem = view.findViewById(R.id.layout_item);
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled, and both branches do nothing until bindData has
        // stored the order.
        switch (v.getId()) {
            case R.id.btn_order_urge: {
                if (mOrderInfo != null) {
                    if (mUrged) {
                        Toastor.showToast(getContext(), "一天只能催单一次哦~");
                    } else {
                        // optInt yields 0 when "id" is missing, so the request is then sent with
                        // id 0.
                        int id = mOrderInfo.optInt("id");
                        urge(id);
                    }

                }
                break;
            }
            case R.id.btn_order_refund: {
                if (mOrderInfo != null) {
                    // Refund goes through a confirmation dialog first; the request is sent only
                    // from its positive button.
                    showConfirmDialog();
                }
                break;
            }
        }
    }

    public OrderRefundCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCellChanged(com.alibaba.fastjson.JSONObject param) {
        super.onCellChanged(param);
        // Copies the fastjson map into an org.json JSONObject. A null param leaves the cell
        // without a view.
        JSONObject data = param == null ? null : new JSONObject(param);
        if (data != null) {
            // A fresh layout is inflated and added on every change, and the button fields are
            // repointed to it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_refund, null);
            findViews(view);
            bindData(data);
            addCellView(view);
        }
    }

    /**
     * 绑定数据
     */
    private void bindData(JSONObject jsonObject) {

        mOrderInfo = jsonObject;
        // Refund takes precedence: when canRefund is true the urge button is hidden and canUrge is
        // never read. For example, canRefund=true with canUrge=true shows only the refund button.
        boolean canRefund = jsonObject.optBoolean("canRefund");
        if (canRefund) {
            mLayoutItem.setVisibility(View.VISIBLE);
            mBtnOrderRefund.setVisibility(View.VISIBLE);
            mBtnOrderUrge.setVisibility(View.GONE);
            mBtnOrderRefund.setOnClickListener(this);
            // Returning here skips the urge setup, so mUrged keeps its previous value and the urge
            // button gets no click listener.
            return;
        } else {
            mBtnOrderRefund.setVisibility(View.GONE);
        }

        boolean canUrge = jsonObject.optBoolean("canUrge");
        if (canUrge) {
            mBtnOrderUrge.setVisibility(View.VISIBLE);
            // A missing "urged" key reads as false, so the button stays in its active style.
            mUrged = jsonObject.optBoolean("urged");
            if (mUrged) {// 已经催单
                // Greys the button but keeps the click listener, so a tap can still explain the
                // daily limit.
                mBtnOrderUrge.setBackgroundResource(R.drawable.corner_enabled_false);
                mBtnOrderUrge.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.text_3));
            }
            mBtnOrderUrge.setOnClickListener(this);
        } else {
            mBtnOrderUrge.setVisibility(View.GONE);
            // With neither refund nor urge offered, the whole row is hidden.
            mLayoutItem.setVisibility(View.GONE);
        }
    }

    /**
     * 取消订单
     */
    private void refund(long orderId) {
        Call<BaseModel> mRefundCall = OkHttpUtil.createService(OrderService.class).refund((int) orderId);
        mRefundCall = mRefundCall.clone();
        // Retrofit on Android delivers these callbacks on the main thread, so the toasts and the
        // broadcast run there.
        mRefundCall.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Success needs both a 2xx status and the body's own isSuccess flag. Any other
                // outcome gets the failure toast.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    Toastor.showToast(getContext(), "取消订单成功");
                    // Sends this action string so that receivers registered for it can react to
                    // the cancelled order.
                    Intent intent = new Intent("android.intent.action.UPDATE_ORDER_DELETE");
                    getContext().sendBroadcast(intent);
                } else {
                    Toastor.showToast(getContext(), "取消订单失败");
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Toastor.showToast(getContext(), "取消订单失败");
            }
        });
    }

    /**
     * 催单
     *
     * @param orderId
     */
    private void urge(long orderId) {
        Call<Urge> mUrgeCall = OkHttpUtil.createService(OrderService.class).urge((int) orderId);
        mUrgeCall = mUrgeCall.clone();
        mUrgeCall.enqueue(new Callback<Urge>() {
            @Override
            public void onResponse(Call<Urge> call, Response<Urge> response) {
                // Only a 2xx response with a body counts as success. Otherwise the failure is only
                // logged, with no toast, unlike onFailure.
                if (response.isSuccessful() && response.body() != null) {
                    // 显示提示框
                    showUrgeDialog(response.body().getTitle(), response.body().getDesc());
                    // Marks the order as urged locally, so a second tap shows the once-a-day toast
                    // without another request.
                    mUrged = true;
                    mBtnOrderUrge.setBackgroundResource(R.drawable.corner_enabled_false);
                    mBtnOrderUrge.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.text_3));
                } else {
                    Log.d("Urge", "提醒商家发货失败");
                }
            }

            @Override
            public void onFailure(Call<Urge> call, Throwable t) {
                Log.d("Urge", "提醒商家发货失败");
                Toastor.showToast(getContext(), "提醒商家发货失败");
            }
        });
    }

    /**
     * 显示取消订单确认框
     */
    private void showConfirmDialog() {
        // Only the positive button has a callback; the negative button sets colours and text but
        // triggers no request.
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .theme(Theme.LIGHT)
                .title("提示")
                .content("确认取消订单?")
                .positiveText("确认")
                .positiveColorRes(com.miridor.lib.R.color.text_2)
                .negativeColorRes(com.miridor.share.R.color.blue)
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Reads the id from the order stored at bind time, which onClick has
                        // already checked is non-null.
                        refund(mOrderInfo.optInt("id"));
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * 显示催单提示框
     */
    private void showUrgeDialog(String title, String desc) {
        // Shows the title and description from the urge response with a single acknowledge button.
        AlertDialog dialog = new AlertDialog(getContext());
        dialog.setMessage(title, desc, "知道了");
        dialog.show();
    }
}
