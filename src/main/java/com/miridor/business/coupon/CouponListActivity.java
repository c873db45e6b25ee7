/*
 * Shows the user's coupons, either fetched from the coupon service or, in pick mode, taken as JSON
 * from the launching scheme together with a list of unusable coupons. onCreate decides the mode
 * before the views are built, because initView, getData and both adapters branch on it. Both lists
 * are the adapters' own backing lists, so the code changes the list and then refreshes the
 * adapter. In pick mode, tapping a coupon or the "not select" row returns its position, or -1, as
 * the "index" result and finishes. Otherwise each coupon's use button opens a screen chosen from
 * its extra conditions, and coupons got by exchange are put at the top.
 */
package com.miridor.business.coupon;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.utils.TimeUtils;
import com.miridor.android.R;
import com.miridor.business.activity.ActivityDetailActivity;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.PushHelper;
import com.miridor.home.category.CategoryHomeActivity;
import com.miridor.home.category.DesignationShowListActivity;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.Utils;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.CouponService;
import com.miridor.lib.util.DisplayUtil;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNSlideActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponListActivity extends PNSlideActivity implements IViewInit {
    /**
     * True when the scheme carried either coupon list; it disables pull-to-refresh and network
     * loading, and turns taps into a returned selection.
     */
    private boolean mPickMode;
    /**
     * Backing list of the usable-coupon adapter; getData and onActivityResult change it in place
     * so the adapter sees the changes.
     */
    private List<Coupon> mCouponList = new ArrayList<>();

    private PtrPnFrameLayout mLayRefresh;

    private NestedScrollView mScrollView;
    private LinearLayout mBtnNotSelectCoupon;
    private CheckBox mCbNotSelectCoupon;
    private RecyclerView mCouponRecyclerView;
    private LinearLayout mBtnExchangeCoupon;
    private TextView mTvExchangeCoupon;
    private RecyclerView mDisableCouponRecyclerView;

    private CouponAdapter mCouponAdapter;
    private List<Coupon> mDisableCouponList = new ArrayList<>();
    private DisableCouponAdapter mDisableCouponAdapter;
    /**
     * Position of the selected coupon in mCouponList while picking, or -1 when "not select" is
     * chosen; the adapter compares it with each row's position to set the check box.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String couponJson = getValueFromScheme("coupons");
        String disableCouponJson = getValueFromScheme("disableCoupons");
        String index = getValueFromScheme("index");
        if (!TextUtils.isEmpty(couponJson)) {
            try {
                // The coupons are added before the index is parsed, so if the index is missing or
                // not a number they stay in the list and mIndex keeps its default of 0.
                mCouponList.addAll(JSON.parseArray(couponJson, Coupon.class));
                mIndex = Integer.valueOf(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(disableCouponJson)) {
            try {
                mDisableCouponList.addAll(JSON.parseArray(disableCouponJson, Coupon.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Decided here because initView and getData, called below, read it.
        mPickMode = !TextUtils.isEmpty(couponJson) || !TextUtils.isEmpty(disableCouponJson);

        setContentView(R.layout.layout_coupon);
        // findView must run first, since initView and setListener use the views it looks up.
        findView();
        initView();
        setListener();
        getData();

        PushHelper.showPushSwitchDialog(getContext(), 102);
    }

    @Override
    public void findView() {
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        mBtnNotSelectCoupon = (LinearLayout) findViewById(R.id.btn_not_select);
        mCbNotSelectCoupon = (CheckBox) findViewById(R.id.cb_not_select);
        mCouponRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_coupons);
        mDisableCouponRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_disable_coupons);
        mBtnExchangeCoupon = (LinearLayout) findViewById(R.id.btn_add);
        mTvExchangeCoupon = (TextView) findViewById(R.id.tv_add);
        mLayRefresh = (PtrPnFrameLayout) findViewById(R.id.lay_refresh);
    }

    @Override
    public void initView() {
        if (mPickMode) {
            mBtnNotSelectCoupon.setVisibility(View.VISIBLE);
            if (mIndex == -1) {
                mCbNotSelectCoupon.setChecked(true);
            }
            // The list in pick mode belongs to the caller, and getData would return at once
            // anyway.
            mLayRefresh.setEnabled(false);
        } else {
            mBtnNotSelectCoupon.setVisibility(View.GONE);
        }
        mCouponRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mCouponList itself, not a copy, which is why later clear/add calls
        // only need a notify.
        mCouponAdapter = new CouponAdapter(R.layout.item_coupon_view, mCouponList);
        mCouponRecyclerView.setAdapter(mCouponAdapter);

        mDisableCouponRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDisableCouponAdapter = new DisableCouponAdapter(R.layout.item_coupon_view, mDisableCouponList);
        mDisableCouponRecyclerView.setAdapter(mDisableCouponAdapter);
        // A 15dp full-width blank footer pads the end of the disabled list.
        View footView = new View(this);
        footView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2Px(this, 15f)));
        mDisableCouponAdapter.addFooterView(footView);

        // Nested scrolling is off for both lists so that they scroll as part of the outer
        // NestedScrollView and do not scroll on their own.
        mCouponRecyclerView.setNestedScrollingEnabled(false);
        mDisableCouponRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setListener() {
        // The exchange screen's result comes back in onActivityResult under this request code.
        mBtnExchangeCoupon.setOnClickListener(v -> startActivityForResult("soltebex://exchange_coupon", REQUEST_CODE_EXCHANGE));
        mCouponRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Exceptions from useCoupon, such as an index outside the list or a missing id
                // list, are caught here and only printed.
                try {
                    switch (view.getId()) {
                        // This child click exists only because CouponAdapter.convert registers
                        // btn_use with addOnClickListener.
                        case R.id.btn_use:
                            useCoupon(mCouponList.get(position));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            // No header is added to the coupon adapter, so the position equals the coupon's index
            // in the caller's list.
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (mPickMode) {
                    mIndex = position;
                    mCbNotSelectCoupon.setChecked(false);
                    // The refresh redraws the check marks before the screen closes.
                    mCouponAdapter.notifyDataSetChanged();
                    final Intent intent = new Intent();
                    intent.putExtra("index", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mBtnNotSelectCoupon.setOnClickListener(v -> {
            if (mPickMode) {
                mCbNotSelectCoupon.setChecked(true);
                // -1 tells the caller that no coupon is to be used; initView reads the same value
                // back to check this row.
                mIndex = -1;
                mCouponAdapter.notifyDataSetChanged();
                final Intent intent = new Intent();
                intent.putExtra("index", -1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mLayRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getData();
            }
        });
    }

    /**
     * Picks where to go from the coupon's extra conditions, in this order: shop ids, then activity
     * ids, then the category screen. For example, shop ids [7] and activity ids [3, 4] open the
     * shop home page for shop 7, while shop ids [7] and activity ids [3] open activity 3 in shop
     * 7. With no shop ids, one activity id opens its detail and several open the list screen with
     * the whole coupon.
     */
    private void useCoupon(Coupon coupon) {
        Coupon.ExtraConditionBean extraCondition = coupon.getExtraCondition();
        if (extraCondition != null) {
            // Only the first shop id is used in either branch.
            if (extraCondition.getShopIds().size() > 0) {
                if (extraCondition.getActivityIds().size() == 1) {
                    ActivityDetailActivity.actionStart(getContext(),
                            extraCondition.getActivityIds().get(0),
                            extraCondition.getShopIds().get(0));
                } else {
                    String mSiteUrl = NavigationHelper.getMSiteUrl(String.format("https://m.shop-site.example/shop/home.html?shopId=%1$s", extraCondition.getShopIds().get(0)));
                    NavigationHelper.goTo(getContext(), mSiteUrl);
                }
            } else if (extraCondition.getActivityIds().size() > 0) {
                if (extraCondition.getActivityIds().size() == 1) {
                    ActivityDetailActivity.actionStart(getContext(), extraCondition.getActivityIds().get(0));
                } else {
                    DesignationShowListActivity.actionStart(getContext(), coupon);
                }
            } else if (extraCondition.getActivityCategoryIds().size() > 0) {
                CategoryHomeActivity.actionStart(getContext(), coupon);
            } else {
                CategoryHomeActivity.actionStart(getContext(), coupon);
            }
        } else {
            CategoryHomeActivity.actionStart(getContext(), coupon);
        }
    }

    @Override
    public void getData() {
        // In pick mode only the coupons passed in by the caller are shown.
        if (mPickMode)
            return;
        showProgressDialog();
        OkHttpUtil.createService(CouponService.class).fetchCoupon().enqueue(new Callback<List<Coupon>>() {
            @Override
            public void onResponse(Call<List<Coupon>> call, Response<List<Coupon>> response) {
                // The pull-to-refresh and the progress dialog are ended on every reply, successful
                // or not, so neither stays on screen.
                mLayRefresh.refreshComplete();
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // An empty or missing body keeps the coupons already shown instead of
                        // clearing them.
                        if (response.body().size() > 0) {
                            mCouponList.clear();
                            mCouponList.addAll(response.body());
                            mCouponAdapter.setNewData(mCouponList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Coupon>> call, Throwable t) {
                // A failed call leaves the current list as it is and only shows the network error
                // toast.
                mLayRefresh.refreshComplete();
                dismissProgressDialog();
                Toastor.showToast(CouponListActivity.this, R.string.error_network_bad);
            }
        });
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public boolean isNoFragment() {
        return true;
    }

    /**
     * Request code for the exchange screen, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_EXCHANGE = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_EXCHANGE && resultCode == RESULT_OK) {
            // 兑换成功，将新优惠券加到列表顶部
            if (intent != null) {
                // The exchange screen sends the new coupon back as a JSON string under "result".
                String result = intent.getStringExtra("result");
                Coupon coupon = JSON.parseObject(result, Coupon.class);
                // In pick mode the list is the caller's and a pick returns a position in it, so
                // the new coupon is not added there.
                if (coupon == null || mPickMode)
                    return;
                mCouponList.add(0, coupon);
                // The coupon goes to position 0, so every existing row moves down by one; a full
                // notify redraws them all.
                mCouponAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Binds usable coupons: price, validity text, and either a check box (pick mode) or a use
     * button.
     */
    class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {
        public CouponAdapter(int layoutResId, List<Coupon> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Coupon item) {
            // Only Resources.NotFoundException is caught here; any other exception from binding is
            // thrown on.
            try {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_description, item.getDesc());
                SpannableString span;
                // Type 1 is a fixed amount shown after a "￥" sign; only that first character,
                // range 0 to 1, is set to 18dp, converted to pixels, in normal style.
                if (item.getDiscountType() == 1) {
                    span = new SpannableString("￥" + Utils.valueOf(item.getDiscountAmount()));
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtil.dp2Px(helper.getConvertView().getContext(), 18));
                    span.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Otherwise the rate is shown followed by "折", and everything from the decimal
                    // point on is set to 14dp and normal style. For "8.5" index is 1, so ".5折" is
                    // made smaller; for "9" there is no point, index becomes the length 1, and
                    // only "折" is smaller.
                    String discount = Utils.valueOf(item.getDiscountRate());
                    int index = discount.indexOf(".");
                    if (index == -1) {
                        index = discount.length();
                    }
                    span = new SpannableString(discount + "折");
                    span.setSpan(new AbsoluteSizeSpan(14, true), index, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new StyleSpan(Typeface.NORMAL), index, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.tv_price, span);
                long effectiveTimeFrom = item.getEffectiveTimeFrom();
                long effectiveTimeTo = item.getEffectiveTimeTo();

                // Validity text is shown only when both times are positive; otherwise the row is
                // hidden.
                if (effectiveTimeFrom > 0 && effectiveTimeTo > 0) {
                    // A coupon that has not yet started shows its date range from start to end in
                    // yyyy-MM-dd.
                    if (effectiveTimeFrom > System.currentTimeMillis()) {
                        helper.setText(R.id.tv_event_time, TimeUtils.millis2String(effectiveTimeFrom, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + " 至 " + TimeUtils.millis2String(effectiveTimeTo, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                    } else {
                        String expire = "yyyy-MM-dd到期";
                        String valueFromMillions = Utils.transformDateFromMillions(effectiveTimeTo, expire);
                        // remaining time in whole days
                        long dayTo = TimeUtils.getTimeSpan(item.getEffectiveTimeTo(), System.currentTimeMillis(), 86400000);
                        // Under seven days the label adds a remaining-day count of dayTo + 1, so a
                        // span of 2 is shown as 3 days; only that suffix gets the text_2 color.
                        if (dayTo < 7) {
                            String restOfDays = String.format(" (仅剩%1$d天)", dayTo + 1);
                            SpannableString ss = new SpannableString(valueFromMillions + restOfDays);
                            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_2))
                                    , ss.length() - restOfDays.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.tv_event_time, ss);
                        } else {
                            helper.setText(R.id.tv_event_time, valueFromMillions);
                        }
                    }
                    // In this adapter library setGone takes a visibility flag, so true shows the
                    // view and false hides it.
                    helper.setGone(R.id.tv_event_time, true);
                } else {
                    helper.setGone(R.id.tv_event_time, false);
                }

                if (mPickMode) {
                    // The check box shows whether this row is the current pick; setting it here on
                    // every bind keeps the marks right after notifyDataSetChanged.
                    helper.setChecked(R.id.check_select, helper.getAdapterPosition() == mIndex);
                    helper.setGone(R.id.check_select, true);
                    helper.setGone(R.id.btn_use, false);
                } else {
                    helper.setGone(R.id.check_select, false);
                    helper.setGone(R.id.btn_use, true);
                }

                // Background and text colors are set on every bind, so a view holder always shows
                // this adapter's styling whatever it showed before.
                helper.setBackgroundRes(R.id.lay_background, R.drawable.background_coupon);
                helper.setTextColor(R.id.tv_title, helper.itemView.getContext().getResources().getColor(R.color.text_0));
                helper.setTextColor(R.id.tv_description, helper.itemView.getContext().getResources().getColor(R.color.text_2));
                helper.setTextColor(R.id.tv_event_time, helper.itemView.getContext().getResources().getColor(R.color.text_2));
                helper.setTextColor(R.id.tv_price, helper.itemView.getContext().getResources().getColor(R.color.pn_theme_color));

                // Registers btn_use so its taps reach onItemChildClick in setListener.
                helper.addOnClickListener(R.id.btn_use);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds coupons that cannot be used, with the same price formatting as CouponAdapter but grey
     * styling.
     */
    class DisableCouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {
        public DisableCouponAdapter(int layoutResId, List<Coupon> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Coupon item) {
            try {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_description, item.getDesc());
                SpannableString span;
                // Same price rules as CouponAdapter: type 1 is an amount with a small "￥", other
                // types are a rate whose decimal part and "折" are smaller.
                if (item.getDiscountType() == 1) {
                    span = new SpannableString("￥" + Utils.valueOf(item.getDiscountAmount()));

                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtil.dp2Px(helper.getConvertView().getContext(), 18));

                    span.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String discount = Utils.valueOf(item.getDiscountRate());
                    int index = discount.indexOf(".");
                    if (index == -1) {
                        index = discount.length();
                    }
                    span = new SpannableString(discount + "折");
                    span.setSpan(new AbsoluteSizeSpan(14, true), index, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new StyleSpan(Typeface.NORMAL), index, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.tv_price, span);
                long effectiveTimeFrom = item.getEffectiveTimeFrom();
                long effectiveTimeTo = item.getEffectiveTimeTo();

                // Unusable coupons show only the formatted expiry date, with no start-date range
                // and no remaining-day count.
                if (effectiveTimeFrom > 0 && effectiveTimeTo > 0) {
                    helper.setText(R.id.tv_event_time, Utils.transformDateFromMillions(effectiveTimeTo, "yyyy-MM-dd到期"));
                    helper.setGone(R.id.tv_event_time, true);
                } else {
                    helper.setGone(R.id.tv_event_time, false);
                }
                // The check box is hidden and btn_use is not registered here, so these rows cannot
                // be picked or used.
                helper.setGone(R.id.check_select, false);
                helper.setBackgroundRes(R.id.lay_background, R.drawable.background_coupon_gray);
                helper.setTextColor(R.id.tv_title, Color.parseColor("#d2d2d2"));
                helper.setTextColor(R.id.tv_description, Color.parseColor("#d2d2d2"));
                helper.setTextColor(R.id.tv_event_time, Color.parseColor("#d2d2d2"));
                helper.setTextColor(R.id.tv_price, Color.parseColor("#d1d1d1"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
