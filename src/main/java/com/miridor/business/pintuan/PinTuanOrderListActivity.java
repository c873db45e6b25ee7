/*
 * Lists pinTuan orders fetched page by page from OrderService, twenty per page, in a
 * pull-to-refresh RecyclerView. onCreate finds the views, wires the listeners and then requests
 * the first page. Pull-to-refresh resets the page counter, and load-more asks for the next page;
 * both go through getData, which keeps only the newest request in mCall. Tapping a row opens that
 * order's detail page. A row's share button builds a share card for the order's pinTuan campaign
 * and hands it to ShareManager.
 */
package com.miridor.business.pintuan;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.utils.StringUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.OrderService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.GlideApp;
import com.miridor.main.PNSlideActivity;
import com.miridor.share.ShareBean;
import com.miridor.share.ShareListener;
import com.miridor.share.ShareManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinTuanOrderListActivity extends PNSlideActivity {
    private PtrPnFrameLayout mLayRefresh;
    private RecyclerView mRecyclerView;

    private PinTuanOrderAdapter mAdapter;

    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh and advanced only after a
     * response reports that more pages remain.
     */
    private int mIndex = 1;

    private OrderService mService;
    /**
     * The request currently in flight, or null when there is none. getData cancels it before
     * starting another, so only the newest request is kept.
     */
    private Call<Pagination<JSONObject>> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.only_recycleview);

        mService = OkHttpUtil.createService(OrderService.class);

        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        mLayRefresh = findViewById(R.id.lay_refresh);
        mRecyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    public void initView() {
        mRecyclerView.setBackgroundResource(R.color.bg_gray);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PinTuanOrderAdapter();
        // bindToRecyclerView also installs this adapter on the list, and the load-more listener
        // registered later works against that list.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void setListener() {
        mLayRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1. The response then carries pageIndex 1, so the list
                // is replaced instead of appended to.
                mIndex = 1;
                getData();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current mIndex, which the last successful response has already moved to
                // the next page.
                getData();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The tapped row's order id is appended as a query parameter and passed
                    // through NavigationHelper.getMSiteUrl before navigating. Any failure, such as
                    // a missing row, is caught and only logged.
                    String url = NavigationHelper.getMSiteUrl("https://m.tickets.example/order/orderdetail.html?pinTuanOrderId=" + (mAdapter.getData().get(position).getIntValue("id")));
                    NavigationHelper.goTo(getContext(), url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            // Reached through the share button that convert registers with addOnClickListener. The
            // card is built from the row's first pinTuanItemDetails entry.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    JSONObject bean = mAdapter.getData().get(position);
                    String url = NavigationHelper.getMSiteUrl("https://m.tickets.example/activity/groupBooking.html?pinTuanId=" + (bean.getIntValue("pinTuanId")));
                    // The same campaign id in path form, passed to the share as its MpLink.
                    String mpPath = "/pages/activity/group-booking?pinTuanId=" + (bean.getIntValue("pinTuanId"));

                    String imgUrl = bean.getJSONArray("pinTuanItemDetails").getJSONObject(0).getJSONObject("activity").getString("poster");

                    int leftOrderCount = bean.getIntValue("leftOrderCount");

                    String shortName = bean.getJSONArray("pinTuanItemDetails").getJSONObject(0).getJSONObject("activity").getString("shortname");
                    // Falls back to the full activity name when the short name is null or empty.
                    if (TextUtils.isEmpty(shortName))
                        shortName = bean.getJSONArray("pinTuanItemDetails").getJSONObject(0).getJSONObject("activity").getString("name");

                    StringBuffer sbTitle = new StringBuffer();

                    // The remaining-count prefix is added only when leftOrderCount is positive;
                    // with 0 the title starts directly with the price text. The price is appended
                    // as a double, so a low price of 49 appears as 49.0.
                    if (leftOrderCount > 0) sbTitle.append("【仅剩").append(leftOrderCount).append("人】");

                    sbTitle.append("快来")
                            .append(bean.getDoubleValue("activityPinTuanLowPrice"))
                            .append("元拼 #")
                            .append(shortName).append("#");

                    ShareBean shareBean = new ShareBean();
                    shareBean.setShareType(1);
                    shareBean.setTitle(sbTitle.toString());
                    shareBean.setDesc("");
                    shareBean.setLink(url);
                    shareBean.setMpLink(mpPath);
                    shareBean.setImgUrl(imgUrl);

                    // Every listener callback is empty, so the outcome of sharing does not change
                    // this screen.
                    ShareManager.share(getContext(), shareBean, new ShareListener() {
                        @Override
                        public void onSuccess(String channel) {

                        }

                        @Override
                        public void onSelect(String channel) {

                        }

                        @Override
                        public void onCancel(String channel) {

                        }

                        @Override
                        public void onError(String channel) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void getData() {
        // Cancelling the previous call means that a refresh during a pending load-more, or the
        // reverse, keeps only the newest request. The cancelled call then reaches onFailure, where
        // the mCall check ignores it.
        if (mCall != null) mCall.cancel();
        // Page size is fixed at 20.
        mCall = mService.fetchPinTuanOrderList(mIndex, 20);
        mCall.enqueue(new Callback<Pagination<JSONObject>>() {
            @Override
            public void onResponse(Call<Pagination<JSONObject>> call, Response<Pagination<JSONObject>> response) {
                // Both loading indicators are stopped before the body is checked. An unsuccessful
                // HTTP response therefore still ends the refresh and load-more states, and the
                // list stays unchanged.
                mLayRefresh.refreshComplete();
                mAdapter.loadMoreComplete();
                if (response.isSuccessful() && response.body() != null) {
                    // The pageIndex echoed by the server decides whether to replace or append, not
                    // the local mIndex.
                    if (response.body().getPageIndex() == 1) {
                        mAdapter.setNewData(response.body().getData());
                    } else {
                        mAdapter.addData(response.body().getData());
                    }

                    // mIndex moves forward only when more pages exist. Otherwise loadMoreEnd marks
                    // the list as fully loaded.
                    if (response.body().isHasMore()) {
                        mIndex++;
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<Pagination<JSONObject>> call, Throwable t) {
                // A call that has been replaced, including one cancelled in getData, arrives here.
                // It must not clear the newer call or stop that call's indicators.
                if (call != mCall) return;
                mCall = null;
                mAdapter.loadMoreComplete();
                mLayRefresh.refreshComplete();
            }
        });
    }

    /**
     * Binds each order JSON object to item_pintuan_order. Every detail field comes from the first
     * element of pinTuanItemDetails, and the quantity comes from that element's first
     * pinTuanCampaignItems entry.
     */
    private class PinTuanOrderAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public PinTuanOrderAdapter() {
            super(R.layout.item_pintuan_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject bean) {
            // A missing key throws inside this block. Binding for that row stops at that point,
            // and the list does not crash.
            try {
                helper.setText(R.id.tv_order_id, "订单号：" + bean.getIntValue("id"));
                helper.setText(R.id.tv_order_status, bean.getJSONObject("orderDesc").getString("title"));
                GlideApp.with(mContext)
                        .load(bean.getJSONArray("pinTuanItemDetails").getJSONObject(0).getJSONObject("activity").getString("poster"))
                        .into((ImageView) helper.getView(R.id.iv_poster));
                helper.setText(R.id.tv_name, bean.getJSONArray("pinTuanItemDetails").getJSONObject(0).getJSONObject("activity").getString("name"));
                helper.setText(R.id.tv_desc, bean.getJSONArray("pinTuanItemDetails").getJSONObject(0).getJSONObject("activityEvent").getString("specification"));
                helper.setText(R.id.tv_location, bean.getJSONArray("pinTuanItemDetails").getJSONObject(0).getJSONObject("venue").getString("name"));
                helper.setText(R.id.tv_order_info, "数量：" + bean.getJSONArray("pinTuanItemDetails").getJSONObject(0).getJSONArray("pinTuanCampaignItems").getJSONObject(0).getIntValue("count"));
                helper.setText(R.id.tv_postage, "邮费：" + StringUtils.valueOf(bean.getDoubleValue("postage")));

                SpannableString totalPrice = new SpannableString("合计:￥" + StringUtils.valueOf(bean.getDoubleValue("payAmount")));
                // The grey span covers indices 0 to 4, which is exactly the four-character label
                // and currency sign. The amount keeps the view's default colour.
                totalPrice.setSpan(new ForegroundColorSpan(0xff666666), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_order_price, totalPrice);

                // Status 2 hides the share area; every other status shows it.
                if (bean.getIntValue("pinTuanOrderStatus") == 2) {
                    helper.setGone(R.id.layout_share, true);
                } else {
                    helper.setGone(R.id.layout_share, false);
                }
                // Registers btn_share as a child click, so taps reach onItemChildClick in the
                // activity's SimpleClickListener.
                helper.addOnClickListener(R.id.btn_share);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
