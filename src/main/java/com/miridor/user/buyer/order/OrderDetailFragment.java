/*
 * Loads one order and shows it as a stack of cells. onCreate takes the order id and an optional
 * pre-parsed order object from the scheme. onActivityCreated dispatches that object to all cells,
 * and the network response handled in onSuccess is dispatched again and also drives the coupon and
 * promo icons. A broadcast receiver registered in onCreate and unregistered in onDestroy refetches
 * the order when its status changes and closes the screen when it is deleted. mOrderRequest holds
 * the only request whose success is accepted; it is cleared on success or matching error and
 * cancelled on refresh or destroy.
 */
package com.miridor.user.buyer.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.miridor.android.R;
import com.miridor.business.pay.MoneyDialog;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.CellHolder;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.model.CouponPackageBean;
import com.miridor.pulltorefresh.PullToRefreshBase;
import com.miridor.pulltorefresh.PullToRefreshScrollView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment extends CellFragment implements RequestListener {

    public PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * Zero means no usable id came from the scheme, and refresh then falls back to the order
     * object's "id".
     */
    private long mOrderId;

    private ViewGroup footerContentView;

    /**
     * Order parsed from the scheme's "orderObject" value. It is null when that value is absent or
     * unparsable and is not replaced by network responses.
     */
    private JSONObject mOrderObject;

    private RichRequest mOrderRequest;

    private ImageView mMoneyView;

    private ImageView mAdView;

    /**
     * Refetches on the status-change action and closes the screen on the delete action; no other
     * actions are in the filter.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("PNEventOrderStatusChanged".equals(intent.getAction())) {
                refresh();
            } else if ("android.intent.action.UPDATE_ORDER_DELETE".equals(intent.getAction())) {
                finish();
            }
        }
    };

    /**
     * Does nothing when neither an id nor an order object is known. Otherwise it cancels any
     * pending request, including one started in onCreate, so onSuccess accepts only the newest
     * response. Example: mOrderId 0 with an order object whose "id" is 42 requests order 42, while
     * a missing "id" gives 0.
     */
    private void refresh() {
        if (mOrderId == 0 && mOrderObject == null) {
            return;
        }
        long id = mOrderId == 0? mOrderObject.optLong("id") : mOrderId;
        if (mOrderRequest != null) {
            mOrderRequest.cancel();
        }
        mOrderRequest = new RichRequest("https://api.ticketshop.example/v1/order/" + id, this);
        HttpService.exec(mOrderRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String param = getValueFromScheme("orderObject");
        if (!TextUtils.isEmpty(param)) {
            try {
                mOrderObject = new JSONObject(param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // Long.valueOf throws when the value is null or not a number. The exception is
            // swallowed and mOrderId stays 0.
            mOrderId = Long.valueOf(getValueFromScheme("orderId"));
        } catch (Exception e) {
        }

        if (mOrderId != 0) {
            mOrderRequest = new RichRequest("https://api.ticketshop.example/v1/order/" + mOrderId, this);
            HttpService.exec(mOrderRequest);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PNEventOrderStatusChanged");
        intentFilter.addAction("android.intent.action.UPDATE_ORDER_DELETE");
        // Registered on the activity, so onDestroy has to unregister it there.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);

        // Also covers the case where only the order object supplies an id.
        refresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cells render the scheme's order before the network answer arrives. The org.json object
        // is reparsed into fastjson because dispatchToAllCell takes that type.
        if (mOrderObject != null) {
            dispatchToAllCell(JSON.parseObject(mOrderObject.toString()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cell_footer, container, false);
        footerContentView = (ViewGroup) v.findViewById(R.id.footer_container);
        // rootContentView is the inherited container that addCellToContainerView fills with
        // non-footer cells.
        rootContentView = (ViewGroup) v.findViewById(R.id.list_container);
        pullToRefreshScrollView = (PullToRefreshScrollView) v.findViewById(com.miridor.share.R.id.pull_scrollview);
        // Pull-to-refresh is off, so updates come only from refresh calls.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshScrollView.setBackgroundResource(com.miridor.share.R.color.bg_gray);
        return v;
    }

    /**
     * Removes the icon from any earlier response before deciding again, so repeated responses
     * never stack icons. A new icon is added only when couponPackage exists and has hasCoupon set
     * to true.
     */
    private void initMoneyView(JSONObject jsonObject) {
        removeFromParent(mMoneyView);
        mMoneyView = null;
        final JSONObject couponPackage = jsonObject.optJSONObject("couponPackage");
        if (couponPackage != null && couponPackage.optBoolean("hasCoupon")) {
            // Casts the scroll view's parent to FrameLayout. The icon floats at its bottom-right
            // corner, 15dp from the right and 50dp from the bottom.
            FrameLayout frameLayout = (FrameLayout) pullToRefreshScrollView.getParent();
            ImageView iv = new ImageView(getActivity());
            iv.setImageResource(R.drawable.money_people);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.rightMargin = Utils.dip2px(getContext(), 15f);
            layoutParams.bottomMargin = Utils.dip2px(getContext(), 50f);
            iv.setLayoutParams(layoutParams);
            frameLayout.addView(iv);
            mMoneyView = iv;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // couponPackage is captured when the icon is built, so the dialog shows that
                    // response's package.
                    MoneyDialog moneyDialog = new MoneyDialog(getActivity(), JSON.parseObject(couponPackage.toString(), CouponPackageBean.class));
                    moneyDialog.show();
                }
            });
        }
    }

    private void initAdView(JSONObject jsonObject) {
        removeFromParent(mAdView);
        mAdView = null;
        final JSONObject popIcon = jsonObject.optJSONObject("popIcon");
        if (popIcon != null) {
            FrameLayout frameLayout = (FrameLayout) pullToRefreshScrollView.getParent();
            ImageView iv = new ImageView(getActivity());
            iv.setImageResource(R.drawable.money_people);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.rightMargin = Utils.dip2px(getContext(), 15f);
            layoutParams.bottomMargin = Utils.dip2px(getContext(), 50f);
            iv.setLayoutParams(layoutParams);
            // Loads the popIcon's "poster" into the view. A click passes its "schema" to
            // NavigationHelper.
            Glide.with(getActivity()).load(popIcon.optString("poster")).centerCrop().into(iv);
            frameLayout.addView(iv);
            mAdView = iv;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationHelper.goTo(getActivity(), popIcon.optString("schema"));
                }
            });
        }
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
        defaultAgent.put("01", TipCell.class);
        defaultAgent.put("02", ExpressCell.class);
        defaultAgent.put("05", TicketDetailCell.class);
        defaultAgent.put("06", OrderQRcodeCell.class);
        defaultAgent.put("07", OrderSequencyCell.class);
        defaultAgent.put("08", OrderInfoCell.class);
        defaultAgent.put("10", OrderRefundCell.class);
        defaultAgent.put("15", PayButtonCell.class);
    }

    private void removeFromParent(View view) {
        // Accepts null, and leaves alone a view whose parent is not a ViewGroup.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static BaseFragment newInstance() {
        return new OrderDetailFragment();
    }

    public JSONObject getOrderObject() {
        return mOrderObject;
    }

    @Override
    protected void addCellToContainerView(CellHolder cellHolder) {
        // Cells of type OrderDetailFooterCell go into the footer container found in onCreateView;
        // all other cells go into the scrolling list.
        if (cellHolder.cell instanceof OrderDetailFooterCell) {
            footerContentView.addView(cellHolder.view);
        } else {
            rootContentView.addView(cellHolder.view);
        }
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        // Responses for cancelled or superseded requests are ignored. Clearing the field stops
        // onDestroy from cancelling a request that has already finished.
        if (mOrderRequest == request) {
            mOrderRequest = null;

            if (response != null) {
                JSONObject jsonObject = new JSONObject(Utils.parseJSONResponse(response));
                if (jsonObject != null) {
                    // Cells are updated first, then both floating icons are rebuilt from the same
                    // response.
                    dispatchToAllCell(JSON.parseObject(jsonObject.toString()));
                    initMoneyView(jsonObject);
                    initAdView(jsonObject);
                    return;
                }
            }

            // Reached only for a null response.
            showToast("结果为空");

        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        // The toast shows for every failed request, even a superseded one. The server's error body
        // is preferred when there is one.
        if (error.networkResponse != null) {
            showToast(Utils.parseStringResponse(error.networkResponse));
        } else {
            showToast("网络不好，请稍候重试！");
        }
        if (mOrderRequest == request) {
            mOrderRequest = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mOrderRequest is non-null only while an accepted request is pending, so only that
        // request is cancelled.
        if (mOrderRequest != null) {
            mOrderRequest.cancel();
        }
        // unregisterReceiver throws if the receiver is not registered; the exception is only
        // logged.
        try {
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
