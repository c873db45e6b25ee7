/*
 * Drives an order confirmation screen: it turns the launch scheme into an order type, where 1
 * means ticket-group details and 8 means a PinTuan item, loads the confirmation data, lets the
 * user change the payable amount, and submits the order. getOrderInfo zips the confirmation
 * request with a plusMember query. Its onComplete then fills the header list, notices, real-name
 * rows, the default discounts and the delivery and extra-info views, in that order. updatePrice
 * keeps one set of price fields that the coupon, gift card and delivery callbacks all recompute.
 * order() reads those fields when it builds the request body, then hands the returned ids to the
 * payment screen.
 */
package com.miridor.business.purchase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.alibaba.fastjson.TypeReference;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.giftcard.GiftCardActivity;
import com.miridor.events.PayEvent;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.enums.DeliverType;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.AddressBean;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.model.GiftCard;
import com.miridor.lib.model.Goods;
import com.miridor.lib.model.OrderConfirmInfoBean;
import com.miridor.lib.model.OrderDiscount;
import com.miridor.lib.model.OrderGroupProduct;
import com.miridor.lib.model.PinTuanOrderRequestBody;
import com.miridor.lib.model.PostageBean;
import com.miridor.lib.model.TicketGroup;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.OrderService;
import com.miridor.lib.util.ArithmeticUtils;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the coupon row and the two rule links, and as the delivery
 * view's listener for delivery type and address choices.
 */
public class OrderConfirmFragment extends BaseFragment implements IViewInit,
    View.OnClickListener, OrderConfirmDeliveryView.DeliveryListener{

  /**
   * Root of the inflated layout; every findViewById in the init helpers searches under it, so it
   * must be set before findView runs.
   */
  private View v;
  private ScrollView mContentView;

  /*选择优惠券请求码*/
  private static final int REQUEST_PICK_COUPON = 101;
  /*地址选择返回请求码*/
  public static final int REQUEST_PICK_ADDRESS = 102;
  /**
   * Request codes 101 to 103 are matched in onActivityResult to route each returned picker result.
   */
  private static final int REQUEST_PICK_GIFTCARD = 103;//请求礼包卡code

  /*票列表*/
  private ListView mOrderGourpListView;
  private LinearLayout mLayoutTicketInfo;
  private RoundedImageView ivPoster;

  /*头部订单声明*/
  private TextView mTvDeliverNotice;

  /*头部活动信息+退款规则*/
  private TextView tvAcitivtyName, tvVenueName, tvEventTime, mTvCanNotRefund;

  /*下单声明*/
  private TextView mTvOrderNotice;

  /*下单声明 上层container*/
  private View mLayOrderNotice;

  /*退换货规则*/
  private TextView mTvRefundTip;

  /*优惠 优惠券*/
  private TextView mCouponTitle, mCouponDesc, mCouponNull;
  /*优惠 优惠券container*/
  private View mLayCoupon;

  /*已使用优惠券*/
  private TextView mTvDiscountCouponTitle, mTvDiscountCouponDesc,
      mTvDiscountCouponAmount;

  /*价款扣除相关 布局*/
  private View mLayoutDeduction,mLayoutDiscountCoupon,mLayoutDiscountCampaign,mLayoutDiscountGiftCard;

  /*优惠 扣除*/
  /*门票总价*/
  private TextView mTvCountTotal;
  /*优惠 物流费用*/
  private TextView mTvPostage, mTvPostageDesc;

  /*优惠 价款扣除活动*/
  private TextView mTvDiscountCampaignTitle, mTvDiscountCampaignDesc,
      mTvDiscountCampaignAmount;
  /**
   * Holds one inflated row per required ID card; order() reads each row's fields back by child
   * position.
   */
  private LinearLayout mRealnameRowsContainer;

  /*已优惠总额*/
  private TextView mTvDiscountTotal;

  /*服务费相关*/
  private FrameLayout mLayServiceCharge;
  private TextView mTvServiceChargeTitle, mTvServiceChargeDesc, mTvServiceCharge;

  /*礼品卡*/
  private LinearLayout mLayGiftcard;
  /*礼品卡描述和折扣*/
  private TextView mTvGiftcardTitle, mTvGiftcardDesc, mTvDiscountGiftCardTitle, mTvDiscountGiftCardDesc, mTvDiscountGiftCardAmount;
  /*无礼品卡*/
  private TextView mTvGiftcardNull;

  /*footer 布局*/
  private View mLayoutFooter;
  /*价格*/
  private TextView mTvTotalPrice;
  /* 付款*/
  private TextView mTvPay;

  /**
   * Owns delivery-type and address input; it reports choices back through chooseDeliverType and
   * chooseAddress and writes its own fields into the order body.
   */
  private OrderConfirmDeliveryView mDeliveryView;
  /* 订单的额外信息*/
  private OrderConfirmExtraInfoView mExtraInfoView;
  /* 请求订单call*/
  private Call<JSONObject> mOrderCall;

  /**
   * Created only in updateHeaderInfoView, so chooseDeliverType relies on the confirmation data
   * having loaded first.
   */
  private OrderConfirmProductAdapter productAdapter;
  /**
   * Price state shared by updatePrice and order(). mTotalAmount is the sale total plus postage.
   * mPaymentAmount is what is left after the coupon, campaign and gift-card deductions. The two
   * ticket totals come from updateOrderInfo.
   */
  private double mCouponDiscount, mCampaignDiscount, mTotalAmount,
      mPaymentAmount, mTicketOriginPriceAmount, mTicketSalePriceAmount;

  // 快递费用相关
  private PostageBean mPostage;
  /**
   * Set only through chooseDeliverType; postage counts toward the price and is sent in the order
   * body only when this is EXPRESS.
   */
  private DeliverType mDeliverType;

  // 当前优惠券
  private Coupon mCurrentCoupon;
  // 当前活动
  private OrderDiscount.Campaign mCurrentCampaign;

  // 礼品卡
  private GiftCard mCurrentGiftCard;

  /**
   * Built once on the first load and resubscribed on each refresh, so the request parameters are
   * fixed from the first call.
   */
  private Observable<OrderConfirmInfoBean> mConfirmInfoCall;
  /**
   * Subscription of the current load; it is disposed before a reload and in onDestroyView.
   */
  private Disposable mDisposable;

  // 确认信息
  private OrderConfirmInfoBean mOrderConfirmInfo;
  // order type of to judge what order to submit
  private int mOrderType;
  /**
   * Ticket groups and counts parsed from the scheme; sent both to fetch confirmation data and in
   * the type-1 order body, and passed to the gift-card picker.
   */
  private List<Goods> mTicketGroupDetails = new ArrayList<>();
  /**
   * Set only for type 8; it carries the optional pinTuanId, the campaign item id and the count.
   */
  private PinTuanOrderRequestBody mPinTuanOrderRequestBody;

  private OrderService mService;
  private View mRealnameValidation;
  private PtrPnFrameLayout mRefreshLayout;
  private View mLayoutPurchasePlusMember;

  /**
   * The service is created at construction, so it exists before onCreate parses the order type and
   * before any request is made.
   */
  public OrderConfirmFragment() {
    mService = OkHttpUtil.createService(OrderService.class);
  }

  /**
   * @return -1 if not recognized scheme
   */
  private int parseOrderType() {
    // Tries three scheme shapes in turn, and an exception in one try block falls through to the
    // next. For example, ticketGroupId=5 with num=2 adds Goods(5, 2) and returns 1.
    int ticketGroupId = -1;
    try {
      ticketGroupId = Integer.parseInt(getValueFromScheme("ticketGroupId"));
      // A non-positive id also falls through, so ticketGroupDetails is then tried.
      if (ticketGroupId > 0) {
        int num = Integer.parseInt(getValueFromScheme("num"));
        mTicketGroupDetails.add(new Goods(ticketGroupId, num));
        return 1;
      }
    } catch (Exception e) {
    }
    try {
      // Expects a JSON array of goods, for example one that fastjson maps into two Goods entries;
      // any non-empty parsed string returns 1.
      String ticketGroupDetailsStr = getValueFromScheme("ticketGroupDetails");
      if (!TextUtils.isEmpty(ticketGroupDetailsStr)) {
        List<Goods> list = JSON.parseObject(ticketGroupDetailsStr,
            new TypeReference<List<Goods>>() {
            });
        mTicketGroupDetails.addAll(list);
        return 1;
      }
    } catch (Exception e) {
    }
    try {
      // When this id is missing or not numeric, the outer catch logs the error and the method
      // returns -1.
      int pinTuanCampaignItemId = Integer
          .parseInt(getValueFromScheme("pinTuanCampaignItemId"));
      if (pinTuanCampaignItemId > 0) {
        int count = Integer.parseInt(getValueFromScheme("count"));
        // pinTuanId is optional: if it is absent or not numeric, the two-argument body is built
        // without it, and the order is still type 8.
        try {
          Integer pinTuanId = Integer.valueOf(getValueFromScheme
              ("pinTuanId"));
          mPinTuanOrderRequestBody = new PinTuanOrderRequestBody(pinTuanId,
              pinTuanCampaignItemId, count);
        } catch (Exception e) {
          mPinTuanOrderRequestBody = new PinTuanOrderRequestBody(pinTuanCampaignItemId,
              count);
        }
        return 8;
      } else {
        return -1;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return -1;
  }

  /**
   * The order type must be known before onCreateView, because initView and getOrderInfo branch on
   * it.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.mOrderType = parseOrderType();
  }

  /**
   * Unregistering here pairs with the register at the end of onCreateView. Disposing stops the
   * pending load from delivering results to views that are gone.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }

  /**
   * Order matters: findView binds the fields that initView and setListener use, and getData starts
   * the load only after the listeners are in place.
   */
  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    v = inflater.inflate(R.layout.layout_order_confirm, container, false);
    mContentView = (ScrollView) v.findViewById(R.id.scroll_view);
    mRealnameValidation =
        v.findViewById(R.id.order_realname_validation);
    mRealnameRowsContainer =
        (LinearLayout) mRealnameValidation.findViewById(R.id.realname_rows_container);

    // 购买plus会员布局
    mLayoutPurchasePlusMember =
        v.findViewById(R.id.layout_purchase_plus_member);

    findView();
    initView();
    setListener();
    getData();

    EventBus.getDefault().register(this);
    return v;
  }

  /**
   * Binds the header, list, delivery, extra-info, discount and footer views; each later update
   * method assumes these fields are non-null.
   */
  @Override public void findView() {
    initHeaderInfoView();

    mOrderGourpListView = (ListView) v.findViewById(R.id.list_view);

    mDeliveryView = (OrderConfirmDeliveryView) v.findViewById(R.id.delivery_view);

    mExtraInfoView = (OrderConfirmExtraInfoView) v.findViewById(R.id.layout_extra_info);

    initDiscountView();

    initFooterView();
  }

  /**
   * The deduction block is shown only for ticket-group orders (type 1); PinTuan orders have no
   * discount rows, matching the early return in updateDiscountInfo.
   */
  @Override public void initView() {
    if (mOrderType == 1) {
      mLayoutDeduction.setVisibility(View.VISIBLE);
    } else {
      mLayoutDeduction.setVisibility(View.GONE);
    }

    // 默认不显示购买会员
    mLayoutPurchasePlusMember.setVisibility(View.GONE);
  }

  /**
   * The Rx subscription on the pay button is not stored, so it is not disposed in onDestroyView.
   */
  @SuppressLint("CheckResult")
  @Override public void setListener() {
    mDeliveryView.setDeliveryListener(this);
    mLayCoupon.setOnClickListener(this);
    //选择礼包卡点击事件
    mLayGiftcard.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // When a card is already applied, its id is passed so the picker can show it as current;
        // the picker returns through REQUEST_PICK_GIFTCARD.
        try {
          //如果当前使用礼包卡，进入时传入，反之不传入
          if (mCurrentGiftCard != null) {
            GiftCardActivity.actionStart(OrderConfirmFragment.this, mTicketGroupDetails,
                mCurrentGiftCard.getId());
          } else {
            GiftCardActivity.actionStart(OrderConfirmFragment.this, mTicketGroupDetails);
          }
          PNViewEventRecorder.onClick("礼品卡",
              OrderConfirmActivity.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    mTvCanNotRefund.setOnClickListener(this);
    // Pull-to-refresh is allowed only when the scroll view is at its top, and each refresh reruns
    // the full load.
    mRefreshLayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
          View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,
            mContentView, header);
      }

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        getData();
      }
    });

    // throttleFirst drops further taps within 2000 ms of an accepted one, so a double tap sends
    // one order request.
    RxView.clicks(mTvPay)
        .throttleFirst(2000, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<Object>() {
          @Override public void accept(Object o) throws Exception {
            order();
          }
        });

    mTvRefundTip.setOnClickListener(this);
  }

  /**
   * Only the coupon row and the two rule links route here; the gift-card row has its own listener.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.lay_coupon:
        /*进入查看有优惠券的页面*/
        if (mOrderConfirmInfo != null) {
          try {
            // The picker gets both coupon lists as JSON plus the index of the current coupon in
            // the usable list, or -1 when none is applied. The index it returns is mapped back
            // into that same list.
            HttpURL url = new HttpURL("soltebex://account_coupons");
            if (mOrderConfirmInfo.getDiscount().getCoupons() != null)
              url.addQueryParam("coupons", JSON.toJSONString(mOrderConfirmInfo.getDiscount().getCoupons()));
            if (mOrderConfirmInfo.getDiscount().getDisableCoupons() != null)
              url.addQueryParam("disableCoupons",
                  JSON.toJSONString(mOrderConfirmInfo.getDiscount().getDisableCoupons()));
            if (mCurrentCoupon != null)
              url.addQueryParam("index",
                  String.valueOf(
                      mOrderConfirmInfo.getDiscount().getCoupons().indexOf(mCurrentCoupon)));
            else
              url.addQueryParam("index", "-1");
            startActivityForResult(url.toString(), REQUEST_PICK_COUPON);
            PNViewEventRecorder.onClick("优惠券",
                OrderConfirmActivity.class);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      case R.id.tv_can_not_refund:
        // The page shown depends on DebugHelper.isBetaApi(), which picks between two hosts for the
        // same refund page.
        HttpURL url = new HttpURL("soltebex://web");
        if (DebugHelper.INSTANCE.isBetaApi())
          url.addQueryParam("url", "https://m.beta.ticketapp.example/about/refund.html");
        else
          url.addQueryParam("url", "https://m.ticketapp.example/about/refund.html");
        String refundUrl = url.toString();
        startActivity(refundUrl);

        // 埋点, for Clicks For Goals
        PNViewEventRecorder.onClick("退换货规则",
            OrderConfirmActivity.class);
        break;

      case R.id.tv_refund_tip:
        // Unlike the refund link, this page address does not depend on the beta flag.
        HttpURL urlRefundTip = new HttpURL("soltebex://web");
        urlRefundTip.addQueryParam("url", "https://m.ticketapp.example/about/promo.html");
        String refundUrlTip = urlRefundTip.toString();
        startActivity(refundUrlTip);

        // 埋点, for Clicks For Goals
        PNViewEventRecorder.onClick("优惠说明",
            OrderConfirmActivity.class);

        break;
      default:
        break;
    }
  }

  /**
   * Each branch accepts only RESULT_OK; a cancelled picker leaves the current coupon, address or
   * gift card unchanged.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_PICK_COUPON && resultCode == getActivity().RESULT_OK) {
      // An index of -1 or lower clears the coupon. An index outside the list throws, and the catch
      // also clears it. updatePrice then recomputes the payable amount either way.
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
      updatePrice();
    } else if (requestCode == REQUEST_PICK_ADDRESS && resultCode == getActivity().RESULT_OK) {
      // A null address extra is ignored, so the delivery view keeps its previous address.
      if (data.getSerializableExtra("address") != null) {
        mDeliveryView.setmCurrentAddress(
            (AddressBean) data.getSerializableExtra("address"));
        mDeliveryView.updateAddressInfo();
      }
    } else if (requestCode == REQUEST_PICK_GIFTCARD && resultCode == getActivity().RESULT_OK) {
      //选择返回礼品卡
      GiftCard giftCard = (GiftCard) data.getSerializableExtra("giftcard");
      // The returned card is added to the usable list when indexOf cannot find it, so the
      // available count and later default picks include it. Any failure falls back to no gift
      // card.
      if (giftCard != null) {
        try {
          pickGiftCard(giftCard);
          //礼品卡列表中没有返回的礼品卡时，将其加入列表
          if (-1 == mOrderConfirmInfo.getGiftCard().getEnableGiftCards().indexOf(giftCard)) {
            mOrderConfirmInfo.getGiftCard().getEnableGiftCards().add(giftCard);
          }
        } catch (Exception e) {
          pickGiftCard(null);
        }
      } else {
        pickGiftCard(null);
      }
      updatePrice();
    }
  }

  /**
   * 初始化“订单头部”相关数据
   */
  private void initHeaderInfoView() {
    mTvCanNotRefund = (TextView) v.findViewById(R.id.tv_can_not_refund);
    tvAcitivtyName = (TextView) v.findViewById(R.id.tv_activity_name);
    mTvDeliverNotice = (TextView) v.findViewById(R.id.tv_deliver_notice);
    mTvOrderNotice = (TextView) v.findViewById(R.id.tv_order_notice);
    mTvOrderNotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    mTvOrderNotice.getPaint().setAntiAlias(true);//抗锯齿
    mLayOrderNotice = v.findViewById(R.id.lay_order_notice);
    mTvRefundTip = (TextView) v.findViewById(R.id.tv_refund_tip);
    tvVenueName = (TextView) v.findViewById(R.id.tv_venue_name);
    tvEventTime = (TextView) v.findViewById(R.id.tv_event_time);
    ivPoster = (RoundedImageView) v.findViewById(R.id.iv_poster);
    /*活动票种信息*/
    mLayoutTicketInfo =
        (LinearLayout) v.findViewById(R.id.layout_ticket_info);
    // Horizontal drags are kept from starting a pull-to-refresh.
    mRefreshLayout = (PtrPnFrameLayout) v.findViewById(R.id.lay_refresh);
    mRefreshLayout.disableWhenHorizontalMove(true);
  }

  /**
   * 初始化订单价格相关信息
   */
  private void initDiscountView() {
    mCouponTitle = (TextView) v.findViewById(R.id.tv_coupon_title);
    mCouponDesc = (TextView) v.findViewById(R.id.tv_coupon_desc);
    mCouponNull = (TextView) v.findViewById(R.id.tv_coupon_null);
    mLayCoupon = v.findViewById(R.id.lay_coupon);

    // 扣减价款布局
    mLayoutDeduction = v.findViewById(R.id.layout_deduction);
    mTvCountTotal = (TextView) v.findViewById(R.id.tv_count_total);//门票总价
    mTvPostage = (TextView) v.findViewById(R.id.tv_postage);//快递费用
    mTvPostageDesc = (TextView) v.findViewById(R.id.tv_postage_desc);//快递费用描述（如：快递信息）

    //已使用优惠券描述信息
    mTvDiscountCouponTitle = (TextView) v.findViewById(R.id.tv_discount_coupon_title);
    mTvDiscountCouponDesc = (TextView) v.findViewById(R.id.tv_discount_coupon_desc);
    mTvDiscountCouponAmount = (TextView) v.findViewById(R.id.tv_discount_coupon_amount);

    //已使用减价活动描述信息
    mTvDiscountCampaignTitle = (TextView) v.findViewById(R.id.tv_discount_campaign_title);
    mTvDiscountCampaignDesc = (TextView) v.findViewById(R.id.tv_discount_campaign_desc);
    mTvDiscountCampaignAmount = (TextView) v.findViewById(R.id.tv_discount_campaign_amount);

    //已使用礼品卡相关信息
    mTvDiscountGiftCardTitle = (TextView) v.findViewById(R.id.tv_discount_giftcard_title);
    mTvDiscountGiftCardDesc = (TextView) v.findViewById(R.id.tv_discount_giftcard_desc);
    mTvDiscountGiftCardAmount = (TextView) v.findViewById(R.id.tv_discount_giftcard_amount);

    //已减总额
    mTvDiscountTotal = (TextView) v.findViewById(R.id.tv_discount_total);

    mLayoutDiscountCoupon = v.findViewById(R.id.layout_discount_coupon);//优惠卷减免布局
    mLayoutDiscountCampaign = v.findViewById(R.id.layout_discount_campaign);//优惠活动减免布局
    mLayoutDiscountGiftCard = v.findViewById(R.id.layout_discount_giftcard);//礼品卡减免布局

    // 服务费
    mLayServiceCharge = (FrameLayout) v.findViewById(R.id.lay_service_charge);
    mTvServiceChargeTitle = (TextView) v.findViewById(R.id.tv_service_charge_title);
    mTvServiceChargeDesc = (TextView) v.findViewById(R.id.tv_service_charge_desc);
    mTvServiceCharge = (TextView) v.findViewById(R.id.tv_service_charge);

    //礼品卡布局
    mLayGiftcard = (LinearLayout) v.findViewById(R.id.lay_giftcard);
    mTvGiftcardTitle = (TextView) v.findViewById(R.id.tv_giftcard_title);
    mTvGiftcardDesc = (TextView) v.findViewById(R.id.tv_giftcard_desc);
    mTvGiftcardNull = (TextView) v.findViewById(R.id.tv_giftcard_null);
  }

  /**
   * 初始化底部 布局
   */
  private void initFooterView() {
    mLayoutFooter = v.findViewById(R.id.layout_footer);
    mTvTotalPrice = (TextView) v.findViewById(R.id.tv_total_price);
    mTvPay = (TextView) v.findViewById(R.id.tv_pay);
  }

  @Override public void getData() {
    getOrderInfo();
  }

  /**
   * 更新订单内 票组信息
   */
  private void updateHeaderInfoView() {

    // A new adapter is built on every load, so the delivery view's on-site flag has to be applied
    // again through chooseDeliverType.
    productAdapter = new OrderConfirmProductAdapter(getContext(), mOrderConfirmInfo);
    mOrderGourpListView.setAdapter(productAdapter);
    productAdapter.notifyDataSetChanged();
  }

  /**
   * 设置下单时需要填写的信息
   */
  private void updateRealNameValidation() {
    // Rows are built only once: after the first load the existing rows and whatever the user typed
    // into them are kept across refreshes.
    if (mRealnameRowsContainer.getChildCount() > 0) {
      return;
    }
    mRealnameRowsContainer.removeAllViews();
    // Rows appear only when ID cards are required and the count is positive; for a count of 3,
    // three blank rows are inflated.
    if (mOrderConfirmInfo.isNeedIdCardV2()
        && mOrderConfirmInfo.getIdCardCount() > 0) {
      mRealnameValidation.setVisibility(View.VISIBLE);
      for (int i = 0; i < mOrderConfirmInfo.getIdCardCount(); i++) {
        View view = LayoutInflater.from(getContext()).inflate(
            R.layout.layout_order_realname_row,
            mRealnameRowsContainer,
            false);
        mRealnameRowsContainer.addView(view);
      }
    } else {
      mRealnameValidation.setVisibility(View.GONE);
    }
  }

  /**
   * 更新订单 所有信息
   */
  private void updateOrderInfo() {
    // Renders notices, refund text and pay-button state, and computes the ticket sale and origin
    // totals that updatePrice reads.
    if (mOrderConfirmInfo == null) {
      return;
    }

    /*发货声明*/
    if (!TextUtils.isEmpty(mOrderConfirmInfo.getPromiseDeliverNotice())) {
      mTvDeliverNotice.setText(mOrderConfirmInfo.getPromiseDeliverNotice());
    } else {
      mTvDeliverNotice.setVisibility(View.GONE);
    }

    /*订单声明*/
    if (!TextUtils.isEmpty(mOrderConfirmInfo.getNotice())) {
      mTvOrderNotice.setText(mOrderConfirmInfo.getNotice());
      mLayOrderNotice.setVisibility(View.VISIBLE);
      // 点击订单声明标题，跳转到订单声明页面
      mLayOrderNotice.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (!TextUtils.isEmpty(mOrderConfirmInfo.getNoticeSchema())) {
            NavigationHelper.goTo(getActivity(), mOrderConfirmInfo.getNoticeSchema());
          }
        }
      });
    } else {
      mLayOrderNotice.setVisibility(View.GONE);
    }

    /*不可以退款文字 */
    if (mOrderConfirmInfo.isCanRefund()) {
      mTvCanNotRefund.setVisibility(View.GONE);
    } else {
      mTvCanNotRefund.setVisibility(View.VISIBLE);
    }

    // PinTuan orders (type 8) keep the pay button enabled whatever isCanBuy returns.
    if (mOrderType == 8 || mOrderConfirmInfo.isCanBuy()) {
      mTvPay.setEnabled(true);
    } else {
      mTvPay.setEnabled(false);
    }
    // 文字 不可退 旁边文字
    if (!TextUtils.isEmpty(mOrderConfirmInfo.getRefundTip())) {
      mTvCanNotRefund.setText(mOrderConfirmInfo.getRefundTip());
    } else {
      mTvCanNotRefund.setText("");
    }

    // 票原价金额
    double ticketOriginPriceAmount = 0;
    // 售卖价总金额
    double ticketSalePriceAmount = 0;

    /*购买票的售卖价总额*/
    for (OrderGroupProduct orderGroupProduct : mOrderConfirmInfo.getOrderGroupProducts()) {
      // A product with ticket groups adds salePrice × count for each group. For example, 80 × 2
      // plus 50 × 1 gives 210. With no ticket groups, only the first PinTuan item's salePrice ×
      // count is added.
      List<TicketGroup> tgs = orderGroupProduct.getTicketGroups();
      if (tgs.size() > 0) {
        for (TicketGroup ticketGroup : tgs) {
          ticketSalePriceAmount += ArithmeticUtils.mul(ticketGroup.getSalePrice(),
              ticketGroup.getCount());
        }
      } else if (orderGroupProduct.getPinTuanCampaignItems().size() > 0) {
        JSONObject item = orderGroupProduct.getPinTuanCampaignItems().get(0);
        ticketSalePriceAmount += ArithmeticUtils.mul(item.getDoubleValue("salePrice"),
            item.getIntValue("count"));
      }
    }
    // Stored for updatePrice, which adds postage to it to get mTotalAmount.
    mTicketSalePriceAmount = ticketSalePriceAmount;

    /*门票价款*/
    if (mOrderConfirmInfo.isServiceChargeOpen()) {
      // The origin total is summed only when service charge is on; otherwise
      // mTicketOriginPriceAmount keeps its previous value, which starts at 0.
      for (OrderGroupProduct orderGroupProduct : mOrderConfirmInfo.getOrderGroupProducts()) {
        for (TicketGroup ticketGroup : orderGroupProduct.getTicketGroups()) {
          ticketOriginPriceAmount += ArithmeticUtils.mul(
              ticketGroup.getOriginPrice(), ticketGroup.getCount());
        }
      }
      mTicketOriginPriceAmount = ticketOriginPriceAmount;
      // Shows the smaller of the two totals. With origin 180 and sale 200 this shows 180, and
      // updatePrice shows the 20 difference as a service charge.
      mTvCountTotal.setText("￥" + Utils.valueOf(
          mTicketSalePriceAmount < mTicketOriginPriceAmount ? mTicketSalePriceAmount : mTicketOriginPriceAmount));
    } else {
      // Without a service charge the ticket total is simply the sale total.
      mTvCountTotal.setText("￥" + Utils.valueOf(ticketSalePriceAmount));
    }
  }

  /**
   * 初始化优惠更新
   */
  private void updateDiscountInfo() {
    // Applies the default discounts only on the first load, or while the user has picked neither a
    // coupon nor a gift card; a refresh keeps the user's choices.
    if (mOrderConfirmInfo == null) {
      return;
    }
    //拼团订单没有优惠逻辑
    if (mOrderType == 8) {
      return;
    }

    if (mCurrentCoupon == null && mCurrentGiftCard == null) {
      try {

        // The campaign is never chosen by the user; it is taken from the server data each time
        // this block runs.
        pickCampaign(mOrderConfirmInfo.getDiscount().getCampaign());
        // 选择第一个优惠券
        if (mOrderConfirmInfo.getDiscount().getCoupons() != null
            && mOrderConfirmInfo.getDiscount().getCoupons().size() > 0) {
          // The default coupon is the first usable one, the same list the picker's index refers
          // to.
          pickCoupon(mOrderConfirmInfo.getDiscount().getCoupons().get(0));
        } else {
          pickCoupon(null);
        }

        //选择第一个礼品卡
        if (mOrderConfirmInfo.getGiftCard().getEnableGiftCards() != null && mOrderConfirmInfo.getGiftCard()
            .getEnableGiftCards()
            .size() > 0) {
          pickGiftCard(mOrderConfirmInfo.getGiftCard().getEnableGiftCards().get(0));
        } else {
          pickGiftCard(null);
        }

        // updatePrice needs the coupon and campaign amounts set above, so it must run after the
        // picks.
        updatePrice();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Reads mCurrentGiftCard.getUseAmount(), which updatePrice sets before calling this, so the
   * shown deduction matches the computed one.
   */
  private void updateGiftCardUseInfo() {
    if (mCurrentGiftCard != null) {
      mLayoutDiscountGiftCard.setVisibility(View.VISIBLE);
      mTvGiftcardNull.setVisibility(View.GONE);
      mTvGiftcardDesc.setVisibility(View.VISIBLE);
      mTvGiftcardDesc.setText("抵扣" + Utils.valueOf(mCurrentGiftCard.getUseAmount()) + "元");

      mTvDiscountGiftCardTitle.setText(mCurrentGiftCard.getTitle());
      mTvDiscountGiftCardDesc.setText(mCurrentGiftCard.getDesc());
      mTvDiscountGiftCardAmount.setText("- ￥" + Utils.valueOf(mCurrentGiftCard.getUseAmount()));
    } else {
      mLayoutDiscountGiftCard.setVisibility(View.GONE);
      mTvGiftcardNull.setVisibility(View.VISIBLE);
      mTvGiftcardDesc.setVisibility(View.GONE);

      //如果接口返回 giftcard列表中有可用的礼品卡，红字显示礼品卡张数
      if (mOrderConfirmInfo.getGiftCard() != null
          && mOrderConfirmInfo.getGiftCard().getEnableGiftCards() != null
          && mOrderConfirmInfo.getGiftCard().getEnableGiftCards().size() > 0) {
        // With usable cards but none applied, the row shows their count in red, for example
        // "2张礼品卡可用"; otherwise it shows the none-available text in grey.
        mTvGiftcardNull.setText(Integer.toString(mOrderConfirmInfo.getGiftCard().getEnableGiftCards().size())
            + "张礼品卡可用");
        mTvGiftcardNull.setTextColor(getResources().getColor(R.color.text_red));
      } else {
        mTvGiftcardNull.setText("无可用礼品卡");
        mTvGiftcardNull.setTextColor(getResources().getColor(R.color.text_3));
      }
    }
  }

  /**
   * A null campaign hides its row and resets mCampaignDiscount to 0.
   */
  private void pickCampaign(OrderDiscount.Campaign campaign) {
    // The amount is shown with String.valueOf, while coupon and gift-card amounts go through
    // Utils.valueOf.
    mCurrentCampaign = campaign;
    if (mCurrentCampaign != null) {
      mTvDiscountCampaignAmount.setText("- ￥"
          + String.valueOf(mCurrentCampaign.getDiscountAmount()));
      mTvDiscountCampaignTitle.setText(mCurrentCampaign.getTitle());
      if (!TextUtils.isEmpty(mCurrentCampaign.getDesc())) {
        mTvDiscountCampaignDesc.setText(mCurrentCampaign.getDesc());
        mTvDiscountCampaignDesc.setVisibility(View.VISIBLE);
      } else {
        mTvDiscountCampaignDesc.setVisibility(View.GONE);
      }
      // Read by updatePrice as a flat deduction from the total.
      mCampaignDiscount = mCurrentCampaign.getDiscountAmount();

      mLayoutDiscountCampaign.setVisibility(View.VISIBLE);
    } else {
      mCampaignDiscount = 0;
      mLayoutDiscountCampaign.setVisibility(View.GONE);
    }
  }

  /**
   * Sets mCouponDiscount to 0 for a null coupon, or to the coupon's discount amount otherwise. It
   * updates both the picker row and the deduction row. The caller must run updatePrice afterwards
   * for the payable amount to change.
   */
  private void pickCoupon(Coupon coupon) {
    mCurrentCoupon = coupon;
    try {
      if (mCurrentCoupon == null) {
        mCouponTitle.setText("优惠券");
        mCouponDiscount = 0;
        mCouponDesc.setVisibility(View.GONE);
        mCouponNull.setVisibility(View.VISIBLE);

        // The available count comes from the usable coupon list; with none applied and 3 usable,
        // the row reads "3个优惠券可用" in red.
        if (mOrderConfirmInfo.getDiscount() != null &&
            mOrderConfirmInfo.getDiscount().getCoupons() != null && mOrderConfirmInfo
            .getDiscount()
            .getCoupons()
            .size() > 0) {
          mCouponNull.setText(Integer.toString(mOrderConfirmInfo.getDiscount()
              .getCoupons()
              .size()) + "个优惠券可用");
          mCouponNull.setTextColor(getResources().getColor(R.color.text_red));
        } else {
          mCouponNull.setText("无可用优惠券");
          mCouponNull.setTextColor(getResources().getColor(R.color.text_3));
        }

        mLayoutDiscountCoupon.setVisibility(View.GONE);
      } else {
        mCouponTitle.setText(mCurrentCoupon.getTitle());
        mCouponDesc.setText(
            String.format("立减%s元", Utils.valueOf(mCurrentCoupon.getDiscountAmount())));
        mCouponDesc.setVisibility(View.VISIBLE);
        mCouponNull.setVisibility(View.GONE);

        mLayoutDiscountCoupon.setVisibility(View.VISIBLE);

        mTvDiscountCouponAmount.setText("- ￥"
            + Utils.valueOf(mCurrentCoupon.getDiscountAmount()));
        mTvDiscountCouponTitle.setText(mCurrentCoupon.getTitle());
        if (!TextUtils.isEmpty(mCurrentCoupon.getDesc())) {
          mTvDiscountCouponDesc.setText(mCurrentCoupon.getDesc());
          mTvDiscountCouponDesc.setVisibility(View.VISIBLE);
        } else {
          mTvDiscountCouponDesc.setVisibility(View.GONE);
        }
        mCouponDiscount = mCurrentCoupon.getDiscountAmount();
        // The "立减" text is shown only for a positive discount.
        mCouponDesc.setVisibility(mCouponDiscount > 0 ? View.VISIBLE : View.GONE);

        //优惠金额为0时隐藏优惠券入口
        if (mCouponDiscount <= 0) {
          // Once hidden here, the coupon row is not made visible again anywhere in this class.
          mLayCoupon.setVisibility(View.GONE);
        }

      }
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Only stores the card; its use amount is set by updatePrice, which callers run afterwards.
   */
  private void pickGiftCard(GiftCard giftCard) {
    mCurrentGiftCard = giftCard;
  }

  /**
   * Example with sale total 200, EXPRESS postage 10, coupon 20 and campaign 15: total 210, payable
   * 175. A gift card with balance 100 uses 100, leaving 75 to pay, and the discount line shows
   * 135. With a balance of 300 it would use 175 and leave 0.
   */
  private void updatePrice() {
    double postageDiscount = 0;
    // Postage counts only for EXPRESS delivery; any other type or a missing postage bean charges 0
    // and hides the postage note.
    if (mPostage != null && mDeliverType == DeliverType.EXPRESS) {
      postageDiscount = mPostage.getPostage();
      if (!TextUtils.isEmpty(mPostage.getPostageDesc())) {
        mTvPostageDesc.setVisibility(View.VISIBLE);
        mTvPostageDesc.setText(mPostage.getPostageDesc());
      } else {
        mTvPostageDesc.setVisibility(View.GONE);
      }
    } else {
      mTvPostageDesc.setVisibility(View.GONE);
    }
    mTvPostage.setText("￥" + Utils.valueOf(postageDiscount));
    // Uses ArithmeticUtils.add rather than a plain +; the subtraction below is rounded with
    // Utils.round.
    mTotalAmount = ArithmeticUtils.add(mTicketSalePriceAmount, postageDiscount);

    //支付价格为 门票销售价加快递费相减掉优惠金额
    mPaymentAmount = Utils.round(mTotalAmount - mCouponDiscount - mCampaignDiscount);
    //支付金额为0或小于 即金额0
    mPaymentAmount = mPaymentAmount > 0 ? mPaymentAmount : 0;

    // The card's use amount is the smaller of its balance and the payable amount, so it never
    // brings the payable amount below 0; the amount is also sent as consumeAmount in order().
    if (mCurrentGiftCard != null) {
      //如果礼品卡有余额并大于等于支付价格，使用支付价格为礼品卡金额抵扣
      //否则礼品卡金额为实际使用的礼品卡金额
      mCurrentGiftCard.setUseAmount(mCurrentGiftCard.getBalance() >= mPaymentAmount ? mPaymentAmount
          : mCurrentGiftCard.getBalance());
      mPaymentAmount -= mCurrentGiftCard.getUseAmount();
    }

    // Must run after the use amount is set, because it displays that amount.
    updateGiftCardUseInfo();

    SpannableString ss = new SpannableString(
        "￥" + Utils.valueOf(mPaymentAmount));
    // Shrinks only the first character, the currency sign, to 10dp.
    ss.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvTotalPrice.setText(ss);
    // Counts every deduction, including the gift card, because it is measured against the
    // pre-discount total.
    Double totalDiscount = Utils.round(mTotalAmount - mPaymentAmount);
    if (totalDiscount > 0) {
      mTvDiscountTotal.setVisibility(View.VISIBLE);
      mTvDiscountTotal.setText("已优惠￥" + Utils.valueOf(totalDiscount.doubleValue()));
    } else {
      mTvDiscountTotal.setVisibility(View.GONE);
    }

    // The service-charge row appears only when the sale total exceeds the origin total; with 200
    // and 180 it shows 20.
    if (mOrderConfirmInfo.isServiceChargeOpen() && mTicketSalePriceAmount > mTicketOriginPriceAmount) {
      mLayServiceCharge.setVisibility(View.VISIBLE);
      mTvServiceChargeTitle.setText(mOrderConfirmInfo.getServiceChargeTitle());
      mTvServiceChargeDesc.setText(mOrderConfirmInfo.getServiceChargeDesc());
      mTvServiceCharge.setText(
          "￥" + Utils.valueOf(ArithmeticUtils.sub(mTicketSalePriceAmount, mTicketOriginPriceAmount)));
    } else {
      mLayServiceCharge.setVisibility(View.GONE);
    }
  }

  /**
   * Shows a progress dialog that is dismissed in both onError and onComplete.
   */
  private void getOrderInfo() {
    showProgressDialog();

    // On the first call the request is built by order type, with any type other than 1 going to
    // the PinTuan fetch. Later calls dispose the previous subscription and resubscribe the stored
    // observable.
    if (mDisposable == null) {
      if (mOrderType == 1) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("ticketGroupDetails", JSONArray.toJSON(mTicketGroupDetails));
        mConfirmInfoCall = mService.fetchConfirmInfo(requestBody);
      } else {
        mConfirmInfoCall =
            mService.fetchPinTuanOrderConfirmInfo(mPinTuanOrderRequestBody);
      }
    } else {
      mDisposable.dispose();
    }
    // zipWith waits for both requests and emits once per pair, attaching the plusMember JSON to
    // the confirmation bean.
    mConfirmInfoCall
        .zipWith(mService.plusMember(),
            new BiFunction<OrderConfirmInfoBean, JSONObject, OrderConfirmInfoBean>() {
              @Override
              public OrderConfirmInfoBean apply(OrderConfirmInfoBean orderConfirmInfoBean,
                  JSONObject jsonObject) throws Exception {
                if (orderConfirmInfoBean != null) {
                  orderConfirmInfoBean.setPlusMember(jsonObject);
                }
                return orderConfirmInfoBean;
              }
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<OrderConfirmInfoBean>() {
          // Stores the new subscription so the next refresh or onDestroyView can dispose it.
          @Override public void onSubscribe(Disposable d) {
            mDisposable = d;
          }

          // Only stores the data; all view updates happen in onComplete, after both requests have
          // finished.
          @Override public void onNext(OrderConfirmInfoBean orderConfirmInfoBean) {
            mOrderConfirmInfo = orderConfirmInfoBean;
            mPostage = mOrderConfirmInfo.getPostage();
          }

          // On error the previous data and views stay as they were; only the dialog and the
          // refresh spinner are cleared.
          @Override public void onError(Throwable e) {
            dismissProgressDialog();
            mRefreshLayout.refreshComplete();
          }

          @Override public void onComplete() {
            // Order matters: updateOrderInfo computes the sale total, and updateDiscountInfo then
            // calls updatePrice, which reads it. The adapter must exist before the delivery view
            // gets data and can call chooseDeliverType.
            dismissProgressDialog();
            updateHeaderInfoView();
            updateOrderInfo();
            updateRealNameValidation();
            updateDiscountInfo();
            mDeliveryView.setData(mOrderConfirmInfo);
            mExtraInfoView.setData(mOrderConfirmInfo);
            mRefreshLayout.refreshComplete();

            // 处理plus会员购买
            if (mOrderConfirmInfo.isOnlyPlusMemberCanBuy() && !mOrderConfirmInfo.getPlusMember()
                .getBoolean("isPlusMember")) {
              // When only plus members can buy and the user is not one, the purchase-membership
              // block replaces the footer with the pay button.
              mLayoutPurchasePlusMember.setVisibility(View.VISIBLE);
              mLayoutFooter.setVisibility(View.GONE);
            } else {
              mLayoutPurchasePlusMember.setVisibility(View.GONE);
              mLayoutFooter.setVisibility(View.VISIBLE);
            }
          }
        });
  }

  /**
   * Builds one JSON body step by step; any validation failure returns early, before a request is
   * sent or a progress dialog is shown.
   */
  private void order() {
    try {
      if (mOrderConfirmInfo == null) {
        return;
      }
      JSONObject requestBody = new JSONObject();
      // The delivery view writes its fields into the body and returns false when its input is
      // incomplete.
      if (!mDeliveryView.setOrderDeliveryJsonObject(requestBody))
        return;
      // Extra info is validated only when the server listed addition components.
      if (mOrderConfirmInfo.getAdditionComponents() != null && mOrderConfirmInfo.getAdditionComponents()
          .size() > 0) {
        if (!mExtraInfoView.setExtraInfo(requestBody))
          return;
      }

      // Visibility is the flag for whether ID cards are required, as set in
      // updateRealNameValidation.
      if (mRealnameValidation.getVisibility() == View.VISIBLE) {
        JSONArray orderIdCards = new JSONArray();
        for (int i = 0, limit = mRealnameRowsContainer.getChildCount();
            i < limit; i++) {
          LinearLayout row = (LinearLayout) mRealnameRowsContainer.getChildAt(i);
          // Each row's EditTexts are read at child positions 0 (name) and 2 (ID card number);
          // changing the row layout's child order breaks this.
          EditText name = (EditText) row.getChildAt(0);
          EditText identityCard = (EditText) row.getChildAt(2);
          String realName = name.getText().toString().trim();
          String identityCardNumber = identityCard.getText().toString().trim();
          // A single empty field in any row stops the whole order with a toast.
          if (realName.isEmpty() || identityCardNumber.isEmpty()) {
            showToast("请完整填写证件信息");
            return;
          }
          JSONObject orderIdCard = new JSONObject();
          orderIdCard.put("idCard", identityCardNumber);
          orderIdCard.put("name", realName);
          orderIdCards.add(orderIdCard);
        }
        requestBody.put("orderIdCards", orderIdCards);
      }

      // Both amounts come from the last updatePrice run, so they match what the footer shows.
      requestBody.put("totalAmount", mTotalAmount);
      requestBody.put("paymentAmount", mPaymentAmount);

      // Type 1 sends the scheme's ticket groups. Type 8 sends the first product's PinTuan items
      // and adds pinTuanId only when the scheme supplied one.
      if (mOrderType == 1) {
        requestBody.put("ticketGroupDetails", JSONArray.toJSON(mTicketGroupDetails));
      } else if (mOrderType == 8) {
        if (mPinTuanOrderRequestBody != null
            && mPinTuanOrderRequestBody.getPinTuanId() != null) {
          requestBody.put("pinTuanId", mPinTuanOrderRequestBody.getPinTuanId());
        }
        requestBody.put("pinTuanCampaignItems", JSONArray.toJSON(
            mOrderConfirmInfo.getOrderGroupProducts().get(0).getPinTuanCampaignItems()));
      }

      // Non-EXPRESS orders send a zero PostageBean instead of the loaded postage, matching the 0
      // postage used in updatePrice.
      requestBody.put("postageContext",
          JSONObject.toJSON(mDeliverType == DeliverType.EXPRESS ? mPostage : new PostageBean("", 0, 0)));
      // The server gets single-element id arrays for the coupon and the campaign.
      if (mCurrentCoupon != null) {
        JSONArray couponIds = new JSONArray();
        couponIds.add(mCurrentCoupon.getId());
        requestBody.put("couponIds", couponIds);
      }

      //优惠活动
      if (mCurrentCampaign != null) {
        JSONArray couponIds = new JSONArray();
        couponIds.add(mCurrentCampaign.getId());
        requestBody.put("campaignIds", couponIds);
      }

      //礼品卡，数组类型，id与消耗金额
      if (mCurrentGiftCard != null) {
        // Sends the gift card as a one-element array of id plus consumeAmount, which is the use
        // amount set in updatePrice.
        JSONArray giftCards = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("id", mCurrentGiftCard.getId());
        jsonObject.put("consumeAmount", mCurrentGiftCard.getUseAmount());

        giftCards.add(jsonObject);
        requestBody.put("giftCards", giftCards);
      }

      showProgressDialog();
      // A pending order call is cancelled first; its onFailure then sees isCanceled and shows no
      // network toast.
      if (mOrderCall != null) {
        mOrderCall.cancel();
      }
      // A fresh service instance is created for the order call instead of reusing mService.
      if (mOrderType == 8) {
        mOrderCall = OkHttpUtil.createService(OrderService.class).orderPinTuan(requestBody);
      } else {
        mOrderCall = OkHttpUtil.createService(OrderService.class).order(requestBody);
      }
      mOrderCall.enqueue(new Callback<JSONObject>() {
        @Override public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
          dismissProgressDialog();
          try {
            // On success, type 1 opens the order payment screen with orderId. Any other type reads
            // three ids from the body and passes them on positionally.
            if (response.isSuccessful()) {
              if (mOrderType == 1) {
                int orderId = response.body().getIntValue("orderId");

                gotoPayActivity(orderId);
              } else {
                int pinTuanId = response.body().getIntValue("pinTuanId");
                int paymentSubjectId =
                    response.body().getIntValue("paymentSubjectId");
                int paymentSubjectType =
                    response.body().getIntValue("paymentSubjectType");
                gotoPayActivity(pinTuanId, paymentSubjectId, paymentSubjectType);
              }
            } else {
              // On failure the raw error body text is shown as the toast message; if reading it
              // throws IOException, the error is only logged.
              Toastor.showSingletonToast(
                  getContext(),
                  response.errorBody().string()
              );
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
        }

        @Override public void onFailure(Call<JSONObject> call, Throwable t) {
          dismissProgressDialog();
          // Network failures show a generic toast unless the call was cancelled on purpose.
          if (!call.isCanceled()) {
            Toastor.showSingletonToast(getContext(),
                R.string.error_network_bad);
          }
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void gotoPayActivity(int orderId) {
    OrderPayActivity.actionStart(getActivity(), orderId);
  }

  /**
   * Forwards the three values in the order received to NavigationHelper.goToPayPinTuan.
   */
  private void gotoPayActivity(int pinTuanId, int campaignItemId,
      int orderId) {
    NavigationHelper.goToPayPinTuan(this.getActivity(), pinTuanId, campaignItemId, orderId);
  }

  /**
   * Recomputes the price because postage depends on the delivery type, then tells the adapter
   * whether the type is ONSITE.
   */
  @Override public void chooseDeliverType(DeliverType deliverType) {
    mDeliverType = deliverType;
    updatePrice();
    productAdapter.setIsOnSite(mDeliverType == DeliverType.ONSITE);
  }

  /**
   * A positive id preselects that address in the picker; the result comes back through
   * REQUEST_PICK_ADDRESS.
   */
  @Override public void chooseAddress(int addressId) {
    HttpURL url = new HttpURL("soltebex://address_select");
    if (addressId > 0)
      url.addQueryParam("address_id", "" + addressId);
    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())), REQUEST_PICK_ADDRESS);
  }

  /**
   * Runs on the main thread; it is registered only between onCreateView and onDestroyView.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPayEvent(PayEvent event) {
    // Only a successful pay event with order type 6 reloads the confirmation data.
    if (event.getOrderType() == 6
        && event.isSuccess()) {
      getData();
    }
  }
}
