/*
 * Builds the confirm-order screen for a grab-ticket purchase and places the order. parseParams
 * reads the ticket id and count from the launching scheme. getData then fetches speed packs, the
 * speed-pack balance, member data and the order confirm info in parallel, merges them into one
 * OrderConfirmInfoBean, and updateView fills the header, goods list, real-name rows, delivery,
 * extra info, discounts and cost breakdown. Price state is kept in fields that updatePrice
 * recomputes after each change of delivery type, coupon, gift card or speed pack. makeOrder checks
 * the form, posts the order and opens the pay screen, and a successful pay event of type 6 reloads
 * the data.
 */
package com.miridor.business.purchase.orderconfirm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.Tinter;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.giftcard.GiftCardActivity;
import com.miridor.business.purchase.OrderConfirmActivity;
import com.miridor.business.purchase.OrderConfirmDeliveryView;
import com.miridor.business.purchase.OrderConfirmExtraInfoView;
import com.miridor.business.purchase.OrderConfirmProductAdapter;
import com.miridor.business.purchase.OrderPayActivity;
import com.miridor.events.PayEvent;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.Utils;
import com.miridor.lib.enums.DeliverType;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.model.AddressBean;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.model.GiftCard;
import com.miridor.lib.model.Goods;
import com.miridor.lib.model.OrderConfirmInfoBean;
import com.miridor.lib.model.OrderDiscount;
import com.miridor.lib.model.OrderGroupProduct;
import com.miridor.lib.model.PostageBean;
import com.miridor.lib.model.TicketGroup;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.GrabTicketOrderService;
import com.miridor.lib.services.OrderService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.util.ArithmeticUtils;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNSlideActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class registers itself as the listener of the delivery view, the purchase view and the
 * grab-ticket header, so their callbacks (chooseDeliverType, chooseAddress, makeOrder,
 * onSelectSpeedPackage) all land here and share the price fields below.
 */
public class GrabTicketOrderConfirmActivity extends PNSlideActivity
        implements View.OnClickListener,
        OrderConfirmDeliveryView.DeliveryListener,
        OrderConfirmGrabTicketPurchaseView.IPurchase,
        OrderConfirmGrabTicketHeader.ISpeedPackage {

    private ListView mOrderGourpListView;
    private TextView mTvOrderNotice;
    private View mLayOrderNotice;
    private OrderConfirmDeliveryView mDeliveryView;
    private OrderConfirmExtraInfoView mExtraInfoView;
    private View mRealnameValidation;
    private LinearLayout mRealnameRowsContainer;
    private OrderConfirmProductAdapter productAdapter;
    private OrderConfirmGrabTicketHeader mGrabTicketHeader;
    private RoundedImageView ivPoster;
    private TextView tvAcitivtyName, tvEventTime;
    private TextView tvVenueName;
    private TextView mTvServiceChargeTitle;
    private TextView mTvServiceCharge;
    private TextView mTvServiceChargeDesc;

    private TextView mTvTotalPrice;
    private TextView mTvDiscountTotal;

    private View mLayoutDiscountCoupon;
    private TextView mTvDiscountCouponTitle;
    private TextView mTvDiscountCouponAmount;
    private TextView mTvDiscountCouponDesc;

    private View mLayoutDiscountCampaign;
    private TextView mTvDiscountCampaignTitle;
    private TextView mTvDiscountCampaignAmount;
    private TextView mTvDiscountCampaignDesc;

    private View mLayoutDiscountGiftCard;
    private TextView mTvDiscountGiftCardTitle;
    private TextView mTvDiscountGiftCardAmount;
    private TextView mTvDiscountGiftCardDesc;

    /**
     * Speed-pack values are whole counts, not money. The deduction count is always
     * mSpeedPackageAmount minus mSpeedPackagePayAmount, set together in onSelectSpeedPackage.
     */
    private int mDeductionSpeedPackageBlance; // 余额抵扣数量
    private int mSpeedPackageAmount;          // 加速包总额
    private int mSpeedPackagePayAmount;       // 加速包支付金额

    /**
     * Each OrderCost below is one long-lived row whose fields are changed in place, after which
     * the adapter is notified. initView adds them to mOrderCostList in a fixed order, and that
     * order is the display order.
     */
    private RecyclerView mRvOrderCost;               // 费用明细
    private OrderCostAdapter mOrderCostAdapter;
    private OrderCost mCostGoods = new OrderCost("商品金额");                // 商品费用
    private OrderCost mCostPostage = new OrderCost("运费");                 // 运费
    private OrderCost mCostSpeedPackage = new OrderCost("抢票加速包");       // 加速包费用
    private OrderCost mCostSpeedPackageBalance = new OrderCost("抢票加速包 余额抵扣"); // 使用账户加速包费用
    private OrderCost mCostCampaign = new OrderCost("活动优惠");
    private OrderCost mCostCoupon = new OrderCost("优惠券");
    private OrderCost mCostGiftCard = new OrderCost("礼品卡");
    /**
     * initView hands this list to OrderCostAdapter and then fills it. Later edits to the rows
     * reach the screen only through the notifyDataSetChanged calls.
     */
    private List<OrderCost> mOrderCostList = new ArrayList<>();

    /**
     * Request codes that onActivityResult uses to tell the coupon, address and gift-card picker
     * results apart.
     */
    private static final int REQUEST_PICK_COUPON = 101;
    public static final int REQUEST_PICK_ADDRESS = 102;
    private static final int REQUEST_PICK_GIFTCARD = 103;

    private Toolbar mToolbar;
    private PtrPnFrameLayout mRefreshLayout;
    private ScrollView mContentView;
    private TextView mCouponTitle, mCouponDesc, mCouponNull;
    private View mLayCoupon;
    private View mLayoutDeduction;
    private TextView mTvCountTotal;
    private TextView mTvPostage;
    private TextView mTvPostageDesc;
    private TextView mTvDeliverNotice;

    private LinearLayout mLayGiftcard;
    private TextView mTvGiftcardTitle;
    private TextView mTvGiftcardDesc;
    private TextView mTvGiftcardNull;
    private TextView mTvRefundTip;
    private OrderConfirmGrabTicketPurchaseView mPurchaseGrabTicketView;

    private TextView mTvCanNotRefund;
    private TextView mTvPay;
    private View mLayoutFooter;

    /**
     * Created once per activity. getData uses it for all four confirm-page requests.
     */
    private GrabTicketOrderService mService = OkHttpUtil.createService(GrabTicketOrderService.class);
    private Call<OrderConfirmInfoBean> mConfirmInfoCall;
    /**
     * Kept so that a repeated makeOrder cancels the request still in flight before it starts a new
     * one.
     */
    private Call<JSONObject> mOrderCall;
    /**
     * Both come from the scheme in parseParams. mCounts also multiplies the per-ticket speed-pack
     * count and fills the count on the goods and speed-pack rows.
     */
    private int mTicketId;
    private int mCounts;
    // 参数
    private List<Goods> mGoods = new ArrayList<>();
    /**
     * Holds exactly one Goods entry built in parseParams. It is sent as ticketGroupDetails by
     * getData and makeOrder and passed to the gift-card picker.
     */
    private FrameLayout mLayServiceCharge;
    // 全局持有券的订单信息，用于用户重新选择券用到
    private OrderConfirmInfoBean mOrderConfirmInfo;
    /**
     * Copied from the merged confirm info in onNext and handed to the header with mCounts in
     * updateView.
     */
    private List<JSONObject> mSpeedPacks;

    /**
     * Stays null until the delivery view calls chooseDeliverType. Only EXPRESS adds postage to the
     * price and sends the real postage context.
     */
    private DeliverType mDeliverType; // 配送方式
    private PostageBean mPostage; // 运费
    private double mTicketOriginPriceAmount; // 商品原始费用
    private double mTicketSalePriceAmount; // 商品销售费用
    private double mTotalAmount; // 总价
    private Coupon mCurrentCoupon; // 当前优惠卷
    private double mCouponDiscount; // 优惠券优惠
    private OrderDiscount.Campaign mCurrentCampaign; // 活动优惠券
    private double mCampaignDiscount; // 活动优惠卷优惠
    private GiftCard mCurrentGiftCard; //当前礼品卡
    /**
     * Derived only in updatePrice, and sent as paymentAmount by makeOrder.
     */
    private double mPaymentAmount; //实付金额

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. The event bus is registered before any load so pay events are
        // received. parseParams must run before getData, which sends mGoods and mTicketId.
        // findView must run before initView and setListener, which use the views it looks up.
        super.onCreate(savedInstanceState);
        Tinter.enableIfSupport(this);
        Tinter.setLightStatusBar(this);
        EventBus.getDefault().register(this);
        setContentView(R.layout.layout_order_confirm_grab_ticket);

        // 解析参数
        parseParams();
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity gets no further
        // PayEvent callbacks.
        EventBus.getDefault().unregister(this);
    }

    private void parseParams() {
        // Clearing first keeps mGoods at a single entry even if this runs again.
        mGoods.clear();

        // Integer.parseInt throws NumberFormatException for a value that is not a decimal integer,
        // and onCreate does not catch it.
        mTicketId = Integer.parseInt(getValueFromScheme("ticketId"));
        mCounts = Integer.parseInt(getValueFromScheme("counts"));

        mGoods.add(new Goods(mTicketId, mCounts));
    }

    @Override
    public void findView() {
        mGrabTicketHeader = findViewById(R.id.view_order_confirm_grab_ticket_header);
        mRealnameValidation = findViewById(R.id.order_realname_validation);
        mRealnameRowsContainer = mRealnameValidation.findViewById(R.id.realname_rows_container);
        // This list view id comes from a different module's R class than the rest of the views.
        mOrderGourpListView = findViewById(com.miridor.map.R.id.list_view);

        mDeliveryView = findViewById(R.id.delivery_view);
        mExtraInfoView = findViewById(R.id.layout_extra_info);
        mPurchaseGrabTicketView = findViewById(R.id.layout_purchase);
        mRvOrderCost = findViewById(R.id.rv_cost_detail);

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("");
        // The app bar gets the status-bar inset as top padding on the toolbar, and the insets are
        // then consumed so that child views do not apply the same inset a second time.
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.layout_appbar),
                new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        mToolbar.setPadding(
                                0,
                                insets.getSystemWindowInsetTop(),
                                0,
                                0
                        );
                        return insets.consumeSystemWindowInsets();
                    }
                }
        );
        setSupportActionBar(mToolbar);
        initDiscountView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button closes the screen. Other items go to the superclass.
        if (id == android.R.id.home) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Looks up the coupon, deduction, postage and gift-card views that pickCoupon and
     * updateGiftCardUseInfo later fill.
     */
    private void initDiscountView() {

        mCouponTitle = findViewById(R.id.tv_coupon_title);
        mCouponDesc = findViewById(R.id.tv_coupon_desc);
        mCouponNull = findViewById(R.id.tv_coupon_null);
        mLayCoupon = findViewById(R.id.lay_coupon);

        mLayoutDeduction = findViewById(R.id.layout_deduction);

        mTvCountTotal = findViewById(R.id.tv_count_total);
        mTvPostage = findViewById(R.id.tv_postage);
        mTvPostageDesc = findViewById(R.id.tv_postage_desc);

        mLayGiftcard = findViewById(R.id.lay_giftcard);
        mTvGiftcardTitle = findViewById(R.id.tv_giftcard_title);
        mTvGiftcardDesc = findViewById(R.id.tv_giftcard_desc);
        mTvGiftcardNull = findViewById(R.id.tv_giftcard_null);
    }

    @Override
    public void initView() {
        mRvOrderCost.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderCostAdapter = new OrderCostAdapter(mOrderCostList);
        mOrderCostAdapter.bindToRecyclerView(mRvOrderCost);
        // Only the goods row uses the black theme. The rows are appended in the order
        // coupon-independent first, then discounts, then the two speed-pack rows.
        mCostGoods.setBlackTheme(true);
        mOrderCostList.add(mCostGoods);
        mOrderCostList.add(mCostPostage);
        mOrderCostList.add(mCostCampaign);
        mOrderCostList.add(mCostCoupon);
        mOrderCostList.add(mCostGiftCard);
        mOrderCostList.add(mCostSpeedPackage);
        mOrderCostList.add(mCostSpeedPackageBalance);
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_refund_tip).setOnClickListener(this);
        mPurchaseGrabTicketView.setPurchaseListener(this);
        mDeliveryView.setDeliveryListener(this);
        mLayCoupon.setOnClickListener(this);
        // The gift-card picker gets the goods and the current card's id, with 0 meaning no card is
        // selected. Its result returns through onActivityResult with REQUEST_PICK_GIFTCARD.
        mLayGiftcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mCurrentGiftCard != null) {
                        GiftCardActivity.actionStart(GrabTicketOrderConfirmActivity.this, mGoods, mCurrentGiftCard.getId());
                    } else {
                        GiftCardActivity.actionStart(GrabTicketOrderConfirmActivity.this, mGoods, 0);
                    }
                    // The click is recorded under OrderConfirmActivity's class rather than this
                    // one.
                    PNViewEventRecorder.onClick("礼品卡", OrderConfirmActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mGrabTicketHeader.setISpeedPackage(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_coupon: // 优惠券
                // The coupon picker opens only after confirm info has loaded, because the lists it
                // is given come from mOrderConfirmInfo. Any exception, such as a missing discount
                // object, is printed and the picker does not open.
                if (null != mOrderConfirmInfo) {
                    try {
                        HttpURL url = new HttpURL("soltebex://account_coupons");

                        if (mOrderConfirmInfo.getDiscount().getCoupons() != null) {
                            url.addQueryParam("coupons", JSON.toJSONString(mOrderConfirmInfo.getDiscount().getCoupons()));
                        }
                        if (mOrderConfirmInfo.getDiscount().getDisableCoupons() != null) {
                            url.addQueryParam("disableCoupons", JSON.toJSONString(mOrderConfirmInfo.getDiscount().getDisableCoupons()));
                        }

                        // The index comes from List.indexOf, so it depends on Coupon equality. A
                        // current coupon not found in the list gives -1, the same value as no
                        // selection.
                        if (mCurrentCoupon != null) {
                            url.addQueryParam("index", String.valueOf(mOrderConfirmInfo.getDiscount().getCoupons().indexOf(mCurrentCoupon)));
                        } else {
                            url.addQueryParam("index", "-1");
                        }
                        startActivityForResult(url.toString(), REQUEST_PICK_COUPON);
                        PNViewEventRecorder.onClick("优惠券", OrderConfirmActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_can_not_refund:
                HttpURL url = new HttpURL("soltebex://web");
                // The debug helper's beta flag picks the beta host for the refund rules page.
                if (DebugHelper.INSTANCE.isBetaApi()) {
                    url.addQueryParam("url", "https://m.beta.ticketshop.example/about/refund.html");
                } else {
                    url.addQueryParam("url", "https://m.ticketshop.example/about/refund.html");
                }
                startActivity(url.toString());
                PNViewEventRecorder.onClick("退换货规则", OrderConfirmActivity.class);
                break;
            case R.id.tv_refund_tip:
                // Reuses the url variable declared in the earlier case, since all cases of a
                // switch share one scope.
                url = new HttpURL("soltebex://web");
                url.addQueryParam("url", "https://m.ticketshop.example/about/promo.html");
                startActivity(url.toString());
                PNViewEventRecorder.onClick("优惠说明", OrderConfirmActivity.class);
                break;
        }
    }

    @Override
    public void getData() {
        showProgressDialog();

        JSONObject params = new JSONObject();
        // Same ticketGroupDetails shape that makeOrder sends later.
        params.put("ticketGroupDetails", JSON.toJSON(mGoods));

        // zip emits only after all four requests have each produced one value. If any of them
        // fails, the Observer's onError runs and no merged result arrives.
        Observable.zip(
                mService.getGrabTicketSpeedPacks(mTicketId, mCounts),
                mService.getGrabTicketSpeedPacksBalance(),
                mService.plusMember(),
                mService.getOrderConfirmInfo(params),
                new Function4<List<JSONObject>, JSONObject, JSONObject, OrderConfirmInfoBean, OrderConfirmInfoBean>() {
                    @Override
                    public OrderConfirmInfoBean apply(List<JSONObject> speedPacks, JSONObject speedPacksBalance, JSONObject plusMember, OrderConfirmInfoBean orderConfirmInfoBean) {
                        // The three extra responses are attached to the confirm bean, so
                        // mOrderConfirmInfo carries them for onSelectSpeedPackage and the views.
                        if (null != orderConfirmInfoBean) {
                            orderConfirmInfoBean.setSpeedPacks(speedPacks);
                            orderConfirmInfoBean.setSpeedPacksBalance(speedPacksBalance);
                            orderConfirmInfoBean.setPlusMember(plusMember);
                        }
                        return orderConfirmInfoBean;
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderConfirmInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderConfirmInfoBean orderConfirmInfoBean) {
                        // Only a non-null result replaces mOrderConfirmInfo. A null result is
                        // routed to onError, which just hides the progress dialog.
                        if (null != orderConfirmInfoBean) {
                            mOrderConfirmInfo = orderConfirmInfoBean;
                            mSpeedPacks = mOrderConfirmInfo.getSpeedPacks();
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen keeps whatever it showed before. updateView is not
                        // called.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // updateView runs only here, after onNext has stored mOrderConfirmInfo,
                        // and it reads that field throughout.
                        updateView();
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void updateView() {
        // The steps run in a set order. updateOrderInfo sets mTicketSalePriceAmount, and mPostage
        // is assigned, before updateDiscountInfo calls updatePrice, which reads both. updateGoods
        // creates the productAdapter that chooseDeliverType needs.
        mGrabTicketHeader.setData(mSpeedPacks, mCounts);
        updateGoods();
        updateOrderInfo();
        updateRealNameValidation();
        // 更新邮费信息
        mPostage = mOrderConfirmInfo.getPostage();
        updateDiscountInfo();
        mDeliveryView.setData(mOrderConfirmInfo);
        mExtraInfoView.setData(mOrderConfirmInfo);
        mOrderCostAdapter.notifyDataSetChanged();
        mPurchaseGrabTicketView.setData(mOrderConfirmInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent payEvent) {
        // Only a successful payment of order type 6 triggers a reload. ThreadMode.MAIN lets
        // getData start its dialog on the UI thread.
        if (payEvent.getOrderType() == 6 && payEvent.isSuccess()) {
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_COUPON && resultCode == Activity.RESULT_OK) {
            // The picker's index selects from the coupon list held in mOrderConfirmInfo. -1 or the
            // missing-extra default clears the coupon. An index out of range throws inside the try
            // and also clears it.
            int index = data.getIntExtra("index", -1);
            if (index <= -1) {
                pickCoupon(null);
            } else {
                try {
                    pickCoupon(mOrderConfirmInfo.getDiscount().getCoupons().get(index));
                } catch (Exception e) {
                    pickCoupon(null);
                }
            }
            // Recomputes the payment so the gift-card use and total reflect the new coupon.
            updatePrice();
        } else if (requestCode == REQUEST_PICK_ADDRESS && resultCode == Activity.RESULT_OK) {
            // The address is applied only when the picker returned one. Price is not recomputed
            // here.
            if (data.getSerializableExtra("address") != null) {
                mDeliveryView.setmCurrentAddress((AddressBean) data.getSerializableExtra("address"));
                mDeliveryView.updateAddressInfo();
            }
        } else if (requestCode == REQUEST_PICK_GIFTCARD && resultCode == Activity.RESULT_OK) {
            // A null card from the picker, or any exception while applying it, leaves no gift card
            // selected.
            GiftCard giftCard = (GiftCard) data.getSerializableExtra("giftcard");
            if (giftCard != null) {
                try {
                    pickGiftCard(giftCard);
                    // A card returned by the picker is added to the list when it is not already
                    // there, so the "N cards available" count includes it. The check depends on
                    // GiftCard equality.
                    if (-1 == mOrderConfirmInfo.getGiftCard().getEnableGiftCards().indexOf(giftCard)) {
                        mOrderConfirmInfo.getGiftCard().getEnableGiftCards().add(giftCard);
                    }
                } catch (Exception e) {
                    pickGiftCard(null);
                }
            } else {
                pickGiftCard(null);
            }
            // updatePrice sets the card's useAmount and refreshes the gift-card labels and row.
            updatePrice();
        }
    }

    private void updateGoods() {
        // A new adapter is built on every load, so reference to the old one is dropped and
        // chooseDeliverType then talks to this one.
        productAdapter = new OrderConfirmProductAdapter(getContext(), mOrderConfirmInfo, true);
        mOrderGourpListView.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
    }

    private void updateRealNameValidation() {
        // Existing rows are kept, so a reload after a pay event does not wipe names and ID numbers
        // the user already typed.
        if (mRealnameRowsContainer.getChildCount() > 0) {
            return;
        }

        mRealnameRowsContainer.removeAllViews();
        // The section is shown only when the order needs ID cards and the count is positive, with
        // one inflated row per required card. makeOrder reads child 0 of each row as the name
        // field and child 2 as the ID field.
        if (mOrderConfirmInfo.isNeedIdCardV2() && mOrderConfirmInfo.getIdCardCount() > 0) {
            mRealnameValidation.setVisibility(View.VISIBLE);

            for (int i = 0; i < mOrderConfirmInfo.getIdCardCount(); ++i) {
                View row = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_realname_row, mRealnameRowsContainer, false);
                mRealnameRowsContainer.addView(row);
            }
        } else {
            mRealnameValidation.setVisibility(View.GONE);
        }
    }

    private void updateOrderInfo() {
        if (mOrderConfirmInfo == null)
            return;
        // Sums salePrice × count over every ticket group of every group product. For example,
        // groups of 180×2 and 280×1 give 640. The goods row's unit ends up as the last group's
        // sale price and its count as mCounts.
        double salePrice = 0.0;
        for (OrderGroupProduct groupProduct : mOrderConfirmInfo.getOrderGroupProducts()) {
            if (groupProduct.getTicketGroups().size() > 0) {
                for (TicketGroup ticketGroup : groupProduct.getTicketGroups()) {
                    salePrice += ArithmeticUtils.mul(ticketGroup.getSalePrice(), ticketGroup.getCount());
                    mCostGoods.setCount(mCounts);
                    mCostGoods.setUnit(ticketGroup.getSalePrice());
                }
            }
        }
        mTicketSalePriceAmount = salePrice;
        mCostGoods.setAmount(mTicketSalePriceAmount);
    }

    private void updateDiscountInfo() {
        if (mOrderConfirmInfo == null) return;
        // Defaults are chosen only while neither a coupon nor a gift card is selected. On a reload
        // after the user picked one, earlier choices stay, and only the price is recomputed.
        if (null == mCurrentCoupon && null == mCurrentGiftCard) {
            try {
                // The campaign from the discount, the first available coupon and the first enabled
                // gift card are chosen as defaults. An exception stops the defaulting, but
                // updatePrice still runs.
                pickCampaign(null != mOrderConfirmInfo.getDiscount() ? mOrderConfirmInfo.getDiscount().getCampaign() : null);
                if (null != mOrderConfirmInfo.getDiscount() && null != mOrderConfirmInfo.getDiscount().getCoupons() && mOrderConfirmInfo.getDiscount().getCoupons().size() > 0) {
                    pickCoupon(mOrderConfirmInfo.getDiscount().getCoupons().get(0));
                } else {
                    pickCoupon(null);
                }

                if (null != mOrderConfirmInfo.getGiftCard() && null != mOrderConfirmInfo.getGiftCard().getEnableGiftCards() && mOrderConfirmInfo.getGiftCard().getEnableGiftCards().size() > 0) {
                    pickGiftCard(mOrderConfirmInfo.getGiftCard().getEnableGiftCards().get(0));
                } else {
                    pickGiftCard(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updatePrice();
    }

    private void pickCampaign(OrderDiscount.Campaign campaign) {
        // With a null campaign, only mCurrentCampaign changes. The campaign row and
        // mCampaignDiscount keep their earlier values, which are zero on a first load.
        mCurrentCampaign = campaign;
        if (null != mCurrentCampaign) {
            mCostCampaign.setAmount(-mCurrentCampaign.getDiscountAmount());
            mCostCampaign.setTitle(mCurrentCampaign.getTitle());
            mCostCampaign.setDesc(mCurrentCampaign.getDesc());
            mCampaignDiscount = mCurrentCampaign.getDiscountAmount();
        }
    }

    /**
     * mCouponDiscount is stored as a positive amount for updatePrice, while the cost row shows it
     * negated. With no coupon, the label shows how many coupons are available in red, or a "none"
     * label in grey.
     */
    private void pickCoupon(Coupon coupon) {
        mCurrentCoupon = coupon;
        try {
            if (null == mCurrentCoupon) {
                mCouponTitle.setText("优惠券");
                mCouponDiscount = 0;
                mCouponDesc.setVisibility(View.GONE);
                mCouponNull.setVisibility(View.VISIBLE);

                if (null != mOrderConfirmInfo.getDiscount()
                        && null != mOrderConfirmInfo.getDiscount().getCoupons()
                        && mOrderConfirmInfo.getDiscount().getCoupons().size() > 0) {
                    mCouponNull.setText(mOrderConfirmInfo.getDiscount().getCoupons().size() + "个优惠券可用");
                    mCouponNull.setTextColor(getResources()
                            .getColor(com.miridor.lib.R.color.text_red));
                } else {
                    mCouponNull.setText("无可用优惠券");
                    mCouponNull.setTextColor(getResources()
                            .getColor(com.miridor.lib.R.color.text_3));
                }
                mCostCoupon.setAmount(0.0);
            } else {
                mCouponDiscount = mCurrentCoupon.getDiscountAmount();
                mCouponTitle.setText(mCurrentCoupon.getTitle());
                mCouponDesc.setText(String.format("立减%s元", Utils.valueOf(mCurrentCoupon.getDiscountAmount())));
                mCouponDesc.setVisibility(View.VISIBLE);
                mCouponNull.setVisibility(View.GONE);
                mCostCoupon.setAmount(-mCurrentCoupon.getDiscountAmount());
                mCostCoupon.setTitle(mCurrentCoupon.getTitle());
                mCostCoupon.setDesc(mCurrentCoupon.getDesc());
            }
            // The adapter is refreshed here because the coupon row changed, even though
            // updatePrice will notify again.
            mOrderCostAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only records the card. Its useAmount, labels and cost row are set later by updatePrice and
     * updateGiftCardUseInfo, so every caller in this class follows with updatePrice.
     */
    private void pickGiftCard(GiftCard giftCard) {
        mCurrentGiftCard = giftCard;
    }

    /**
     * Reads the useAmount that updatePrice has just set. The row amount is negated so that it
     * shows as a deduction, and with no card the count of enabled cards or a "none" label is shown
     * instead.
     */
    private void updateGiftCardUseInfo() {
        if (mCurrentGiftCard != null) {
            mTvGiftcardNull.setVisibility(View.GONE);
            mTvGiftcardDesc.setVisibility(View.VISIBLE);
            mTvGiftcardDesc.setText("抵扣" + Utils.valueOf(mCurrentGiftCard.getUseAmount()) + "元");
            mCostGiftCard.setTitle(mCurrentGiftCard.getTitle());
            mCostGiftCard.setDesc(mCurrentGiftCard.getDesc());
            mCostGiftCard.setAmount(-mCurrentGiftCard.getUseAmount());
        } else {
            mCostGiftCard.setAmount(0);
            mTvGiftcardNull.setVisibility(View.VISIBLE);
            mTvGiftcardDesc.setVisibility(View.GONE);
            if (mOrderConfirmInfo.getGiftCard() != null
                    && null != mOrderConfirmInfo.getGiftCard().getEnableGiftCards()
                    && mOrderConfirmInfo.getGiftCard().getEnableGiftCards().size() > 0) {
                mTvGiftcardNull.setText(mOrderConfirmInfo.getGiftCard().getEnableGiftCards().size() + "张礼品卡可用");
                mTvGiftcardNull.setTextColor(getResources()
                        .getColor(com.miridor.lib.R.color.text_red));
            } else {
                mTvGiftcardNull.setText("无可用礼品卡");
                mTvGiftcardNull.setTextColor(getResources()
                        .getColor(com.miridor.lib.R.color.text_3));
            }
        }
    }

    private void updatePrice() {
        // 邮费
        double postage = 0.0;
        // Postage counts only for express delivery with postage data loaded. Otherwise the postage
        // row is zeroed.
        if (null != mPostage && mDeliverType == DeliverType.EXPRESS) {
            postage = mPostage.getPostage();
            mCostPostage.setDesc(mPostage.getPostageDesc());
            mCostPostage.setAmount(postage);
        } else {
            mCostPostage.setAmount(0.0);
            postage = 0.0;
        }

        // 总价
        mTotalAmount = ArithmeticUtils.add(mTicketSalePriceAmount, postage);

        // 实付金额
        mPaymentAmount = Utils.round(mTotalAmount - mCouponDiscount - mCampaignDiscount);
        mPaymentAmount = mPaymentAmount > 0 ? mPaymentAmount : 0;

        // 礼品卡抵扣
        if (null != mCurrentGiftCard) {
            // The card is charged at most its balance and never more than the amount still due.
            // This sets useAmount on the shared GiftCard, which updateGiftCardUseInfo and
            // makeOrder read afterwards.
            mCurrentGiftCard.setUseAmount(mCurrentGiftCard.getBalance() >= mPaymentAmount ? mPaymentAmount : mCurrentGiftCard.getBalance());
            mPaymentAmount = mPaymentAmount - mCurrentGiftCard.getUseAmount();
        }
        updateGiftCardUseInfo();

        // 加速包
        if (mSpeedPackagePayAmount > 0) {
            mPaymentAmount += mSpeedPackagePayAmount;
        }
        // The purchase view shows this final amount, and makeOrder sends the same field.
        mPurchaseGrabTicketView.updateAmount(mPaymentAmount);

        Double data = Utils.round(mTotalAmount - mPaymentAmount);
        mOrderCostAdapter.notifyDataSetChanged();
    }

    /**
     * 配送方式更改
     *
     * @param deliverType
     */
    @Override
    public void chooseDeliverType(DeliverType deliverType) {
        // Delivery type affects postage, so the price is recomputed. The product list is told
        // whether the order is on-site.
        mDeliverType = deliverType;
        updatePrice();
        productAdapter.setIsOnSite(mDeliverType == DeliverType.ONSITE);
    }

    @Override
    public void chooseAddress(int addressId) {
        HttpURL url = new HttpURL("soltebex://address_select");
        // The address picker's result comes back through onActivityResult under
        // REQUEST_PICK_ADDRESS.
        if (addressId > 0) { // 当已经填写地址才传值
            url.addQueryParam("address_id", "" + addressId);
        }
        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())), REQUEST_PICK_ADDRESS);
    }

    /**
     * 抢票加速包选择
     *
     * @param packCount
     */
    @Override
    public void onSelectSpeedPackage(int packCount) {
        // Negative counts are ignored. Example: 2 tickets with 3 packs each gives 6, and a balance
        // of 4 leaves 2 to pay and 4 deducted. A balance of 10 leaves 0 to pay and 6 deducted.
        if (packCount >= 0) {
            // 加速包
            mSpeedPackageAmount = mCounts * packCount;
            // Read from the balance response attached to the confirm info in getData, so this
            // needs a completed load.
            int balance = mOrderConfirmInfo.getSpeedPacksBalance().getIntValue("amount"); // 账户加速包的余额

            // 需付款
            mSpeedPackagePayAmount = mSpeedPackageAmount > balance ? mSpeedPackageAmount - balance : 0;

            mCostSpeedPackage.setAmount(mSpeedPackageAmount);
            mCostSpeedPackage.setCount(mCounts);
            mCostSpeedPackage.setUnit(packCount);

            // 抵扣
            mDeductionSpeedPackageBlance = mSpeedPackageAmount - mSpeedPackagePayAmount; // 余额抵扣数量
            mCostSpeedPackageBalance.setAmount(-mDeductionSpeedPackageBlance);

            // The purchase view shows the deducted count only when something was deducted, and an
            // empty string otherwise.
            mPurchaseGrabTicketView.updateAmountDesc(mDeductionSpeedPackageBlance > 0 ? "已抵扣 " + mDeductionSpeedPackageBlance + "个加速包" : "");
            mOrderCostAdapter.notifyDataSetChanged();
            updatePrice();
        }
    }

    @Override
    public void makeOrder() {
        JSONObject params = null;
        try {
            // The checks run in order and each failure returns before any request is sent:
            // delivery data, then extra info if the order has addition components, then every
            // visible ID row. The progress dialog is shown only after all of them pass.
            if (mOrderConfirmInfo == null) return;

            params = new JSONObject();
            // 配送方式
            if (!mDeliveryView.setOrderDeliveryJsonObject(params)) return;
            // 扩展信息
            if (mOrderConfirmInfo.getAdditionComponents() != null
                    && mOrderConfirmInfo.getAdditionComponents().size() > 0) {
                if (!mExtraInfoView.setExtraInfo(params)) return;
            }
            // 实名填写
            if (mRealnameValidation.getVisibility() == View.VISIBLE) {
                JSONArray idCards = new JSONArray();
                int childCount = mRealnameRowsContainer.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    LinearLayout row = (LinearLayout) mRealnameRowsContainer.getChildAt(i);
                    EditText etName = (EditText) row.getChildAt(0);
                    EditText etId = (EditText) row.getChildAt(2);
                    String name = etName.getText().toString().trim();
                    String id = etId.getText().toString().trim();
                    // One empty name or ID stops the whole order with a toast. Values are trimmed
                    // first.
                    if (name.isEmpty() || id.isEmpty()) {
                        showToast("请完整填写证件信息");
                        return;
                    } else {
                        JSONObject record = new JSONObject();
                        record.put("idCard", id);
                        record.put("name", name);
                        idCards.add(record);
                    }
                }
                params.put("orderIdCards", idCards);
            }
            // The totals sent are the ones updatePrice last computed, so they match what the
            // purchase view displayed.
            params.put("totalAmount", mTotalAmount);
            params.put("paymentAmount", mPaymentAmount);
            params.put("ticketGroupDetails", JSONArray.toJSON(mGoods));
            // Speed-pack counts are sent only when at least one pack was selected.
            if (mSpeedPackageAmount > 0) {
                params.put("balanceSpeedPack", mDeductionSpeedPackageBlance);
                params.put("cashSpeedPack", mSpeedPackagePayAmount);
            }
            // For delivery types other than express, an empty PostageBean is sent in place of the
            // loaded postage.
            params.put("postageContext", mDeliverType == DeliverType.EXPRESS ? JSONObject.toJSON(mPostage) : JSONObject.toJSON(new PostageBean("", 0, 0)));
            if (mCurrentCoupon != null) {
                JSONArray couponArray = new JSONArray();
                couponArray.add(mCurrentCoupon.getId());
                params.put("couponIds", couponArray);
            }
            if (mCurrentCampaign != null) {
                JSONArray campaignArray = new JSONArray();
                campaignArray.add(mCurrentCampaign.getId());
                params.put("campaignIds", campaignArray);
            }
            // 礼品卡
            if (mCurrentGiftCard != null) {
                JSONArray giftCardArray = new JSONArray();
                JSONObject giftCardObject = new JSONObject();
                giftCardObject.put("id", mCurrentGiftCard.getId());
                giftCardObject.put("consumeAmount", mCurrentGiftCard.getUseAmount());
                giftCardArray.add(giftCardObject);
                params.put("giftCards", giftCardArray);
            }

            showProgressDialog();

            // Cancelling the earlier call sends it to onFailure, where the toast is skipped
            // because the call is marked cancelled.
            if (mOrderCall != null) {
                mOrderCall.cancel();
            }

            OrderService service = OkHttpUtil.createService(OrderService.class);
            mOrderCall = service.orderGrabTicket(params);
            mOrderCall.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    dismissProgressDialog();
                    try {
                        if (response.isSuccessful()) {
                            // On success the response body's orderId opens the pay screen.
                            int result = response.body().getIntValue("orderId");
                            gotoPayActivity(result);
                        } else {
                            // The raw error body text is shown as the toast. Reading it can throw
                            // IOException, which is caught below.
                            Toastor.showSingletonToast(getContext(), response.errorBody().string());
                        }
                    } catch (IOException error) {
                        error.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    dismissProgressDialog();
                    if (!call.isCanceled()) {
                        Toastor.showSingletonToast(getContext(), R.string.error_network_bad);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void gotoPayActivity(int orderId) {
        // The pay screen works from the order id alone.
        OrderPayActivity.actionStart(getContext(), orderId);
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // The screen's bar is the Toolbar installed as the action bar in findView. This method
        // returns no default title bar.
        return null;
    }
}
