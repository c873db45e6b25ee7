/*
 * Shows the order section of the user page: order-status shortcuts with count badges, gift card,
 * coupon and balance figures, and a list of to-watch entries from UserService. The figures come
 * from a StatisticBean delivered through onCellDataChanged. The to-watch list is fetched on every
 * resume and on login, and hidden on logout. Tapping an entry opens its order, and its child
 * buttons open the venue or activity. After a confirmation, the close button asks the server to
 * remove the entry and then drops it from the list. Navigation uses deep link strings passed to
 * startActivity or NavigationHelper.goTo.
 */
package com.miridor.user.buyer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.widget.badgeview.QBadgeView;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountListener;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.log.Log;
import com.miridor.lib.model.StatisticBean;
import com.miridor.lib.model.ToWatchBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UserService;
import com.miridor.lib.util.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserOrderCell extends Cell implements View.OnClickListener, AccountListener {

    private LinearLayout mLayoutTodoAll;
    private LinearLayout mLayPaying;
    private LinearLayout mLayToDelivery;
    private LinearLayout mLayReceipt;
    private LinearLayout mLayReview;

    private RecyclerView mListToWatch;
    /**
     * Starts with an empty list; reloadToWatches replaces its data and the close action removes
     * entries from it.
     */
    private ToWatchAdapter mToWatchAdapter;

    private TextView mTvGiftcard;
    private TextView mTvCoupon;
    private TextView mTvMyPocket;

    /**
     * Created in onCreate and used by reloadToWatches and the remove call, so neither may run
     * before onCreate.
     */
    private UserService mUserService;
    /**
     * One badge per status row, created in initView and updated only from onCellDataChanged.
     */
    private QBadgeView mBadgeViewPaying;
    private QBadgeView mBadgeViewDelivery;
    private QBadgeView mBadgeViewReceipt;
    private QBadgeView mBadgeViewReview;

    public UserOrderCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_user_order, getParentView(), false);
        view.findViewById(R.id.layout_todo_all).setOnClickListener(this);

        // The service is created before listener registration, since onAccountChanged calls
        // reloadToWatches, which needs it.
        mUserService = OkHttpUtil.createService(UserService.class);
        initView(view);
        addCellView(view);


        // Registered last, after mListToWatch exists, because onAccountChanged reads it.
        AccountService.getInstance().addListener(this);
    }

    private void initView(View view) {
        mLayoutTodoAll = (LinearLayout) view.findViewById(R.id.layout_todo_all);
        mLayPaying = (LinearLayout) view.findViewById(R.id.lay_paying);
        mLayToDelivery = (LinearLayout) view.findViewById(R.id.lay_to_delivery);
        mLayReceipt = (LinearLayout) view.findViewById(R.id.lay_receipt);
        mLayReview = (LinearLayout) view.findViewById(R.id.lay_review);

        mTvGiftcard = (TextView) view.findViewById(R.id.tv_giftcard);
        mTvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        mTvMyPocket = (TextView) view.findViewById(R.id.tv_my_pocket);
        mBadgeViewPaying = initBadgeView(mLayPaying);
        mBadgeViewDelivery = initBadgeView(mLayToDelivery);
        mBadgeViewReceipt = initBadgeView(mLayReceipt);
        mBadgeViewReview = initBadgeView(mLayReview);

        mListToWatch = (RecyclerView) view.findViewById(R.id.list_to_watch);

        mLayoutTodoAll.setOnClickListener(this);
        mLayPaying.setOnClickListener(this);
        mLayToDelivery.setOnClickListener(this);
        mLayReceipt.setOnClickListener(this);
        mLayReview.setOnClickListener(this);
        view.findViewById(R.id.lay_giftcard).setOnClickListener(this);
        view.findViewById(R.id.lay_coupon).setOnClickListener(this);
        view.findViewById(R.id.lay_my_pocket).setOnClickListener(this);

        // The adapter is given a fresh empty list so the list view has an adapter before the first
        // fetch returns.
        mToWatchAdapter = new ToWatchAdapter(R.layout.item_my_towatch, new ArrayList<ToWatchBean>());
        mListToWatch.setAdapter(mToWatchAdapter);
        mListToWatch.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read from the adapter passed in, so position indexes the list as
                // currently shown.
                ToWatchBean toWatch = (ToWatchBean) adapter.getData().get(position);
                NavigationHelper.goTo(getContext(), "soltebex://account_orderdetail?orderId=" + toWatch.getOrderId());
            }

            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                final ToWatchBean toWatch = (ToWatchBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.venue:
                        // Venue detail is opened by a deep link Intent that carries the venue
                        // object as an extra, not by a query parameter like the other links.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("soltebex://venue_detail"));
                        intent.putExtra("venue", toWatch.getVenue());
                        startActivity(intent);
                        break;
                    case R.id.btn_activity:
                        NavigationHelper.goTo(getContext(), "soltebex://activity_detail?activityId="+toWatch.getActivityId());
                        Log.d("DEBUG","activity");
                        break;

                    case R.id.btn_close:
                        Dialog alertDialog = DialogUtil.dialogBuilder(getContext(), "", "确认后该演出提醒将不再显示")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Removal is keyed by the activity event id; the local
                                        // entry is dropped only after a successful response, and a
                                        // failure leaves the list unchanged.
                                        mUserService.removeUserWatch(toWatch.getActivityEventId()).enqueue(new Callback<String>() {
                                            @Override
                                            public void onResponse(Call<String> call, Response<String> response) {
                                                if (response.isSuccessful()) {
                                                    // The entry is removed by object rather than by the
                                                    // captured position; when the list becomes empty it
                                                    // is hidden, so removing the only entry hides the
                                                    // whole list.
                                                    adapter.getData().remove(toWatch);
                                                    if (adapter.getData().size() == 0) {
                                                        mListToWatch.setVisibility(View.GONE);
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<String> call, Throwable t) {

                                            }
                                        });

                                    }
                                }).create();
                        alertDialog.show();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });


    }

    private QBadgeView initBadgeView(View view) {

        // The badge is anchored to the given row at the top centre, with a 10 dp text size and an
        // offset of 13 by 2 dp (the true flags select dp units).
        return new QBadgeView(getContext()).bindTarget(view)
                .setBadgeTextSize(10, true)
                .setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .setGravityOffset(13, 2, true);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetched on every resume, so returning to the page reloads the to-watch list from the
        // server.
        reloadToWatches();
    }

    @Override
    public void onClick(View v) {

        // Each status row opens the order list with its own tab index, from 0 for all orders to 4
        // for the last row.
        switch (v.getId()) {
            case R.id.layout_todo_all:
                startActivity("soltebex://account_orderlist?index=0");
                break;
            case R.id.lay_paying:
                startActivity("soltebex://account_orderlist?index=1");
                break;
            case R.id.lay_to_delivery:
                startActivity("soltebex://account_orderlist?index=2");
                break;
            case R.id.lay_receipt:
                startActivity("soltebex://account_orderlist?index=3");
                break;
            case R.id.lay_review:
                startActivity("soltebex://account_orderlist?index=4");
                break;
            case R.id.lay_my_pocket:
                startActivity("soltebex://wallet_home");
                break;
            case R.id.lay_giftcard:
                startActivity("soltebex://account_giftcard");
                break;
            case R.id.lay_coupon:
                startActivity("soltebex://account_coupons");
                break;
        }
    }

    @Override
    public void onCellDataChanged(Serializable businessData) {
        super.onCellDataChanged(businessData);

        // Other payload types are ignored; the three text figures are written by string
        // concatenation, and each badge gets its matching count.
        if (businessData instanceof StatisticBean) {
            StatisticBean statisticBean = ((StatisticBean) businessData);
            mTvGiftcard.setText("" + statisticBean.getGiftCardNum());
            mTvCoupon.setText("" + statisticBean.getCouponNum());
            mTvMyPocket.setText("" + statisticBean.getBalance());

            mBadgeViewPaying.setBadgeNumber(statisticBean.getPayingNum());
            mBadgeViewDelivery.setBadgeNumber(statisticBean.getWaitingForTicketsNum());
            mBadgeViewReceipt.setBadgeNumber(statisticBean.getGettingTicketsNum());
            mBadgeViewReview.setBadgeNumber(statisticBean.getReviewTodoNum());
        }
    }

    @Override
    public void onAccountChanged(AccountService accountService) {

        // On logout only the list is hidden; its data stays in the adapter until the next
        // successful reload replaces it.
        if (accountService.isLogined()) {
            reloadToWatches();
        } else {
            mListToWatch.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoginCanceled(AccountService accountService) {

    }

    @Override
    public void onProfileChanged(AccountService accountService) {

    }

    public void reloadToWatches() {

        // The request is asynchronous and failures are ignored, so after a failed load the
        // previous list and its visibility stay as they were.
        mUserService.fetchUserToWatch().enqueue(new Callback<List<ToWatchBean>>() {

            @Override
            public void onResponse(Call<List<ToWatchBean>> call, Response<List<ToWatchBean>> response) {

                if (response.isSuccessful()) {

                    List<ToWatchBean> body = response.body();

                    // The list is visible only when the body has at least one entry; a null or
                    // empty body hides it.
                    if (body != null && body.size() > 0) {
                        mListToWatch.setVisibility(View.VISIBLE);
                    } else {
                        mListToWatch.setVisibility(View.GONE);
                    }
                    // The data is replaced even when the body is empty, so entries from an earlier
                    // load or account do not remain.
                    mToWatchAdapter.setNewData(body);
                }
            }

            @Override
            public void onFailure(Call<List<ToWatchBean>> call, Throwable t) {
            }
        });
    }


    /**
     * Binds each to-watch entry and sets margins by position; it reads the outer mToWatchAdapter
     * field, so that field must refer to this same adapter.
     */
    private class ToWatchAdapter extends BaseQuickAdapter<ToWatchBean, BaseViewHolder> {
        public ToWatchAdapter(int item_my_towatch, List<ToWatchBean> data) {
            super(item_my_towatch, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, ToWatchBean item) {
            helper.setText(R.id.txt_date, item.getDate());
            helper.setText(R.id.txt_time, item.getTime());
            helper.setText(R.id.txt_title, item.getName());
            helper.setText(R.id.txt_address, item.getVenue().getAddress());
            // Every branch sets all four margins because rows are recycled. The first row gets 30
            // dp on the left, the last gets 30 dp on the right, and the others get 0 left and 10
            // right. A list with a single row takes the first branch, so its right margin is 10
            // dp.
            int pos = helper.getLayoutPosition();

            if (pos == 0) {
                ((ViewGroup.MarginLayoutParams) helper.convertView.getLayoutParams()).setMargins(
                        ConvertUtils.dp2px(30),
                        ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
            } else if (pos == mToWatchAdapter.getData().size() - 1) {
                ((ViewGroup.MarginLayoutParams) helper.convertView.getLayoutParams()).setMargins(
                        ConvertUtils.dp2px(0),
                        ConvertUtils.dp2px(10), ConvertUtils.dp2px(30), ConvertUtils.dp2px(10));
            } else {
                ((ViewGroup.MarginLayoutParams) helper.convertView.getLayoutParams()).setMargins(
                        ConvertUtils.dp2px(0),
                        ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
            }

            // Registers the three child buttons so taps reach onItemChildClick in initView's touch
            // listener.
            helper.addOnClickListener(R.id.btn_close);
            helper.addOnClickListener(R.id.venue);
            helper.addOnClickListener(R.id.btn_activity);

        }
    }


}
