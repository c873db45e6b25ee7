/*
 * Lists the shows a coupon can be used for, or the shows of one actor, as chosen by the type extra
 * that the two starters set. onCreate reads the type and its matching extra before setting up the
 * layout, and getData then dispatches to the fetch for that type. Each fetch asks the service for
 * page 1 with up to 50 items, replaces the adapter data on success and reveals the list. mCall
 * holds the request in flight so onDestroy can cancel it, and it is cleared once a callback
 * finishes.
 */
package com.miridor.home.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.ui.ActivityOnItemClickListener;
import com.miridor.ui.adapter.ActivityAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesignationShowListActivity extends BaseActivity implements IViewInit {
    /**
     * Values of the "type" extra; any other value, including the default 0, requests closing the
     * screen.
     */
    public static final int TYPE_COUPON = 1;
    public static final int TYPE_ACTOR = 2;

    private PtrPnFrameLayout mLayRefresh;
    private RecyclerView mRecyclerView;

    private ActivityService mActivityService = OkHttpUtil.createService(ActivityService.class);
    private ActivityAdapter mActivityAdapter;
    private Call<Pagination<ActivityBean>> mCall;
    private TextView mTvCoupon;

    private int mType;
    private int mActorId;
    private Coupon mCoupon;

    public static void actionStart(Context context, Coupon coupon) {
        Intent intent = new Intent(context, DesignationShowListActivity.class);
        intent.putExtra("type", TYPE_COUPON);
        intent.putExtra("coupon", coupon);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int actorId) {
        Intent intent = new Intent(context, DesignationShowListActivity.class);
        intent.putExtra("type", TYPE_ACTOR);
        intent.putExtra("actorId", actorId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mType = getIntent().getIntExtra("type", 0);
        if (mType == TYPE_COUPON) {
            try {
                mCoupon = (Coupon) getIntent().getSerializableExtra("coupon");
            } catch (Exception e) {
                // Finishing is only requested, so the layout setup below still runs in this call.
                finishAfterTransition();
            }
        } else if (mType == TYPE_ACTOR) {
            mActorId = getIntent().getIntExtra("actorId", 0);
        } else {
            // Same as above: the request to close does not stop the rest of onCreate.
            finishAfterTransition();
        }

        setContentView(R.layout.layout_designation_show_list);
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        mLayRefresh = (PtrPnFrameLayout) findViewById(R.id.layout_pull_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTvCoupon = (TextView) mContentView.findViewById(R.id.tv_coupon);
    }

    @Override
    public void initView() {
        mLayRefresh.setEnabled(false);
        // Hidden until the first successful response, so nothing, including the empty view, shows
        // while loading.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mActivityAdapter = new ActivityAdapter(null);
        mActivityAdapter.bindToRecyclerView(mRecyclerView);
        if(mType == TYPE_COUPON) {
            String couponTitle = String.format("以下演出可使用“%1$s”优惠券", mCoupon.getTitle());
            SpannableString ssb = new SpannableString(couponTitle);
            // This is the same span as on the category screen. Index 8 is the first character
            // after the opening quote, and the last 4 characters are the closing quote and the
            // suffix, so only the coupon title turns red; a title 'AB' gives 14 characters, with
            // red over indices 8 to 10.
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_red)),
                    8, couponTitle.length()-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCoupon.setText(ssb);

            mTvCoupon.setVisibility(View.VISIBLE);
        } else {
            mTvCoupon.setVisibility(View.GONE);
        }
        mActivityAdapter.setEmptyView(R.layout.empty_result);
    }

    @Override
    public void setListener() {
        mLayRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reruns the fetch for the current type and replaces the list.
                getData();
            }
        });
        mRecyclerView.addOnItemTouchListener(new ActivityOnItemClickListener());
    }

    @Override
    public void getData() {
        // Types other than coupon and actor fetch nothing.
        if (mType == TYPE_COUPON) {
            getCouponActivities();
        } else if (mType == TYPE_ACTOR) {
            getActorActivities();
        }
    }

    private void getActorActivities() {
        showProgressDialog();
        // Only the first page of up to 50 shows is loaded; nothing requests later pages.
        mCall = mActivityService.fetchActorActivityList(mActorId, 1, 50);
        mCall.enqueue(new Callback<Pagination<ActivityBean>>() {
            @Override
            public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                dismissProgressDialog();
                // The dialog and the refresh indicator are cleared before the result is handled,
                // so they end whatever the outcome.
                mLayRefresh.refreshComplete();
                try {
                    if (response.isSuccessful()) {
                        // A null body throws inside the try and is printed, leaving the list as it
                        // was.
                        mActivityAdapter.setNewData(response.body().getData());
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // The server's error text is read from the error body and shown as a short
                        // toast.
                        ToastUtils.showShortSafe(response.errorBody().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared so that onDestroy does not cancel a call that has already finished.
                mCall = null;
            }

            @Override
            public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
                // A failure ends the loading state without showing any message.
                dismissProgressDialog();
                mLayRefresh.refreshComplete();
                mCall = null;
            }
        });
    }

    private void getCouponActivities() {
        JSONObject data = new JSONObject();
        String activityIdsStr = "";
        try {
            // A coupon without an extra condition or without ids throws or yields an empty string
            // here, so no request is sent and the list stays hidden.
            for (Integer activityId : mCoupon.getExtraCondition().getActivityIds()) {
                activityIdsStr += activityId + ",";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activityIdsStr.length() > 0) {
            showProgressDialog();
            // The trailing comma is dropped: ids [12, 34] build "12,34," and send "12,34".
            data.put("activityIds", activityIdsStr.substring(0, activityIdsStr.length() - 1));
            data.put("canUseCoupon", true);
            // getInnerMap passes the fastjson object's backing map to the service as the filter
            // map.
            mCall = mActivityService.fetchActivityList(data.getInnerMap(), 1, 50);
            mCall.enqueue(new Callback<Pagination<ActivityBean>>() {
                @Override
                public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                    dismissProgressDialog();
                    mLayRefresh.refreshComplete();
                    try {
                        if (response.isSuccessful()) {
                            mActivityAdapter.setNewData(response.body().getData());
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showShortSafe(response.errorBody().string());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mCall = null;
                }

                @Override
                public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
                    dismissProgressDialog();
                    mLayRefresh.refreshComplete();
                    mCall = null;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight when the screen is destroyed; finished calls have
        // already set mCall to null.
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
