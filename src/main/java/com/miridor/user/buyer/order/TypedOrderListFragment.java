/*
 * Shows one paged list of orders filtered by a status string from the fragment arguments, and
 * draws each order with a layout picked by its numeric status. getData is the single loader: it
 * cancels any list request still running, asks OrderService for page mPageIndex with 10 items, and
 * on success either replaces mDataList (page 1) or appends to the adapter. reset sets the page
 * back to 1 and reloads; pull-to-refresh calls it, and so does a broadcast receiver that onCreate
 * registers and onDestroy unregisters. Row buttons delete, confirm or cancel an order after a
 * dialog, and on success send one of the two actions so each registered list reloads.
 */
package com.miridor.user.buyer.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.business.purchase.OrderPayActivity;
import com.miridor.helpers.StatusLayoutManagerHelper;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.services.OrderService;
import com.miridor.lib.view.ConfirmDialog;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TypedOrderListFragment extends BaseFragment implements IViewInit {
    private static final int TYPE_COUNT = 8;
    /**
     * Both actions are sent by this class after a row action succeeds, and both are in the filter
     * registered in onCreate, so every list instance with a live receiver reloads.
     */
    public static final String ACTION_UPDATE_ORDER_STATUS = "PNEventOrderStatusChanged";
    public static final String ACTION_UPDATE_ORDER_DELETE = "android.intent.action.UPDATE_ORDER_DELETE";
    /**
     * Page to request next. While it is 1, the next response replaces the list; after a non-empty
     * page it becomes the server's pageIndex + 1, so a response for page 3 makes the next request
     * page 4.
     */
    private int mPageIndex = 1;
    /**
     * Stays null when the fragment has no arguments, and is passed unchanged to fetchOrderList.
     */
    private String mStatus;
    private View mContentView;
    private RecyclerView mRecyclerView;
    private PtrPnFrameLayout mRefreshLayot;
    private FrameLayout mFrameLayout;
    private OrderItemAdapter mAdapter;
    /**
     * The adapter is built on this same list, and getDefItemViewType and the child-click handler
     * index into it by adapter position, so it must stay in step with the adapter's data.
     */
    private List<JSONObject> mDataList = new ArrayList<>();
    private View mEmptyView;
    /**
     * Holds only the latest list request, so getData and onDestroy can cancel it.
     */
    private Call<Pagination<JSONObject>> orderListCall;
    /**
     * Set true after a non-empty page and false after an empty page or an error response; it gates
     * the load-more listener.
     */
    private boolean hasMore;
    /**
     * Both actions lead to the same reset, so either one reloads the list from page 1.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //订单状态变化或删除时，刷新当前列表
            if (ACTION_UPDATE_ORDER_STATUS.equals(intent.getAction())) {
                reset();
            } else if (ACTION_UPDATE_ORDER_DELETE.equals(intent.getAction())) {
                reset();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getString("status");
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_UPDATE_ORDER_STATUS);
        intentFilter.addAction(ACTION_UPDATE_ORDER_DELETE);
        // Registered on the activity, so onDestroy must unregister it from the same activity.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
        if (orderListCall != null) {
            // Cancelling routes the call to onFailure, which returns at once for cancelled calls,
            // so no view is touched after destroy.
            orderListCall.cancel();
        }
    }

    /**
     * Needs the views and adapter set up by onCreateView. Setting page 1 first makes getData's
     * response replace the list instead of appending to it.
     */
    public void reset() {
        mPageIndex = 1;
        // The scroll is posted to the view's queue, while getData below starts right away.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.scrollToPosition(0);
            }
        });
        getData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.layout_typed_order_list, container, false);
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_order_list, container, false);
        // The order matters: initView uses the RecyclerView found here, setListener needs the
        // adapter from initView, and getData needs both.
        findView();
        initView();
        setListener();
        // The progress dialog is dismissed in getData's onResponse, and in onFailure unless the
        // call was cancelled.
        showProgressDialog();
        getData();
        return mContentView;
    }

    @Override
    public void findView() {
        mFrameLayout = (FrameLayout) mContentView.findViewById(com.miridor.map.R.id.lay_content);
        // The empty view is kept inside lay_content but hidden until something shows it.
        mFrameLayout.addView(mEmptyView);
        mFrameLayout.setBackgroundResource(com.miridor.map.R.color.white);
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayot = (PtrPnFrameLayout) mContentView.findViewById(com.miridor.map.R.id.lay_refresh);
        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.recycler_view);
        // The status layout manager wraps the refresh layout; its error view leads back to
        // onErrorChildClick.
        initStatusLayoutManager(StatusLayoutManagerHelper.getDefaultStatusLayoutManager(mRefreshLayot, this));
    }

    @Override
    public void initView() {
        mAdapter = new OrderItemAdapter(mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void setListener() {
        mRefreshLayot.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // reset is posted instead of being called directly, so it runs after
                // onRefreshBegin returns.
                mRefreshLayot.post(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                });
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the order detail through a URI whose orderId query parameter is the row's
                // "id" field, read as a string.
                JSONObject jsonObject = mAdapter.getItem(position);
                HttpURL uri = new HttpURL("soltebex://account_orderdetail");
                uri.addQueryParam("orderId", jsonObject.getString("id"));
                startActivity(uri.toString());
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                // The position from the child click indexes mDataList directly. fastjson's
                // getIntValue gives 0 when "id" is missing.
                JSONObject orderJson = mDataList.get(position);
                final int orderId = orderJson.getIntValue("id");
                switch (view.getId()) {
                    //删除
                    case R.id.tv_delete:
                        final ConfirmDialog dialog = new ConfirmDialog(getContext());
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onOk() {
                                dialog.dismiss();
                                // A non-2xx response and a network failure both show the same
                                // failure toast.
                                OkHttpUtil.createService(OrderService.class).delete(orderId).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        if (!response.isSuccessful()) {
                                            showToast("删除订单失败");
                                            return;
                                        }
                                        showToast("删除订单成功");
                                        // The callback may run after the fragment has detached, so
                                        // the context is checked before sending the broadcast.
                                        if (getContext() != null) {
                                            // This fragment's own receiver gets the broadcast too,
                                            // so the list reloads through reset.
                                            getContext().sendBroadcast(new Intent(ACTION_UPDATE_ORDER_DELETE));
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        showToast("删除订单失败");
                                    }
                                });
                            }
                        });
                        dialog.setIcon(R.drawable.icon_confrim_money);
                        dialog.setMessage("确定删除订单？");
                        dialog.show();
                        break;
                    //支付
                    case R.id.tv_pay:
                        OrderPayActivity.actionStart(getContext(), orderId);
                        break;
                    //确认收货
                    case R.id.tv_check:
                        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onOk() {
                                confirmDialog.dismiss();
                                OkHttpUtil.createService(OrderService.class).confirm(orderId).enqueue(new Callback<JSONObject>() {
                                    @Override
                                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                        // Needs both a 2xx response and a body whose "success" is
                                        // true; any other outcome counts as a failure.
                                        if (response.isSuccessful() && response.body().getBooleanValue("success")) {
                                            showToast("确认收货成功");
                                            getContext().sendBroadcast(new Intent(ACTION_UPDATE_ORDER_STATUS));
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
                        confirmDialog.setIcon(R.drawable.icon_confrim_money);
                        confirmDialog.setMessage("确认收货后，钱就转给商家了哦~");
                        confirmDialog.show();
                        break;
                    //取消
                    case R.id.tv_cancel:
                        final ConfirmDialog cancelDialog = new ConfirmDialog(getContext());
                        cancelDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                                cancelDialog.dismiss();
                            }

                            @Override
                            public void onOk() {
                                cancelDialog.dismiss();
                                // On success the delete action is sent, not the status action;
                                // both lead to the same reset.
                                OkHttpUtil.createService(OrderService.class).cancel(orderId).enqueue(new Callback<BaseModel>() {
                                    @Override
                                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                                        try {
                                            if (response.isSuccessful() && response.body().isSuccess()) {
                                                Toastor.showSingletonToast(getContext(), "取消订单成功");
                                                //刷新订单列表
                                                getContext().sendBroadcast(new Intent(ACTION_UPDATE_ORDER_DELETE));
                                            } else {
                                                // Shows the server's error body text when there is
                                                // one; reading it can throw IOException, which is
                                                // caught below.
                                                Toastor.showSingletonToast(getContext(), response.errorBody() != null ? response.errorBody().string() : "取消订单失败");
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseModel> call, Throwable t) {
                                        Toastor.showSingletonToast(getContext(), R.string.error_network_bad);
                                    }
                                });
                            }
                        });
                        cancelDialog.setIcon(R.drawable.icon_confrim_money);
                        cancelDialog.setMessage("确定取消订单？");
                        cancelDialog.show();
                        break;
                    default:
                        break;
                }
            }
        });
        // Once hasMore is false, load-more requests do nothing until reset or a non-empty page
        // sets it again.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    getData();
                }
            }
        }, mRecyclerView);
    }

    @Override
    public void onErrorChildClick(View v) {
        // Retries with the current mPageIndex, so after a failed later page it asks for that same
        // page again.
        getData();
    }

    @Override
    public void getData() {
        // Only the newest response may update the list; the replaced call ends in onFailure, which
        // returns early because it was cancelled.
        if (orderListCall != null) {
            orderListCall.cancel();
        }
        orderListCall = OkHttpUtil.createService(OrderService.class).fetchOrderList(mStatus, mPageIndex, 10);
        orderListCall.enqueue(new Callback<Pagination<JSONObject>>() {
            @Override
            public void onResponse(Call<Pagination<JSONObject>> call, Response<Pagination<JSONObject>> response) {
                // Dismissing the dialog and ending load-more and refresh happen before the status
                // check, so the spinners stop whatever the response.
                dismissProgressDialog();
                try {
                    mAdapter.loadMoreComplete();
                    mRefreshLayot.refreshComplete();
                    if (response.isSuccessful()) {
                        mStatusLayoutManager.showSuccessLayout();
                        if (mPageIndex == 1) {
                            mDataList.clear();
                            mDataList.addAll(response.body().getData());
                            // setNewData gets the same list object the adapter already holds,
                            // after it has been cleared and refilled.
                            mAdapter.setNewData(mDataList);
                        } else {
                            mAdapter.addData(response.body().getData());
                        }
                        // A page with items sets hasMore even when it has fewer than 10. For
                        // example, page 1 with 7 items sets mPageIndex to 2; page 2 then comes
                        // back empty, which calls loadMoreEnd and keeps mPageIndex at 2.
                        if (response.body().getData().size() > 0) {
                            hasMore = true;
                            mPageIndex = response.body().getPageIndex() + 1;
                        } else {
                            hasMore = false;
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        mStatusLayoutManager.showErrorLayout();
                        // errorBody().string() can throw, and the broad catch below absorbs it
                        // along with a null body on success.
                        Toastor.showSingletonToast(getContext(), response.errorBody().string());
                        hasMore = false;
                        mAdapter.loadMoreEnd(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Pagination<JSONObject>> call, Throwable t) {
                // A cancelled call has been replaced by a newer one or stopped in onDestroy, so it
                // leaves the views alone.
                if (call.isCanceled()) {
                    return;
                }
                // Unlike the error-response branch, hasMore is left as it was, so a later
                // load-more can retry.
                mAdapter.loadMoreFail();
                mStatusLayoutManager.showErrorLayout();
                Toastor.showSingletonToast(getContext(), R.string.error_network_bad);
                mRefreshLayot.refreshComplete();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Maps an order status to a row layout: 2 gives the paying layout, 4 and 6 give the check
     * layout, and every other value, 0 included, gives the default layout.
     */
    public int getLayoutId(int type) {
        switch (type) {
            case 2:
                return R.layout.item_order_paying;
            case 4:
            case 6:
                return R.layout.item_order_check;
            default:
                return R.layout.item_order_default;
        }
    }

    private class OrderItemAdapter extends BaseQuickAdapter<JSONObject, OrderItemViewHolder> {

        OrderItemAdapter(List<JSONObject> list) {
            super(list);
        }

        @Override
        protected OrderItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // viewType is the order status returned by getDefItemViewType, so getLayoutId picks
            // the row layout from it.
            return new OrderItemViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), parent, false));
        }

        /**
         * 以订单状态作为条目类型
         */
        @Override
        protected int getDefItemViewType(int position) {
            JSONObject tt = mDataList.get(position);
            // A missing "status" gives 0, which gets the default layout.
            return tt.getIntValue("status");
        }

        @Override
        protected void convert(OrderItemViewHolder helper, JSONObject item) {
            // These registrations send taps on the four buttons to the OnItemChildClickListener
            // set up in setListener; a layout without one of these ids has no such button to tap.
            helper.bindData(item);
            //绑定点击事件
            helper.addOnClickListener(R.id.tv_pay);
            helper.addOnClickListener(com.miridor.map.R.id.tv_cancel);
            helper.addOnClickListener(R.id.tv_check);
            helper.addOnClickListener(R.id.tv_delete);
        }
    }

    private class OrderItemViewHolder extends BaseViewHolder {
        private OrderItemBaiscView mOrderItemView;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            // Every row layout's root view must be an OrderItemBaiscView, or this cast throws
            // ClassCastException.
            mOrderItemView = (OrderItemBaiscView) itemView;
        }

        public void bindData(JSONObject data) {
            // Filling the row from the order JSON is left to the view's own bindData.
            mOrderItemView.bindData(data);
        }
    }
}
