/*
 * Loads one activity's details and shows them as cells. onCreate parses activityId and shopId from
 * the launch link. getData then fetches the activity and, for a logged-in user, a coupon to show
 * in a banner. The activity bean is handed to the cells through dispatchDataCellChanged with a
 * null source cell. addCellToContainerView routes TitleBarCell views to a fixed header,
 * FooterButtonCell views to a fixed footer and the rest into the scrolling list. The status layout
 * manager switches between success and error views, and both an error-view tap and a
 * FeedChangeEvent call getData again.
 */
package com.miridor.business.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.events.FeedChangeEvent;
import com.miridor.helpers.StatusLayoutManagerHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.CellHolder;
import com.miridor.lib.enums.AreaTicketsType;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.services.ActivityService;

import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDetailFragment extends CellFragment {

    /**
     * -1 marks a missing or non-numeric id; onCreate finishes the screen on any negative value.
     */
    public int mActivityId;
    private ViewGroup headerContentView;
    private ViewGroup footerContentView;
    public NestedScrollView scrollView;
    private RichRequest mDetailRequest;
    /**
     * Null when the link has no valid shopId; it is passed to fetchActivity and copied onto the
     * returned bean.
     */
    private Integer shopId;
    private ActivityService activityService;
    private Call<ActivityBean> activityCall;
    private Call<Coupon> couponCall;
    private TextView tvCoupon;
    private FrameLayout layoutCoupon;
    private ImageView ivCouponClose;

    public ActivityDetailFragment() {
        // Created once per fragment instance, so every getData call reuses the same service.
        activityService = OkHttpUtil.createService(ActivityService.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so a missing parameter and a malformed one both fall into the catch.
            mActivityId = Integer.parseInt(getValueFromScheme("activityId"));
        } catch (NumberFormatException e) {
            mActivityId = -1;
        }
        try {
            shopId = Integer.parseInt(getValueFromScheme("shopId"));
        } catch (NumberFormatException e) {
            shopId = null;
        }
        // Returning here skips getData, the share object and the EventBus registration.
        if (mActivityId < 0) {
            showToast("缺少参数");
            finish();
            return;
        }
        getData();

        JSONObject sharObj = new JSONObject();
        sharObj.put("activityId", mActivityId);
        setShareObject(sharObj);
        // The dialog is dismissed in either callback of the activity request; the coupon request
        // never touches it.
        showProgressDialog();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling makes Retrofit report the pending call to onFailure, so an activity load
        // interrupted here ends on the error layout. A later getData creates fresh calls.
        if (couponCall != null) {
            couponCall.cancel();
        }
        if (activityCall != null) {
            activityCall.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_detail, container, false);
        headerContentView = (ViewGroup) view.findViewById(R.id.header_container);
        footerContentView = (ViewGroup) view.findViewById(R.id.footer_container);
        // rootContentView is inherited; it receives every cell that is neither a title bar nor a
        // footer button.
        rootContentView = (ViewGroup) view.findViewById(R.id.list_container);

        scrollView = (NestedScrollView) view.findViewById(com.miridor.map.R.id.pull_scrollview);
        scrollView.setNestedScrollingEnabled(false);
        scrollView.setBackgroundResource(com.miridor.map.R.color.bg_gray);

        layoutCoupon = (FrameLayout) view.findViewById(R.id.layout_coupon);
        tvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        ivCouponClose = (ImageView) view.findViewById(R.id.iv_coupon_close);
        // The activity callbacks use the manager installed here to swap the scroll view between
        // success and error layouts.
        initStatusLayoutManager(StatusLayoutManagerHelper.getDefaultStatusLayoutManager(scrollView, this));
        return view;
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> configs) {
        // Maps the "00" key to TitleBarCell, which addCellToContainerView puts in the header
        // container.
        configs.put("00", TitleBarCell.class);
    }

    @Override
    public void onErrorChildClick(View view) {
        getData();
    }

    @Override
    public void getData() {
        // Each call overwrites activityCall and couponCall, so onStop cancels only the most recent
        // pair.
        activityCall = activityService.fetchActivity(mActivityId, AreaTicketsType.ALL_TICKETGROUP.code, shopId);
        activityCall.enqueue(new Callback<ActivityBean>() {
            @Override
            public void onResponse(Call<ActivityBean> call, Response<ActivityBean> response) {
                dismissProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    mStatusLayoutManager.showSuccessLayout();
                    ActivityBean bean = response.body();
                    // The shopId from the link is copied onto the bean so the cells receiving it
                    // see it.
                    bean.setShopId(shopId);
                    dispatchDataCellChanged((Cell) null, bean);
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The raw error-body text becomes the toast. Reading it can throw
                            // IOException, which is only logged, and the error layout is shown
                            // either way.
                            showToast(response.errorBody().string());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mStatusLayoutManager.showErrorLayout();
                }
            }

            @Override
            public void onFailure(Call<ActivityBean> call, Throwable t) {
                mStatusLayoutManager.showErrorLayout();
                dismissProgressDialog();
            }
        });
        // The coupon request runs only for a logged-in user. Its failures are ignored, and a null
        // body on success leaves the banner untouched.
        if (AccountService.getInstance().isLogined()) {
            couponCall = activityService.fetchCouponForActivity(mActivityId);
            couponCall.enqueue(new Callback<Coupon>() {
                @Override
                public void onResponse(Call<Coupon> call, Response<Coupon> response) {
                    if (response.isSuccessful()) {
                        updateCouponView(response.body());
                    }
                }

                @Override
                public void onFailure(Call<com.miridor.lib.model.Coupon> call, Throwable t) {
                }
            });
        }

    }

    /**
     * Discount type 1 gives an amount off and type 2 a rate; any other type returns without
     * showing the banner. For a couponStr of 4 characters at the end of a tip of length n, the
     * span covers n−4 to n−1, so all but the last character of couponStr is red.
     */
    private void updateCouponView(Coupon coupon) {
        if (coupon != null) {
            String couponStr;
            if (coupon.getDiscountType() == 1) {
                couponStr = "立减" + Utils.valueOf(coupon.getDiscountAmount()) + "元";
            } else if (coupon.getDiscountType() == 2) {
                couponStr = "立享" + Utils.valueOf(coupon.getDiscountRate()) + "折";
            } else {
                return;
            }
            String tipStr = String.format("你有一张“%1$s”券可用，现在下单", coupon.getTitle()) + couponStr;
            SpannableString spannableString = new SpannableString(tipStr);
            // getResources needs an attached fragment; when it is detached, the text is set
            // without the red span.
            if (isAdded()) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.miridor.lib.R.color.text_red)),
                        spannableString.length() - couponStr.length(),
                        spannableString.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvCoupon.setText(spannableString);
            layoutCoupon.setVisibility(View.VISIBLE);
            // Closing only hides the layout; a later getData that returns a coupon shows it again.
            ivCouponClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layoutCoupon.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDetailRequest != null) {
            mDetailRequest.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void addCellToContainerView(CellHolder holder) {
        // resetContainerView clears all three containers, so cells added again after a reset are
        // not duplicated.
        if (holder.cell instanceof FooterButtonCell) {
            footerContentView.addView(holder.view);
        } else if (holder.cell instanceof TitleBarCell) {
            headerContentView.addView(holder.view);
        } else {
            rootContentView.addView(holder.view);
        }
    }

    @Override
    protected void resetContainerView() {
        rootContentView.removeAllViews();
        headerContentView.removeAllViews();
        footerContentView.removeAllViews();
    }

    @Subscribe
    public void onDeleteFeedEvent(FeedChangeEvent event) {
        getData();
    }

}
