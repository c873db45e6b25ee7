/*
 * Builds the order confirmation screen for one ticket group: it fetches the confirm info, shows
 * event, price, discounts and delivery options, and submits the order before opening payment.
 * onCreate reads the event, ticket group, count and b2c flag from the launching scheme.
 * onCreateView finds the views, wires listeners and starts the confirm-info request. The response
 * fills shared fields (discount, postage, address, deliver list) that the update methods then
 * read. Coupon, campaign and delivery choices all end in updatePrice, which recomputes totals and
 * clears any order already created. The pay button either creates an order with the current
 * choices or, if one exists for the current price, goes straight to payment.
 */
package com.miridor.business.purchase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.miridor.android.R;
import com.miridor.enums.DeliverType;
import com.miridor.helpers.NavigationHelper;
import com.miridor.interfaces.IViewInit;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.util.DebugUtil;
import com.miridor.lib.util.IDCardValidate;
import com.miridor.util.widget.BasicItemView;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.lib.model.AddressBean;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.model.Goods;
import com.miridor.lib.model.DeliverBean;
import com.miridor.lib.model.MyAddressBean;
import com.miridor.lib.model.OrderConfirmInfoBean;
import com.miridor.lib.model.OrderDiscount;
import com.miridor.lib.model.PostageBean;
import com.miridor.services.OrderService;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

/**
 * Fragment that owns the whole confirm-and-pay flow; all state lives in its fields and the two
 * Retrofit calls, and every change of coupon, campaign or delivery ends in a price recalculation.
 */
public class OrderFragment extends BaseFragment implements IViewInit, View.OnClickListener {

    /**
     * Request codes that let onActivityResult tell a coupon pick apart from an address pick; they
     * only need to differ from each other.
     */
    private static final int REQUEST_PICK_COUPON = 101;
    private static final int REQUEST_PICK_ADDRESS = 102;

    /**
     * Event id, ticket group id and ticket count come from the launching scheme in onCreate; a
     * zero in any of them ends the screen.
     */
    private int mEventId;
    private long mTicketGroupId;
    private int mCounts;
    private Boolean isB2C;
    /**
     * Last successful confirm-info response; updatePrice and the header and order updaters read
     * the ticket group, activity and venue from it, so they must run only after it is set.
     */
    private OrderConfirmInfoBean mOrderConfirmInfo;
    private OrderDiscount mOrderDiscount; //可用折扣信息
    /**
     * Pending order submission; a new submission cancels it, and onDestroyView cancels it so no
     * callback runs after the view is gone.
     */
    private Call<JSONObject> mOrderCall;
    private Call<OrderConfirmInfoBean> mConfirmInfoCall;
    private PostageBean mPostage; //邮费信息
    /**
     * Address used for express delivery; it defaults to the first address in the response and is
     * replaced by the address picker result.
     */
    private AddressBean mCurrentAddress;
    private MyAddressBean mMyAddress; //地址信息
    /**
     * Delivery mode chosen in TransportViewListener; updatePrice adds postage only when it is
     * EXPRESS, and order() uses it to pick the postage context.
     */
    private DeliverType mDeliverType;
    private TextView tvAcitivtyName; //活动名称
    private TextView tvVenueName;
    private TextView tvEventTime; //时间和规格
    private TextView tvSeatInfo; //连座
    private TextView tvTicketNum; //票数
    private RoundedImageView ivPoster;
    private TextView mTvTicketCategorySpecification; //票档规格
    //选择不同的transport会有不同的提示语
    private TextView mTvDeliverNotice;
    //区域信息，退货保证
    private TextView mTvAreaName, mTvRefundTip;
    //选择配送方式
    private TextView mTvTransportExpress, mTvTransportDiy, mTvTransportTheadter, mTvTransportETicket, mTvTransportEPASS;
    private LinearLayout mLayoutTransportContainer;//transport表单容器
    private TextView mTvCanNotRefund;
    private TextView mTvOrderNotice;
    private View mLayOrderNotice;
    //优惠信息
    private TextView mTvTotalPrice, mTvCountDetail, mTvCountTotal, mTvPostage, mTvPostageDesc, mTvDiscountTotal;
    //优惠券选择部分
    private View mLayCoupon;
    //优惠券信息
    private View mLayoutCouponDiscount;
    private TextView mTvDiscountCouponTitle, mTvDiscountCouponDesc, mTvDiscountCouponPrice, mCouponTitle, mCouponDesc, mCouponNull;
    //优动活动信息
    private View mLayoutCampaignDiscount;
    private TextView mTvDiscountCampaignTitle, mTvDiscountCampaignDesc, mTvDiscountCampaignPrice;
    //总计
    private double mTotalAmount; //总共花的
    /**
     * Amount to pay after coupon and campaign discounts, floored at 0.01 in updatePrice, so it is
     * never zero or negative.
     */
    private double mPaymentAmount; //实际付的
    private double mCampaignDiscount; //优动优惠的额度
    private double mCouponDiscount; //优惠券优惠的额度
    private List<DeliverBean> mDiliverList = new ArrayList<>(); //配送方式列表
    // 优惠券信息
    private List<Coupon> mCoupons = new ArrayList<>(); //优惠券信息
    /**
     * Position of the chosen coupon in mCoupons, also sent to the coupon picker; -1 from the
     * picker means no coupon, and a refresh keeps this index across responses.
     */
    private int mCouponIndex = 0;
    /**
     * Holds at most one coupon id, since pickCoupon clears the list before adding; sent as
     * couponIds on submission.
     */
    private ArrayList<Long> mCouponIds = new ArrayList<>();
    private ArrayList<Long> mCampaignIds = new ArrayList<>();
    //各自布局view
    private View diyItemView; //diy, 取票人 手机号
    private EditText editUserName, editPhoneNumer;
    private BasicItemView expressItemView;  //快递
    /**
     * Form shared by e-ticket and entry pass modes; its id-number row is shown or hidden by
     * mNeedID.
     */
    private View eTicketItemView;  //电子票
    private EditText eTicketName, eTicketPhone, eTicketId;
    /**
     * Id of the order created for the current price; 0 means none, and updatePrice resets it so
     * any later change forces a new order.
     */
    private long mOrderId; //订单ID
    private TextView mTvPay;
    //用来装 表单的 scrollerView
    private ScrollView mContentView;
    private PtrPnFrameLayout mRefreshLayout;
    /**
     * Whether the chosen e-ticket or entry pass mode requires an id card number; order() checks
     * and sends the number only when it is set.
     */
    private boolean mNeedID; //是否显示证件

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Integer.parseInt and Long.parseLong throw NumberFormatException on null or
            // non-numeric text, so a missing or malformed parameter shows a toast and closes the
            // screen.
            mEventId = Integer.parseInt(getValueFromScheme("eventId"));
            mTicketGroupId = Long.parseLong(getValueFromScheme("ticketGroupId"));
            mCounts = Integer.parseInt(getValueFromScheme("num"));
            // Boolean.valueOf never throws: any text other than "true", ignoring case, gives
            // false.
            isB2C = Boolean.valueOf(getValueFromScheme("b2c"));
        } catch (NumberFormatException e) {
            Toastor.showToast(getActivity(), "参数错误");
            finish();
            return;
        }

        // Parsing can succeed with zero values; those are treated as missing parameters and the
        // screen is closed as well.
        if (mEventId == 0 || mTicketGroupId == 0 || mCounts == 0) {
            showToast("缺少参数");
            finish();
        }

    }

    /**
     * Root view inflated in onCreateView; every init method finds its children through it, so they
     * must run after inflation.
     */
    private View v;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: the view lookups need the inflated root, setListener needs the looked-up
        // views, and getData's response handlers write into them.
        v = inflater.inflate(R.layout.fragment_order, container, false);
        mContentView = (ScrollView) v.findViewById(R.id.scroll_view);
        this.findView();
        this.initView();
        this.setListener();
        this.getData();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here makes the callbacks land in onFailure with a cancelled call, which skips
        // the network error toast.
        if (mConfirmInfoCall != null) {
            mConfirmInfoCall.cancel();
        }
        if (mOrderCall != null) {
            mOrderCall.cancel();
        }
        super.onDestroyView();
    }


    @Override
    public void findView() {
        initHeaderInfoView();
        initTransportView();
        initDiscountView();
        initFooterView();
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        // The refund explanation and refund guarantee texts both go through onClick, which picks
        // the web page by view id.
        mTvCanNotRefund.setOnClickListener(this);//不可退说明
        //刷新
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down to refresh is allowed only when the scroll view is at its top;
                // otherwise the gesture scrolls the form.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mContentView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        //下单
        RxView.clicks(mTvPay).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Clicks are throttled to the first within 500 ms so a double tap sends one
                // request; with no order yet one is created, otherwise the existing order goes to
                // payment without creating a duplicate.
                if (mOrderId <= 0) {
                    OrderFragment.this.order();
                } else {
                    OrderFragment.this.gotoPayActivity(mOrderId);
                }
            }
        });
        //退货保证
        mTvRefundTip.setOnClickListener(this);

    }

    @Override
    public void getData() {
        getOrderInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_COUPON && resultCode == Activity.RESULT_OK) {
            // The picker's index replaces mCouponIndex; if it sends none, the current index is
            // kept.
            mCouponIndex = data.getIntExtra("index", mCouponIndex);
            // An index of -1 means the user chose no coupon; any other index is looked up in
            // mCoupons, and an out-of-range index is caught and printed without changing the
            // discount.
            if (mCouponIndex == -1) {
                pickCoupon(null);
            } else {
                try {
                    pickCoupon(mCoupons.get(mCouponIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_PICK_ADDRESS
                && resultCode == Activity.RESULT_OK
                && data.getSerializableExtra("address") != null) {
            // Only a result that carries an address replaces the current one; the express form is
            // then redrawn with it.
            mCurrentAddress = (AddressBean) data.getSerializableExtra("address");
            updateAddressInfo();
        }
    }

    private void initHeaderInfoView() {
        mTvCanNotRefund = (TextView) v.findViewById(R.id.tv_can_not_refund);
        tvAcitivtyName = (TextView) v.findViewById(R.id.tv_activity_name);
        mTvDeliverNotice = (TextView) v.findViewById(R.id.tv_deliver_notice);
        mTvOrderNotice = (TextView) v.findViewById(R.id.tv_order_notice);
        // The order notice is drawn underlined because tapping its container opens the notice link
        // set in updateOrderInfo.
        mTvOrderNotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvOrderNotice.getPaint().setAntiAlias(true);//抗锯齿
        mLayOrderNotice = v.findViewById(R.id.lay_order_notice);
        mTvAreaName = (TextView) v.findViewById(R.id.tv_area_name);
        mTvRefundTip = (TextView) v.findViewById(R.id.tv_refund_tip);
        tvVenueName = (TextView) v.findViewById(R.id.tv_venue_name);
        tvEventTime = (TextView) v.findViewById(R.id.tv_event_time);
        tvSeatInfo = (TextView) v.findViewById(R.id.tv_seat_info);
        tvTicketNum = (TextView) v.findViewById(R.id.tv_ticket_num);
        mTvTicketCategorySpecification = (TextView) v.findViewById(R.id.tv_ticket_specification);
        ivPoster = (RoundedImageView) v.findViewById(R.id.iv_poster);
        mRefreshLayout = (PtrPnFrameLayout) v.findViewById(com.miridor.share.R.id.lay_refresh);
    }

    /**
     * 初始化 OrderTypeView
     */
    private void initTransportView() {

        mTvTransportExpress = (TextView) v.findViewById(R.id.tv_transport_express);//快递
        mTvTransportDiy = (TextView) v.findViewById(R.id.tv_transport_diy);//自取
        mTvTransportTheadter = (TextView) v.findViewById(R.id.tv_transport_theater);//取剧院
        mTvTransportETicket = (TextView) v.findViewById(R.id.tv_transport_eticket);//电子票
        mTvTransportEPASS = (TextView) v.findViewById(R.id.tv_transport_epass);//入场码
        //设置listener
        mTvTransportExpress.setOnClickListener(transportViewListener);
        // All five delivery options share one TransportViewListener, which tells them apart by
        // view id.
        mTvTransportDiy.setOnClickListener(transportViewListener);
        mTvTransportTheadter.setOnClickListener(transportViewListener);
        mTvTransportETicket.setOnClickListener(transportViewListener);
        mTvTransportEPASS.setOnClickListener(transportViewListener);
        mLayoutTransportContainer = (LinearLayout) v.findViewById(R.id.layout_transport_container);
    }


    private void initDiscountView() {

        mCouponTitle = (TextView) v.findViewById(R.id.tv_coupon_title);

        mCouponDesc = (TextView) v.findViewById(R.id.tv_coupon_desc);

        mCouponNull = (TextView) v.findViewById(R.id.tv_coupon_null);

        mLayCoupon = v.findViewById(R.id.lay_coupon);

        mTvCountDetail = (TextView) v.findViewById(R.id.tv_count_detail);

        mTvCountTotal = (TextView) v.findViewById(R.id.tv_count_total);

        mTvPostage = (TextView) v.findViewById(R.id.tv_postage);

        mTvPostageDesc = (TextView) v.findViewById(R.id.tv_postage_desc);

        mTvDiscountCouponTitle = (TextView) v.findViewById(R.id.tv_discount_coupon_title);

        mTvDiscountCouponDesc = (TextView) v.findViewById(R.id.tv_discount_coupon_desc);

        mTvDiscountCouponPrice = (TextView) v.findViewById(R.id.tv_discount_coupon_price);

        mTvDiscountCampaignTitle = (TextView) v.findViewById(R.id.tv_discount_campaign_title);

        mTvDiscountCampaignDesc = (TextView) v.findViewById(R.id.tv_discount_campaign_desc);

        mTvDiscountCampaignPrice = (TextView) v.findViewById(R.id.tv_discount_campaign_price);

        mTvDiscountTotal = (TextView) v.findViewById(R.id.tv_discount_total);

        mLayoutCouponDiscount = v.findViewById(R.id.layout_discount_coupon);
        mLayoutCampaignDiscount = v.findViewById(R.id.layout_discount_campaign);
        // Tapping the coupon row opens the coupon picker through onClick with REQUEST_PICK_COUPON.
        v.findViewById(R.id.lay_coupon_item).setOnClickListener(this);
    }

    private void initFooterView() {
        mTvTotalPrice = (TextView) v.findViewById(R.id.tv_total_price);

        mTvPay = (TextView) v.findViewById(R.id.tv_pay);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_coupon_item:
                // Does nothing until the first confirm-info response has set mOrderDiscount,
                // because the picker needs the usable and disabled coupon lists.
                if (mOrderDiscount != null) {
                    HttpURL httpURL = new HttpURL("soltebex://account_coupons");
                    // Usable coupons, disabled coupons and the current index are passed as JSON
                    // query parameters, so the picker's returned index refers to positions in
                    // mCoupons.
                    httpURL.addQueryParam("coupons", JSON.toJSONString(mCoupons));
                    httpURL.addQueryParam("disableCoupons", JSON.toJSONString(mOrderDiscount.getDisableCoupons()));
                    httpURL.addQueryParam("index", String.valueOf(mCouponIndex));
                    startActivityForResult(httpURL.toString(), REQUEST_PICK_COUPON);
                }
                break;
            case R.id.tv_refund_tip:
                HttpURL url_refund = new HttpURL("soltebex://web");
                url_refund.addQueryParam("url", "http://m.ticketapp.example/about/promo.html");
                startActivity(url_refund.toString());
                break;
            case R.id.tv_can_not_refund:
                HttpURL url = new HttpURL("soltebex://web");
                // The refund page comes from the beta or production host depending on
                // DebugUtil.isBetaApi.
                if (DebugUtil.isBetaApi(getContext())) {
                    url.addQueryParam("url", "http://m.beta.ticketapp.example/about/refund.html");
                } else {
                    url.addQueryParam("url", "http://m.ticketapp.example/about/refund.html");
                }
                startActivity(url.toString());
                break;

        }
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo() {
        // The progress dialog is dismissed in both onResponse and onFailure, so every request
        // closes it.
        showProgressDialog();
        // A Retrofit Call can run only once, so a refresh cancels the pending request and enqueues
        // a clone with the same ticket group and count.
        if (mConfirmInfoCall == null) {
            JSONObject body = new JSONObject();
            // The request body holds a single-item ticketGroupDetails array with the ticket group
            // id and count.
            body.put("ticketGroupDetails", JSONArray.toJSON(Collections.singletonList(new Goods((int) mTicketGroupId, mCounts))));
            mConfirmInfoCall = OkHttpUtil.createService(OrderService.class).fetchConfirmInfo(body);
        } else {
            mConfirmInfoCall.cancel();
            mConfirmInfoCall = mConfirmInfoCall.clone();
        }
        mConfirmInfoCall.enqueue(new Callback<OrderConfirmInfoBean>() {
            @Override
            public void onResponse(Call<OrderConfirmInfoBean> call, Response<OrderConfirmInfoBean> response) {
                dismissProgressDialog();
                try {
                    // A successful response with a body refreshes all shared state; a failed one
                    // shows the server's error body as a toast.
                    if (response.isSuccessful() && response.body() != null) {
                        mOrderConfirmInfo = response.body();
                        mOrderDiscount = response.body().getDiscount();
                        mMyAddress = response.body().getAddress();
                        // The first saved address becomes the express address, replacing the
                        // current one on every refresh.
                        if (mMyAddress != null && mMyAddress.getAddresses() != null && mMyAddress.getAddresses().size() > 0) {
                            mCurrentAddress = mMyAddress.getAddresses().get(0);
                        }


                        //初始化抬头信息
                        updateHeaderInfoView();
                        //优惠相关
                        mPostage = response.body().getPostage();
                        // mPostage is assigned just above because updateDiscountInfo ends in
                        // updatePrice, which reads it.
                        updateDiscountInfo();

                        //transport部分
                        mDiliverList.clear();
                        // The deliver list is replaced, not appended, so a refresh drops old
                        // options; updateTransportView then selects one of them, which runs the
                        // listener and recalculates the price with the delivery type set.
                        mDiliverList.addAll(response.body().getDeliver());

                        //更新配送方式
                        updateTransportView();

                        //更新订单信息
                        updateOrderInfo();
                        //更新地址信息
                        updateAddressInfo();
                    } else {
                        // errorBody().string() can throw IOException, which is caught below and
                        // printed.
                        Toastor.showSingletonToast(getContext(), response.errorBody().string());
                    }
                    // The refresh indicator is stopped through post() so it runs on the layout's
                    // message queue after the current work.
                    mRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshLayout.refreshComplete();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OrderConfirmInfoBean> call, Throwable t) {
                dismissProgressDialog();
                // A cancelled call, from a refresh or onDestroyView, fails without a network error
                // toast.
                if (!call.isCanceled()) {
                    Toastor.showSingletonToast(getContext(), R.string.error_network_bad);
                }
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                    }
                });
            }
        });
    }

    private void updateDiscountInfo() {
        // A campaign from the server is applied and shown; without one its discount and id are
        // cleared so they leave the price and the submitted campaignIds.
        if (mOrderDiscount.getCampaign() != null) {
            mLayoutCampaignDiscount.setVisibility(View.VISIBLE);
            pickCampaign(mOrderDiscount.getCampaign());
        } else {
            mLayoutCampaignDiscount.setVisibility(View.GONE);
            mCampaignDiscount = 0;
            mCampaignIds.clear();
        }
        // The coupon list is rebuilt from the server; the previous index is reused only if it is
        // still in range. With 3 coupons and index 5, no coupon is applied, but mCouponIndex stays
        // 5.
        if (mOrderDiscount.getCoupons() != null && mOrderDiscount.getCoupons().size() > 0) {
            mCoupons.clear();
            mCoupons.addAll(mOrderDiscount.getCoupons());
            // Any negative index, including -1, also falls through to no coupon.
            if (mCouponIndex >= 0 && mCouponIndex < mCoupons.size()) {
                pickCoupon(mCoupons.get(mCouponIndex));
            } else {
                pickCoupon(null);
            }
        } else {
            mCoupons.clear();
            pickCoupon(null);
        }
        updatePrice();
    }


    private void pickCampaign(OrderDiscount.Campaign campaign) {
        // The campaign amount is shown with String.valueOf, unlike coupon amounts, which go
        // through Utils.valueOf.
        mTvDiscountCampaignPrice.setText("- ￥" + String.valueOf(campaign.getDiscountAmount()));
        mTvDiscountCampaignTitle.setText(campaign.getTitle());
        if (!TextUtils.isEmpty(campaign.getDesc())) {
            mTvDiscountCampaignDesc.setText(campaign.getDesc());
            mTvDiscountCampaignDesc.setVisibility(View.VISIBLE);
        } else {
            mTvDiscountCampaignDesc.setVisibility(View.GONE);
        }
        // Only one campaign id is kept, so campaignIds in the submission has at most one entry.
        mCampaignDiscount = campaign.getDiscountAmount();
        mCampaignIds.clear();
        mCampaignIds.add((long) campaign.getId());
    }

    /**
     * 选择一个优惠券
     */
    private void pickCoupon(Coupon coupon) {
        // Clearing first keeps at most one coupon id, whichever branch runs.
        mCouponIds.clear();
        // With no coupon the discount is 0 and the row shows either how many coupons are usable,
        // in red, or that none are, in a neutral colour.
        if (coupon == null) {
            mCouponTitle.setText("优惠券");
            mCouponDiscount = 0;
            mCouponDesc.setVisibility(View.GONE);
            mCouponNull.setVisibility(View.VISIBLE);
            if (mCoupons.size() > 0) {
                // The count is the size of mCoupons, so it reflects the latest confirm-info
                // response.
                mCouponNull.setText(mCoupons.size() + "个优惠券可用");
                mCouponNull.setTextColor(getResources().getColor(com.miridor.lib.R.color.text_red));
            } else {
                mCouponNull.setText("无可用优惠券");
                mCouponNull.setTextColor(getResources().getColor(com.miridor.lib.R.color.text_3));
            }

            mLayoutCouponDiscount.setVisibility(View.GONE);
        } else {
            mCouponTitle.setText(coupon.getTitle());
            mCouponDesc.setText(String.format("立减%s元", Utils.valueOf(coupon.getDiscountAmount())));
            mCouponDesc.setVisibility(View.VISIBLE);
            mCouponNull.setVisibility(View.GONE);

            mLayoutCouponDiscount.setVisibility(View.VISIBLE);
            mTvDiscountCouponPrice.setText("- ￥" + Utils.valueOf(coupon.getDiscountAmount()));
            mTvDiscountCouponTitle.setText(coupon.getTitle());
            if (!TextUtils.isEmpty(coupon.getDesc())) {
                mTvDiscountCouponDesc.setText(coupon.getDesc());
                mTvDiscountCouponDesc.setVisibility(View.VISIBLE);
            } else {
                mTvDiscountCouponDesc.setVisibility(View.GONE);
            }
            mCouponDiscount = coupon.getDiscountAmount();
            // A coupon whose discount is zero or less hides its "reduce by" line although its
            // title is still shown.
            mCouponDesc.setVisibility(mCouponDiscount <= 0 ? View.GONE : View.VISIBLE);
            mCouponIds.add((long) coupon.getId());
            // For such a coupon the whole coupon row is hidden; its id is still added to
            // mCouponIds above.
            if (mCouponDiscount <= 0) {
                mLayCoupon.setVisibility(View.GONE);
            }
        }

        // Every pick, including clearing, recalculates the totals and resets mOrderId.
        updatePrice();
    }

    /**
     * 计算价格
     */
    private void updatePrice() {
        //重置orderId
        mOrderId = 0;
        // mOrderId was just reset, so after any recalculation the next pay tap creates a new order
        // with these amounts instead of paying an older one.
        double postage = 0;

        // Postage counts only for express delivery and only once postage info has arrived; its
        // description is shown only when the server gives one.
        if (mPostage != null && mDeliverType == DeliverType.EXPRESS) {
            postage = mPostage.getPostage();
            if (!TextUtils.isEmpty(mPostage.getPostageDesc())) {
                mTvPostageDesc.setVisibility(View.VISIBLE);
                mTvPostageDesc.setText(mPostage.getPostageDesc());
            } else {
                mTvPostageDesc.setVisibility(View.GONE);
            }
        } else {
            mTvPostageDesc.setVisibility(View.GONE);
        }
        // Total before discounts: sale price times count plus postage.
        mTotalAmount = mOrderConfirmInfo.getTicketGroup().getSalePrice() * mCounts + postage;
        // Payment is the total minus both discounts, passed through Utils.round, never below 0.01.
        // Price 80, count 2, postage 10, coupon 20, campaign 15: total 170, payment 135. Price 80,
        // count 2, no postage, coupons of 200: 160 - 200 = -40, so 0.01.
        mPaymentAmount = Math.max(0.01, Utils.round(mOrderConfirmInfo.getTicketGroup().getSalePrice() * mCounts + postage - mCouponDiscount - mCampaignDiscount));
        mTvTotalPrice.setText("￥" + Utils.valueOf(mPaymentAmount));
        mTvCountDetail.setText("(￥" + Utils.valueOf(mOrderConfirmInfo.getTicketGroup().getSalePrice()) + "×" + mCounts + ")");
        mTvCountTotal.setText("￥" + Utils.valueOf(mOrderConfirmInfo.getTicketGroup().getSalePrice() * mCounts));
        mTvPostage.setText("￥" + Utils.valueOf(postage));
        // The saving line appears only when the coupon and campaign discounts add up to more than
        // zero.
        Double discountTotal = mCouponDiscount + mCampaignDiscount;
        if (discountTotal > 0) {
            mTvDiscountTotal.setVisibility(View.VISIBLE);
            mTvDiscountTotal.setText("已优惠￥" + Utils.valueOf(discountTotal));
        } else {
            mTvDiscountTotal.setVisibility(View.GONE);
        }
    }

    /**
     * 更新下单信息
     */
    private void updateOrderInfo() {
        if (mOrderConfirmInfo != null) {
            // An empty delivery promise hides the notice, but the self-pickup and express options
            // make it visible again when chosen.
            if (!TextUtils.isEmpty(mOrderConfirmInfo.getPromiseDeliverNotice())) {
                mTvDeliverNotice.setText(mOrderConfirmInfo.getPromiseDeliverNotice());
            } else {
                mTvDeliverNotice.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mOrderConfirmInfo.getNotice())) {
                mTvOrderNotice.setText(mOrderConfirmInfo.getNotice());
                mLayOrderNotice.setVisibility(View.VISIBLE);
                // The notice opens its schema through NavigationHelper only when the response
                // gives one; otherwise a tap does nothing.
                mLayOrderNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(mOrderConfirmInfo.getNoticeSchema())) {
                            NavigationHelper.goTo(getActivity(), mOrderConfirmInfo.getNoticeSchema());
                        }
                    }
                });
            } else {
                mLayOrderNotice.setVisibility(View.GONE);
            }
            // The "cannot refund" label shows only when the order cannot be refunded; its text is
            // the server's refund tip, or empty.
            if (mOrderConfirmInfo.isCanRefund()) {
                mTvCanNotRefund.setVisibility(View.GONE);
            } else {
                mTvCanNotRefund.setVisibility(View.VISIBLE);
            }
            // The pay button is enabled or disabled from the server's can-buy flag on each
            // response.
            if (mOrderConfirmInfo.isCanBuy()) {
                mTvPay.setEnabled(true);
            } else {
                mTvPay.setEnabled(false);
            }
            if (!TextUtils.isEmpty(mOrderConfirmInfo.getRefundTip())) {
                mTvCanNotRefund.setText(mOrderConfirmInfo.getRefundTip());
            } else {
                mTvCanNotRefund.setText("");
            }

            if (mOrderConfirmInfo.getTicketCategory() != null && !TextUtils.isEmpty(mOrderConfirmInfo.getTicketCategory().getSpecification())) {
                mTvTicketCategorySpecification.setText(mOrderConfirmInfo.getTicketCategory().getSpecification());
            } else {
                mTvTicketCategorySpecification.setText("");
            }

            //设置区域信息
            if (!TextUtils.isEmpty(mOrderConfirmInfo.getAreaName())) {
                // The area name is prefixed by four spaces, and the same spacing is kept when
                // there is no name.
                mTvAreaName.setText("    " + mOrderConfirmInfo.getAreaName());
            } else {
                mTvAreaName.setText("    ");
            }
        }
    }

    private void updateHeaderInfoView() {

        // Assumes the response carries activity, venue and event data; these are read without null
        // checks.
        tvAcitivtyName.setText(mOrderConfirmInfo.getActivity().getName());
        tvVenueName.setText(mOrderConfirmInfo.getVenue().getName());
        tvEventTime.setText(mOrderConfirmInfo.getActivityEvent().getSpecification());
        tvTicketNum.setText("x" + mCounts);
        //如果是多张票， 再显示一下连座
        if (mCounts > 1) {
            // Seat adjacency is shown only for more than one ticket, from the ticket group's
            // continuous-seat flag.
            if (mOrderConfirmInfo.getTicketGroup().getAddition().isIsContinuousSeat()) {
                tvSeatInfo.setText("连座");
            } else {
                tvSeatInfo.setText("不连座");
            }
            tvSeatInfo.setVisibility(View.VISIBLE);
        } else {
            tvSeatInfo.setVisibility(View.GONE);
        }
        // An empty poster URL hides the image; otherwise Glide loads it into the rounded view.
        if (TextUtils.isEmpty(mOrderConfirmInfo.getActivity().getPoster())) {
            ivPoster.setVisibility(View.GONE);
        } else {
            ivPoster.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(mOrderConfirmInfo.getActivity().getPoster())
                    .into(ivPoster);
        }
    }

    /**
     * 根据可用配送方式显示选项，并默认选中第一个
     */
    private void updateTransportView() {
        // Each deliver type code makes its option visible; null entries and unknown codes are
        // skipped, and no option is hidden here.
        for (int i = 0; i < mDiliverList.size(); i++) {
            DeliverBean deliver = mDiliverList.get(i);
            if (deliver != null) {
                int value = deliver.getType();
                // Codes map to views: 1 express, 2 self pickup, 3 venue pickup, 4 e-ticket, 5
                // entry pass, matching receiveType in order().
                if (value == 1) {
                    mTvTransportExpress.setVisibility(View.VISIBLE);
                } else if (value == 2) {
                    mTvTransportDiy.setVisibility(View.VISIBLE);
                } else if (value == 3) {
                    mTvTransportTheadter.setVisibility(View.VISIBLE);
                } else if (value == 4) {
                    mTvTransportETicket.setVisibility(View.VISIBLE);
                } else if (value == 5) {
                    mTvTransportEPASS.setVisibility(View.VISIBLE);
                }
            }
        }
        // The first visible option, checked in the order express, self pickup, venue, e-ticket,
        // entry pass, is clicked so one delivery mode and its form are selected right after
        // loading.
        if (mTvTransportExpress.getVisibility() == View.VISIBLE) {
            mTvTransportExpress.performClick();
        } else if (mTvTransportDiy.getVisibility() == View.VISIBLE) {
            mTvTransportDiy.performClick();
        } else if (mTvTransportTheadter.getVisibility() == View.VISIBLE) {
            mTvTransportTheadter.performClick();
        } else if (mTvTransportETicket.getVisibility() == View.VISIBLE) {
            mTvTransportETicket.performClick();
        } else if (mTvTransportEPASS.getVisibility() == View.VISIBLE) {
            mTvTransportEPASS.performClick();
        }
    }


    /**
     * 更新地址的UI
     */
    private void updateAddressInfo() {
        try {
            // The express form view is created once and reused; the transport container adds it
            // when express is chosen.
            if (expressItemView == null) {
                expressItemView = new BasicItemView(getContext());
            }
            if (mCurrentAddress == null) {
                expressItemView.mText1.setText("请选择收货地址");
                expressItemView.mText2.setVisibility(View.GONE);
            } else {
                // Name and phone are joined by a tab; the second line shows district followed by
                // street address.
                expressItemView.mText1.setText(mCurrentAddress.getName() + "\t" + mCurrentAddress.getPhone());
                expressItemView.mText2.setVisibility(View.VISIBLE);
                expressItemView.mText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                expressItemView.mText2.setTextColor(Color.parseColor("#666666"));
                expressItemView.mText2.setText(mCurrentAddress.getDistrict() + mCurrentAddress.getAddress());
            }


            // The click listener is set again on every update; it reads mCurrentAddress when
            // tapped, so it always uses the latest address.
            expressItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current address id is passed to the address picker when there is one;
                    // its result comes back through REQUEST_PICK_ADDRESS.
                    HttpURL url = new HttpURL("soltebex://address_select");
                    if (mCurrentAddress != null) {
                        url.addQueryParam("address_id", "" + mCurrentAddress.getId());
                    }
                    startActivityForResult(url.toString(), REQUEST_PICK_ADDRESS);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交订单
     */
    private void order() {
        // Builds the order body in two steps: the receive fields of the selected delivery mode,
        // after checking its inputs, then the common price, discount and postage fields.
        JSONObject postJsonObject = new JSONObject();
        // The selected mode is the one whose option view is disabled, as TransportViewListener
        // disables only the chosen one; if none is disabled, no receive fields are added.
        if (!mTvTransportDiy.isEnabled()) {
            //自取
            if (TextUtils.isEmpty(editUserName.getText().toString())) {
                showToast("取票人姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(editPhoneNumer.getText().toString())) {
                showToast("取票人手机号不能为空");
                return;
            }
            try {
                postJsonObject.put("receiveType", 2);
                postJsonObject.put("receiverName", editUserName.getText().toString());
                postJsonObject.put("receiverMobile", editPhoneNumer.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!mTvTransportExpress.isEnabled()) {
            //快递
            if (mCurrentAddress == null) {
                showToast("请添加收货地址");
                return;
            }
            try {
                // Express sends only the chosen address id, so an address must have been picked or
                // loaded first.
                postJsonObject.put("receiveType", 1);
                postJsonObject.put("receiverAddressId", mCurrentAddress.getId());//添加地址id
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!mTvTransportTheadter.isEnabled()) {
            //取剧院
            if (TextUtils.isEmpty(editUserName.getText().toString())) {
                showToast("取票人姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(editPhoneNumer.getText().toString())) {
                showToast("取票人手机号不能为空");
                return;
            }
            try {
                postJsonObject.put("receiveType", 3);
                postJsonObject.put("receiverName", editUserName.getText().toString());
                postJsonObject.put("receiverMobile", editPhoneNumer.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!mTvTransportETicket.isEnabled()) {
            //电子票
            if (TextUtils.isEmpty(eTicketName.getText().toString())) {
                showToast("取票人姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(eTicketPhone.getText().toString())) {
                showToast("取票人手机号不能为空");
                return;
            }

            // The id number is checked only when the chosen mode needs one: empty input stops
            // submission, and any result from IDCardValidate other than "OK" is shown as the
            // message.
            if (mNeedID) {
                if (TextUtils.isEmpty(eTicketId.getText().toString())) {
                    showToast("身份证号不能为空");
                    return;
                }
                // validate_effective returns "OK" for a valid number; any other string is shown as
                // the toast text.
                String reslut = IDCardValidate.validate_effective(eTicketId.getText().toString());
                if (!"OK".equals(reslut)) {
                    showToast(reslut);
                    return;
                }
            }


            //添加订单
            try {
                // E-ticket and entry pass send the same fields and differ only in receiveType, 4
                // or 5.
                postJsonObject.put("receiveType", 4);
                postJsonObject.put("receiverName", eTicketName.getText().toString());
                postJsonObject.put("receiverMobile", eTicketPhone.getText().toString());
                if (mNeedID) {
                    postJsonObject.put("idCardNumber", eTicketId.getText().toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!mTvTransportEPASS.isEnabled()) {
            //入场码
            if (TextUtils.isEmpty(eTicketName.getText().toString())) {
                showToast("取票人姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(eTicketPhone.getText().toString())) {
                showToast("取票人手机号不能为空");
                return;
            }
            if (mNeedID) {
                if (TextUtils.isEmpty(eTicketId.getText().toString())) {
                    showToast("身份证号不能为空");
                    return;
                }
                String reslut = IDCardValidate.validate_effective(eTicketId.getText().toString());
                if (!"OK".equals(reslut)) {
                    showToast(reslut);
                    return;
                }
            }
            //添加订单
            try {
                postJsonObject.put("receiveType", 5);
                postJsonObject.put("receiverName", eTicketName.getText().toString());
                postJsonObject.put("receiverMobile", eTicketPhone.getText().toString());
                if (mNeedID) {
                    postJsonObject.put("idCardNumber", eTicketId.getText().toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // Common fields: event, ticket group, count, b2c flag and both amounts computed by the
            // last updatePrice.
            postJsonObject.put("eventId", mEventId);
            postJsonObject.put("ticketGroupId", mTicketGroupId);
            postJsonObject.put("totalAmount", mTotalAmount);
            // The payment amount keeps the same 0.01 floor used in updatePrice.
            postJsonObject.put("paymentAmount", Math.max(0.01, mPaymentAmount));
            postJsonObject.put("count", mCounts);
            postJsonObject.put("b2c", isB2C);
            //添加邮费信息
            postJsonObject.put("postageContext", mDeliverType == DeliverType.EXPRESS ?
                    JSONObject.parse(JSON.toJSONString(mPostage)) : JSONObject.parse(JSON.toJSONString(new PostageBean("", 0, 0))));
            //优惠券
            JSONArray couponIds = new JSONArray();
            // The stored ids are copied into JSON arrays; each list has at most one id, so each
            // array is empty or has one entry.
            for (long id : mCouponIds) {
                couponIds.add(id);
            }
            postJsonObject.put("couponIds", couponIds);
            //优动活动ID
            JSONArray campaignIds = new JSONArray();
            for (long id : mCampaignIds) {
                campaignIds.add(id);
            }
            postJsonObject.put("campaignIds", campaignIds);

            showProgressDialog();
            // A submission still pending is cancelled before a new one, so only the latest
            // response sets mOrderId.
            if (mOrderCall != null) {
                mOrderCall.cancel();
            }
            mOrderCall = OkHttpUtil.createService(OrderService.class).order(postJsonObject);
            mOrderCall.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    dismissProgressDialog();
                    try {
                        if (response.isSuccessful()) {
                            // The returned order id is kept, so the next pay tap goes to payment
                            // instead of creating another order, until a price change resets it.
                            mOrderId = response.body().getLongValue("orderId");
                            gotoPayActivity(mOrderId);
                        } else {
                            Toastor.showSingletonToast(getContext(), response.errorBody().string());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    dismissProgressDialog();
                    // Cancelled submissions fail quietly; other failures show the network error
                    // toast.
                    if (!call.isCanceled()) {
                        Toastor.showSingletonToast(getContext(), R.string.error_network_bad);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Payment is opened with only the order id; this screen passes no amount.
     */
    private void gotoPayActivity(long orderId) {
        OrderPayActivity.actionStart(getActivity(), orderId);
    }


    /**
     * A single listener instance is shared by all five delivery option views.
     */
    private View.OnClickListener transportViewListener = new TransportViewListener();

    /**
     * Switches the delivery mode: it clears the form container, shows the chosen mode's form,
     * marks the chosen option by disabling it and enabling the other four, and ends with a price
     * recalculation.
     */
    private class TransportViewListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Removing all views first keeps exactly one form in the container, so reused form
            // views are not added twice.
            mLayoutTransportContainer.removeAllViews();
            switch (v.getId()) {
                case R.id.tv_transport_diy:
                    mTvDeliverNotice.setVisibility(View.VISIBLE);
                    mDeliverType = DeliverType.SELF;
                    // Disabling the chosen option is what order() later reads to decide the
                    // receive type.
                    mTvTransportDiy.setEnabled(false);
                    mTvTransportExpress.setEnabled(true);
                    mTvTransportTheadter.setEnabled(true);
                    mTvTransportETicket.setEnabled(true);
                    mTvTransportEPASS.setEnabled(true);
                    if (diyItemView == null) {
                        diyItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_diy, mLayoutTransportContainer, false);
                        editUserName = (EditText) diyItemView.findViewById(R.id.edit_user_name);
                        editPhoneNumer = (EditText) diyItemView.findViewById(R.id.edit_phone_number);
                    }
                    // Each time the mode is chosen, the name and phone are refilled from the saved
                    // receiver, replacing what was typed.
                    if (mMyAddress != null) {
                        editUserName.setText(mMyAddress.getReceiverName());
                        editPhoneNumer.setText(mMyAddress.getReceiverPhone());
                    }
                    TextView selfGetAddress = (TextView) diyItemView.findViewById(R.id.tv_self_get_address);
                    TextView selfGetTime = (TextView) diyItemView.findViewById(R.id.tv_self_get_time);
                    selfGetTime.setVisibility(View.VISIBLE);
                    // Pickup address and hours come from the first type-2 deliver entry; the loop
                    // stops at that entry even when it has no addition.
                    if (mDiliverList.size() > 0) {
                        for (int i = 0; i < mDiliverList.size(); i++) {
                            DeliverBean item = mDiliverList.get(i);
                            if (item != null && item.getType() == 2) {
                                DeliverBean.AdditionBean addition = item.getAddition();
                                if (addition != null) {
                                    selfGetAddress.setText("取票地址: " + addition.getSelfGetAddress());
                                    selfGetTime.setText("营业时间: " + addition.getSelfGetTime());
                                }
                                // Breaking here means later type-2 entries are ignored.
                                break;
                            }
                        }
                    }

                    mLayoutTransportContainer.addView(diyItemView);
                    break;
                case R.id.tv_transport_express:
                    mTvDeliverNotice.setVisibility(View.VISIBLE);
                    mTvTransportDiy.setEnabled(true);
                    mTvTransportExpress.setEnabled(false);
                    mTvTransportTheadter.setEnabled(true);
                    mTvTransportETicket.setEnabled(true);
                    mTvTransportEPASS.setEnabled(true);
                    // The express form is refreshed with the current address before being added to
                    // the container.
                    updateAddressInfo();
                    mLayoutTransportContainer.addView(expressItemView);
                    // The type is set before updatePrice at the end of the listener, so postage is
                    // counted for express; going from express to self pickup with postage 10 takes
                    // that 10 off the total.
                    mDeliverType = DeliverType.EXPRESS;
                    break;
                case R.id.tv_transport_theater:
                    mDeliverType = DeliverType.VENUE;
                    mTvTransportTheadter.setEnabled(false);
                    mTvTransportDiy.setEnabled(true);
                    mTvTransportExpress.setEnabled(true);
                    mTvTransportETicket.setEnabled(true);
                    mTvTransportEPASS.setEnabled(true);
                    if (diyItemView == null) {
                        diyItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_diy, mLayoutTransportContainer, false);
                        editUserName = (EditText) diyItemView.findViewById(R.id.edit_user_name);
                        editPhoneNumer = (EditText) diyItemView.findViewById(R.id.edit_phone_number);
                    }
                    if (mMyAddress != null) {
                        editUserName.setText(mMyAddress.getReceiverName());
                        editPhoneNumer.setText(mMyAddress.getReceiverPhone());
                    }
                    TextView selfGetAddress2 = (TextView) diyItemView.findViewById(R.id.tv_self_get_address);
                    TextView selfGetTime2 = (TextView) diyItemView.findViewById(R.id.tv_self_get_time);
                    // Venue pickup reuses the self-pickup form but hides the hours line and
                    // replaces the address line with a fixed venue notice.
                    selfGetTime2.setVisibility(View.GONE);
                    selfGetAddress2.setText("平台工作人员将会在演出开始前1个小时至现场开始派票；工作人员联系方式和取票地点将会在演出当天以短信通知发送到预留的手机号码，敬请留意。");
                    selfGetAddress2.setVisibility(View.VISIBLE);

                    mLayoutTransportContainer.addView(diyItemView);
                    break;
                case R.id.tv_transport_eticket:
                    mDeliverType = DeliverType.ETICKET;
                    mTvTransportETicket.setEnabled(false);
                    mTvTransportDiy.setEnabled(true);
                    mTvTransportExpress.setEnabled(true);
                    mTvTransportTheadter.setEnabled(true);
                    mTvTransportEPASS.setEnabled(true);
                    if (eTicketItemView == null) {
                        eTicketItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_eticket, mLayoutTransportContainer, false);
                        eTicketName = (EditText) eTicketItemView.findViewById(R.id.edit_user_name);
                        eTicketPhone = (EditText) eTicketItemView.findViewById(R.id.edit_phone_number);
                        eTicketId = (EditText) eTicketItemView.findViewById(R.id.edit_id_number);
                    }
                    if (mMyAddress != null) {
                        eTicketName.setText(mMyAddress.getReceiverName());
                        eTicketPhone.setText(mMyAddress.getReceiverPhone());
                    }
                    TextView tvNote = (TextView) eTicketItemView.findViewById(R.id.tv_note);

                    // Without a break, the last type-4 entry decides whether an id is needed; with
                    // no type-4 entry, mNeedID keeps its previous value.
                    if (mDiliverList.size() > 0) {
                        for (int i = 0; i < mDiliverList.size(); i++) {
                            DeliverBean item = mDiliverList.get(i);
                            if (item != null && item.getType() == 4) {
                                DeliverBean.AdditionBean addition = item.getAddition();
                                // A null addition, or a needIdCard of "1", requires an id; any
                                // other value hides the id row. With needIdCard "0" no id is
                                // asked.
                                if (addition != null && !addition.getNeedIdCard().equals("1")) {
                                    //不显示身份证
                                    mNeedID = false;
                                    eTicketItemView.findViewById(R.id.lay_id_number).setVisibility(View.GONE);
                                    tvNote.setText("支付成功后，凭短信入场，或到演出地点兑换纸质票后入场");
                                } else {
                                    mNeedID = true;
                                    eTicketItemView.findViewById(R.id.lay_id_number).setVisibility(View.VISIBLE);
                                    tvNote.setText("支付成功后，凭二代身份证到演出地点取票");
                                }
                            }
                        }
                    }
                    // After the needed-id check the shared e-ticket form is added; the entry pass
                    // case below does the same for type-5 entries.
                    mLayoutTransportContainer.addView(eTicketItemView);
                    break;
                case R.id.tv_transport_epass:
                    mDeliverType = DeliverType.EPASS;
                    mTvTransportEPASS.setEnabled(false);
                    mTvTransportETicket.setEnabled(true);
                    mTvTransportDiy.setEnabled(true);
                    mTvTransportExpress.setEnabled(true);
                    mTvTransportTheadter.setEnabled(true);

                    if (eTicketItemView == null) {
                        eTicketItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_eticket, mLayoutTransportContainer, false);
                        eTicketName = (EditText) eTicketItemView.findViewById(R.id.edit_user_name);
                        eTicketPhone = (EditText) eTicketItemView.findViewById(R.id.edit_phone_number);
                        eTicketId = (EditText) eTicketItemView.findViewById(R.id.edit_id_number);
                    }
                    if (mMyAddress != null) {
                        eTicketName.setText(mMyAddress.getReceiverName());
                        eTicketPhone.setText(mMyAddress.getReceiverPhone());
                    }
                    TextView tvNote2 = (TextView) eTicketItemView.findViewById(R.id.tv_note);

                    if (mDiliverList.size() > 0) {
                        for (int i = 0; i < mDiliverList.size(); i++) {
                            DeliverBean item = mDiliverList.get(i);
                            if (item != null && item.getType() == 5) {
                                DeliverBean.AdditionBean addition = item.getAddition();
                                if (addition != null && !addition.getNeedIdCard().equals("1")) {
                                    //不显示身份证
                                    mNeedID = false;
                                    eTicketItemView.findViewById(R.id.lay_id_number).setVisibility(View.GONE);
                                    tvNote2.setText("支付成功后，凭短信入场，或到演出地点兑换纸质票后入场");
                                } else {
                                    mNeedID = true;
                                    eTicketItemView.findViewById(R.id.lay_id_number).setVisibility(View.VISIBLE);
                                    tvNote2.setText("支付成功后，凭二代身份证到演出地点取票");
                                }
                            }
                        }
                    }

                    mLayoutTransportContainer.addView(eTicketItemView);
                    break;
                default:
                    break;
            }
            // Every switch recalculates the price, adding or removing postage and resetting
            // mOrderId, so the next pay tap creates an order for the new mode.
            updatePrice();
        }
    }
}
