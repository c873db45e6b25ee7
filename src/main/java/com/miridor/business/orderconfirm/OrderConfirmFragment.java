/*
 * Drives an order-confirmation screen: it reads the order form from scheme parameters, fetches a
 * confirmation quote from the order service, shows goods, notices, real-name rows, delivery and
 * discounts, and submits the order. parseOrderType runs in onCreate and decides whether a quote
 * request is built at all; onCreateView then wires the views, starts the fetch and registers for
 * bus events. The fetched quote is held in mOrderConfirmInfo and read by the rendering and submit
 * steps. The chosen coupon, campaign, gift card and deliver feed updatePrice, which keeps
 * mTotalAmount and mPaymentAmount current, and order() sends those same values before opening
 * payment with the returned order id.
 */
package com.miridor.business.orderconfirm;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.giftcard.GiftCardActivity;
import com.miridor.events.GiftCardEvent;
import com.miridor.events.PayEvent;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.AddressBean;
import com.miridor.lib.model.Campaign;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.model.Deliver;
import com.miridor.lib.model.GiftCard;
import com.miridor.lib.model.Goods;
import com.miridor.lib.model.GoodsPackage;
import com.miridor.lib.model.MakeOrderRequestBody;
import com.miridor.lib.model.OrderConfirmInfo;
import com.miridor.lib.model.OrderConfirmInfoRequestBody;
import com.miridor.lib.model.PinTuanOrderRequestBody;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UnifiedOrderService;
import com.miridor.lib.util.ArithmeticUtils;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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

public class OrderConfirmFragment extends BaseFragment implements IViewInit,
    View.OnClickListener, OrderConfirmDeliveryView.DeliveryListener {

  /**
   * Request codes that tell onActivityResult which picker returned; the address code is public,
   * the coupon and gift card codes are private.
   */
  private static final int REQUEST_PICK_COUPON = 101;
  public static final int REQUEST_PICK_ADDRESS = 102;
  private static final int REQUEST_PICK_GIFTCARD = 103;

  private OrderConfirmDeliveryView mDeliveryView;
  private OrderConfirmExtraInfoView mExtraInfoView;
  private ScrollView mContentView;
  private View mRootView;
  private TextView mTvCanNotRefund;
  private TextView mTvRefundTip;
  private TextView mTvCountTotal;
  private TextView mTvTotalPrice;
  private TextView mTvPostage;
  private View mLayoutFooter;
  private View mLayoutPurchasePlusMember;
  private View mLayoutDeduction;
  private TextView mTvPay;

  private TextView mCouponTitle;
  private TextView mCouponDesc;
  private View mLayCoupon;
  private TextView mCouponNull;
  private TextView mTvDeliverNotice;
  private TextView mTvPostageDesc;

  private LinearLayout mLayoutTicketInfo;
  private LinearLayout mLayGiftcard;
  private TextView mTvGiftcardTitle;
  private TextView mTvGiftcardDesc;
  private TextView mTvGiftcardNull;

  // converted ticket group
  private List<Goods> mGoodsList = new ArrayList<>();

  // request body
  private OrderConfirmInfoRequestBody mConfirmInfoRequestBody = new OrderConfirmInfoRequestBody();

  // order type: Unknown = -1, Normal = 1, Pintuan = 2;
  private int mOrderType;

  /**
   * Holds the subscription to the quote fetch. getOrderInfo also treats it as a marker: null means
   * no fetch has been subscribed yet, so the request Observable must still be built. onDestroyView
   * disposes it.
   */
  private Disposable mDisposable;

  /**
   * Built once, on the first getOrderInfo call for order type 1, and resubscribed on every later
   * refresh, so refreshes reuse the request body that parseOrderType filled.
   */
  private Observable<OrderConfirmInfo> mConfirmInfoCall;

  private RecyclerView mRvGoodsPackages;

  private GoodsPackageAdapter mGoodsPackageAdapter;

  private PtrPnFrameLayout mRefreshLayout;
  // discount
  private Coupon mCurrentCoupon;
  private Campaign mCurrentCampaign;
  private GiftCard mCurrentGiftCard;

  /**
   * Discounts subtracted from mTotalAmount in updatePrice. pickCoupon and pickCampaign set them
   * and reset them to 0 when nothing is picked.
   */
  private double mCouponDiscount;
  private double mCampaignDiscount;
  // order data - add'l infos。
  private Deliver mCurrentDeliver;

  // total info
  private double mTicketOriginPriceAmount;//票面价总价（不含运费）
  private double mTicketSalePriceAmount;//售卖价总价（不含运费）

  private double mTotalAmount;// 商品总价：构成=门票售价+运费
  private double mPaymentAmount; // 实付价 TotalAmount - CouponDiscount - CampaignDiscount - GiftCard

  private UnifiedOrderService mService;
  private OrderConfirmInfo mOrderConfirmInfo;

  private RoundedImageView ivPoster;
  private TextView tvAcitivtyName, tvVenueName, tvEventTime;

  private TextView mTvOrderNotice;

  private View mLayOrderNotice;

  // real name

  private View mRealnameValidation;

  private LinearLayout mRealnameRowsContainer;
  private TextView mTvDiscountCouponTitle;
  private TextView mTvDiscountCouponDesc;
  private TextView mTvDiscountCouponAmount;
  private TextView mTvDiscountCampaignTitle;
  private TextView mTvDiscountCampaignDesc;
  private TextView mTvDiscountCampaignAmount;
  private TextView mTvDiscountTotal;

  private TextView mTvDiscountGiftCardTitle;
  private TextView mTvDiscountGiftCardDesc;
  private TextView mTvDiscountGiftCardAmount;

  private View mLayoutDiscountCoupon;
  private View mLayoutDiscountCampaign;
  private View mLayoutDiscountGiftCard;

  /**
   * Set only when parseOrderType matches the group-buy parameters.
   */
  private PinTuanOrderRequestBody mPinTuanOrderRequestBody;

  /**
   * The last submit call, kept so that a new submit can cancel it before sending another.
   */
  private Call<JSONObject> mOrderCall;

  /**
   * The order service is created here, before onCreate, so it exists when getOrderInfo and order()
   * first need it.
   */
  public OrderConfirmFragment() {
    mService = OkHttpUtil.createService(UnifiedOrderService.class);
  }

  // scheme 参数解析
  private int parseOrderType() {
    // Three scheme forms are tried in turn: a single ticket group, a JSON list of ticket groups,
    // then a group-buy item. Any parse failure inside a try is swallowed and the next form is
    // tried. If ticketGroupId parses but num does not, the order type has already been set to 1 on
    // the request body before the next form runs.
    try {
      int ticketGroupId = Integer.parseInt(getValueFromScheme("ticketGroupId"));
      if (ticketGroupId > 0) {
        mConfirmInfoRequestBody.setOrderType(1);
        int num = Integer.parseInt(getValueFromScheme("num"));
        // This form adds the goods to the request body but not to mGoodsList, so the gift card
        // picker receives an empty list for single-group orders.
        mConfirmInfoRequestBody.getGoods().add(new Goods(ticketGroupId, num));
        return 1;
      }
    } catch (Exception ignored) {
    }
    try {
      String ticketGroupDetails = getValueFromScheme("ticketGroupDetails");
      if (!TextUtils.isEmpty(ticketGroupDetails)) {
        // fastjson parses the parameter into a typed Goods list. The same goods go into
        // mGoodsList, which the gift card picker receives, and into the quote request.
        List<Goods> goodsList = JSON.parseObject(ticketGroupDetails,
            new TypeReference<List<Goods>>() {
            });
        mGoodsList.addAll(goodsList);
        mConfirmInfoRequestBody.setOrderType(1);
        mConfirmInfoRequestBody.getGoods().addAll(goodsList);
        return 1;
      }
    } catch (Exception ignored) {
    }
    try {
      int itemId = Integer.parseInt(getValueFromScheme("pinTuanCampaignItemId"));
      if (itemId > 0) {
        int count = Integer.parseInt(getValueFromScheme("count"));
        try {
          // pinTuanId is optional: if it is missing or does not parse, the request is built from
          // item id and count alone. This form leaves mConfirmInfoRequestBody untouched and
          // returns 2.
          Integer pinTuanId = Integer.valueOf(getValueFromScheme("pinTuanId"));
          mPinTuanOrderRequestBody = new PinTuanOrderRequestBody(pinTuanId, itemId, count);
        } catch (Exception ignored) {
          mPinTuanOrderRequestBody = new PinTuanOrderRequestBody(itemId, count);
        }
        return 2;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Returned when none of the three forms matched, for example when the scheme carries none of
    // the expected keys.
    return -1;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Parsed here, before onCreateView, because initView and getOrderInfo branch on mOrderType.
    mOrderType = parseOrderType();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the register call at the end of onCreateView. Disposing stops an in-flight fetch
    // from rendering into views that are being torn down; mDisposable stays non-null, so a later
    // getOrderInfo takes the resubscribe path.
    EventBus.getDefault().unregister(this);
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.layout_order_confirm_old, container, false);
    mContentView = mRootView.findViewById(R.id.scroll_view);
    mRealnameValidation = mRootView.findViewById(R.id.order_realname_validation);
    mRealnameRowsContainer = mRealnameValidation.findViewById((R.id.order_realname_rows_container));
    mLayoutPurchasePlusMember = mRootView.findViewById(R.id.layout_purchase_plus_member);

    // The order matters: initView and setListener use the views found here, and getData needs the
    // listeners and refresh layout in place before results arrive.
    findView();

    initView();

    setListener();

    getData();

    EventBus.getDefault().register(this);
    return mRootView;
  }

  @Override
  public void findView() {

    initHeaderInfoView();
    mRvGoodsPackages = mRootView.findViewById(R.id.rv_goods_packages);

    mDeliveryView = mRootView.findViewById(R.id.delivery_view);
    mExtraInfoView = mRootView.findViewById(R.id.order_extra_info_view);
    initDiscountView();
    initFooterView();
  }

  @Override
  public void initView() {

    // Order type 1 shows the deduction section; group-buy and unknown types hide it. The
    // plus-member banner starts hidden until a quote says it is needed.
    if (mOrderType == 1) {
      //确认订单
      mLayoutDeduction.setVisibility(View.VISIBLE);
    } else {
      //确认拼团订单
      mLayoutDeduction.setVisibility(View.GONE);
    }
    mLayoutPurchasePlusMember.setVisibility(View.GONE);

  }

  @Override
  public void setListener() {
    mDeliveryView.setDeliveryListener(this);
    // discount
    mLayCoupon.setOnClickListener(this);
    // The picker gets the goods from the scheme and, when a gift card is already applied, its id,
    // so it can mark the current card. Its result arrives through onActivityResult or
    // onGiftCardEvent.
    mLayGiftcard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          if (mCurrentGiftCard != null) {
            GiftCardActivity.actionStart(OrderConfirmFragment.this, mGoodsList, mCurrentGiftCard.getId());
          } else {
            GiftCardActivity.actionStart(OrderConfirmFragment.this, mGoodsList);
          }
          PNViewEventRecorder.onClick("礼品卡", OrderConfirmActivity.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    mTvCanNotRefund.setOnClickListener(this);

    mRefreshLayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is checked against the scroll view, so a refresh can start only when the
        // content is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mContentView, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        getData();
      }
    });
    // throttleFirst passes the first tap and drops any further taps for the next 2000 ms, so a
    // quick double tap submits once.
    RxView.clicks(mTvPay)
        .throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object o) {
        order();
      }
    });
    mTvRefundTip.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_can_not_refund: {
        // The refund-rules page URL depends on whether the debug helper selects the beta API; it
        // is wrapped in the app's web scheme and opened through startActivity.
        HttpURL url = new HttpURL("soltebex://web");
        if (DebugHelper.INSTANCE.isBetaApi()) {
          url.addQueryParam("url", "https://m.beta.tickets.example/about/refund.html");
        } else {
          url.addQueryParam("url", "https://m.tickets.example/about/refund.html");
        }
        startActivity(url.toString());
        PNViewEventRecorder.onClick("退换货规则", OrderConfirmActivity.class);
        break;
      }
      case R.id.tv_refund_tip: {
        HttpURL url = new HttpURL("soltebex://web");
        // The promotion notice has a single URL, with no beta switch.
        url.addQueryParam("url", "https://m.tickets.example/about/promo.html");
        startActivity(url.toString());
        PNViewEventRecorder.onClick("优惠说明", OrderConfirmActivity.class);
        break;
      }
      case R.id.lay_coupon:
        if (mOrderConfirmInfo != null) {
          try {
            HttpURL url = new HttpURL("soltebex://account_coupons");
            // The enabled and disabled coupon lists are sent to the picker as JSON query
            // parameters. index is the position of the current coupon in the enabled list; indexOf
            // also yields -1 when that coupon is no longer listed, the same value as no coupon.
            if (mOrderConfirmInfo.getCoupon().getEnableCoupons() != null) {
              url.addQueryParam("coupons",
                  JSON.toJSONString(mOrderConfirmInfo.getCoupon().getEnableCoupons()));
            }
            if (mOrderConfirmInfo.getCoupon().getDisableCoupons() != null) {
              url.addQueryParam("disableCoupons",
                  JSON.toJSONString(mOrderConfirmInfo.getCoupon().getDisableCoupons()));
            }
            if (mCurrentCoupon != null) {
              url.addQueryParam("index", String.valueOf(mOrderConfirmInfo.getCoupon().getEnableCoupons().indexOf(mCurrentCoupon)));
            } else {
              url.addQueryParam("index", "-1");
            }
            // Any exception while building the URL, such as a quote without coupon info, is
            // printed and the picker is not opened.
            startActivityForResult(url.toString(), REQUEST_PICK_COUPON);
            PNViewEventRecorder.onClick("优惠券", OrderConfirmActivity.class);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK results are handled; a cancelled picker leaves the current choice unchanged.
    if (requestCode == REQUEST_PICK_COUPON && resultCode == Activity.RESULT_OK) {
      // The picker returns an index into the enabled coupon list. -1 or below clears the coupon;
      // an index the list does not hold throws, and that also clears it. For example, index 2 with
      // two enabled coupons ends with no coupon.
      int index = data.getIntExtra("index", -1);
      if (index <= -1) {
        pickCoupon(null);
      } else {
        try {
          pickCoupon(mOrderConfirmInfo.getCoupon().getEnableCoupons().get(index));
        } catch (Exception ignored) {
          pickCoupon(null);
        }
      }
      updatePrice();
    } else if (requestCode == REQUEST_PICK_ADDRESS && resultCode == Activity.RESULT_OK) {
      // The address goes to the delivery view, which redraws it.
      if (data.getSerializableExtra("address") != null) {
        mDeliveryView.setmCurrentAddress((AddressBean) data.getSerializableExtra("address"));
        mDeliveryView.updateAddressInfo();
      }
    } else if (requestCode == REQUEST_PICK_GIFTCARD && resultCode == Activity.RESULT_OK) {
      // A returned card not yet in the enabled list is appended to it (indexOf compares with
      // equals), so onGiftCardEvent can later find it by id. If anything throws, for example a
      // null quote, the gift card is cleared.
      GiftCard pickGiftCard = (GiftCard) data.getSerializableExtra("giftcard");
      if (pickGiftCard != null) {
        try {
          pickGiftCard(pickGiftCard);
          if (-1 == mOrderConfirmInfo.getGiftCard().getEnableGiftCards().indexOf(pickGiftCard)) {
            mOrderConfirmInfo.getGiftCard().getEnableGiftCards().add(pickGiftCard);
          }
        } catch (Exception ignored) {
          pickGiftCard(null);
        }
      } else {
        pickGiftCard(null);
      }
      updatePrice();
    }
  }

  private void initHeaderInfoView() {
    mTvCanNotRefund = mRootView.findViewById(R.id.tv_can_not_refund);
    tvAcitivtyName = mRootView.findViewById(R.id.tv_activity_name);
    mTvDeliverNotice = mRootView.findViewById(R.id.tv_deliver_notice);

    mTvOrderNotice = mRootView.findViewById(R.id.tv_order_notice);
    // The underline flag shows the order notice as a link; its click target is set in
    // updateOrderInfo.
    mTvOrderNotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    mTvOrderNotice.getPaint().setAntiAlias(true);
    mLayOrderNotice = mRootView.findViewById(R.id.lay_order_notice);

    mTvRefundTip = mRootView.findViewById(R.id.tv_refund_tip);

    tvVenueName = mRootView.findViewById(R.id.tv_venue_name);
    tvEventTime = mRootView.findViewById(R.id.tv_event_time);
    ivPoster = mRootView.findViewById(R.id.iv_poster);
    mLayoutTicketInfo = mRootView.findViewById(R.id.layout_ticket_info);
    mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
    // Horizontal swipes inside the content do not start a pull-to-refresh.
    mRefreshLayout.disableWhenHorizontalMove(true);
  }


  private void initDiscountView() {
    mCouponTitle = mRootView.findViewById(R.id.tv_coupon_title);
    mCouponDesc = mRootView.findViewById(R.id.tv_coupon_desc);
    mCouponNull = mRootView.findViewById(R.id.tv_coupon_null);
    mLayCoupon = mRootView.findViewById(R.id.lay_coupon);


    mLayoutDeduction = mRootView.findViewById(R.id.layout_deduction);
    mTvCountTotal = mRootView.findViewById(R.id.tv_count_total);
    mTvPostage = mRootView.findViewById(R.id.tv_postage);
    mTvPostageDesc = mRootView.findViewById(R.id.tv_postage_desc);

    mTvDiscountCouponTitle = mRootView.findViewById(R.id.tv_discount_coupon_title);
    mTvDiscountCouponDesc = mRootView.findViewById(R.id.tv_discount_coupon_desc);
    mTvDiscountCouponAmount = mRootView.findViewById(R.id.tv_discount_coupon_amount);

    mTvDiscountCampaignTitle = mRootView.findViewById(R.id.tv_discount_campaign_title);
    mTvDiscountCampaignDesc = mRootView.findViewById(R.id.tv_discount_campaign_desc);
    mTvDiscountCampaignAmount = mRootView.findViewById(R.id.tv_discount_campaign_amount);

    mTvDiscountGiftCardTitle = mRootView.findViewById(R.id.tv_discount_giftcard_title);
    mTvDiscountGiftCardDesc = mRootView.findViewById(R.id.tv_discount_giftcard_desc);
    mTvDiscountGiftCardAmount = mRootView.findViewById(R.id.tv_discount_giftcard_amount);

    mTvDiscountTotal = mRootView.findViewById(R.id.tv_discount_total);

    mLayoutDiscountCoupon = mRootView.findViewById(R.id.layout_discount_coupon);
    mLayoutDiscountCampaign = mRootView.findViewById(R.id.layout_discount_campaign);
    mLayoutDiscountGiftCard = mRootView.findViewById(R.id.layout_discount_giftcard);

    mLayGiftcard = mRootView.findViewById(R.id.lay_giftcard);
    mTvGiftcardTitle = mRootView.findViewById(R.id.tv_giftcard_title);
    mTvGiftcardDesc = mRootView.findViewById(R.id.tv_giftcard_desc);
    mTvGiftcardNull = mRootView.findViewById(R.id.tv_giftcard_null);
  }

  private void initFooterView() {
    mLayoutFooter = mRootView.findViewById(R.id.layout_footer);
    mTvTotalPrice = mRootView.findViewById(R.id.tv_total_price);
    mTvPay = mRootView.findViewById(R.id.tv_pay);
  }

  @Override
  public void getData() {
    getOrderInfo();
  }

  private void updateHeaderInfoView() {
    // A new adapter is built from the full quote on each load, so a refresh replaces the goods
    // package list.
    mRvGoodsPackages.setLayoutManager(new LinearLayoutManager(getContext()));
    mGoodsPackageAdapter = new GoodsPackageAdapter(getContext(), mOrderConfirmInfo);
    mRvGoodsPackages.setAdapter(mGoodsPackageAdapter);
    mGoodsPackageAdapter.notifyDataSetChanged();
  }

  private void updateRealNameValidation() {
    // Rows are built once: when the container already has rows, a refresh keeps them and any text
    // typed into them.
    if (mRealnameRowsContainer.getChildCount() > 0) {
      return;
    }
    mRealnameRowsContainer.removeAllViews();

    // The section shows only when the quote needs ID cards and asks for at least one. One row is
    // inflated per required ID; order() reads the EditTexts back out of these rows.
    if (!(mOrderConfirmInfo.getIdCard().getNeedIdCard() && mOrderConfirmInfo.getIdCard().getCount() > 0)) {
      mRealnameValidation.setVisibility(View.GONE);
      return;
    }
    mRealnameValidation.setVisibility(View.VISIBLE);
    for (int row = 0; row < mOrderConfirmInfo.getIdCard().getCount(); row++) {
      View container = LayoutInflater.from(getContext())
          .inflate(R.layout.layout_order_realname_row, mRealnameRowsContainer, false);
      mRealnameRowsContainer.addView(container);
    }
  }

  private void updateOrderInfo() {
    if (mOrderConfirmInfo == null) return;
    // The notice row shows only when it has content; a tap opens its schema through
    // NavigationHelper, and an empty schema makes the tap do nothing.
    final OrderConfirmInfo.Notice notice = mOrderConfirmInfo.getTip().getNotice();
    if (!TextUtils.isEmpty(notice.getContent())) {
      mTvOrderNotice.setText(notice.getContent());
      mLayOrderNotice.setVisibility(View.VISIBLE);
      mLayOrderNotice.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (!TextUtils.isEmpty(notice.getSchema())) {
            NavigationHelper.goTo(getActivity(), notice.getSchema());
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    } else {
      mLayOrderNotice.setVisibility(View.GONE);
    }

    // With no trade tip the view turns INVISIBLE rather than GONE, so it keeps its space in the
    // layout.
    if (!TextUtils.isEmpty(mOrderConfirmInfo.getTip().getTrade().getContent())) {
      mTvCanNotRefund.setText(mOrderConfirmInfo.getTip().getTrade().getContent());
      mTvCanNotRefund.setVisibility(View.VISIBLE);
    } else {
      mTvCanNotRefund.setText("");
      mTvCanNotRefund.setVisibility(View.INVISIBLE);
    }

    // canbuy
    if (mOrderConfirmInfo.getCanBuyInfo().getCanBuy()) {
      mTvPay.setEnabled(true);
    } else {
      mTvPay.setEnabled(false);
    }
    // The server's goods total becomes the ticket sale amount, the base that updatePrice adds
    // postage to.
    mTicketSalePriceAmount = mOrderConfirmInfo.getGoodTotalAmount();

    mTvCountTotal.setText("￥" + Utils.valueOf(this.mTicketSalePriceAmount));
  }

  private void updateDiscountInfo() {
    if (mOrderConfirmInfo == null) return;

    // Group-buy orders skip all discount selection.
    if (mOrderType == 2) return;

    // Defaults are applied only while neither a coupon nor a gift card is chosen, so a refresh
    // after the user picks one keeps their choices and does not re-pick the campaign. The defaults
    // are the first campaign, the first enabled coupon and the first enabled gift card. Any
    // exception, including one raised by updatePrice, is printed and skips the steps after it.
    if (mCurrentCoupon == null && mCurrentGiftCard == null) {
      try {
        // pick first
        pickCampaign(mOrderConfirmInfo.getCampaign());

        if (mOrderConfirmInfo.getCoupon().getEnableCoupons().size() > 0) {
          pickCoupon(mOrderConfirmInfo.getCoupon().getEnableCoupons().get(0));
        } else {
          pickCoupon(null);
        }
        if (mOrderConfirmInfo.getGiftCard().getEnableGiftCards().size() > 0) {
          pickGiftCard(mOrderConfirmInfo.getGiftCard().getEnableGiftCards().get(0));
        } else {
          pickGiftCard(null);
        }
        updatePrice();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void updateGiftCardUseInfo() {
    // The use amount shown here is the one updatePrice just computed, so this runs after that
    // computation. With no card, the label either counts the enabled cards in red or shows the
    // none-available text in a muted color; that branch reads mOrderConfirmInfo, so a quote must
    // be loaded.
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
      if (mOrderConfirmInfo.getGiftCard().getEnableGiftCards().size() > 0) {
        mTvGiftcardNull.setText(mOrderConfirmInfo.getGiftCard().getEnableGiftCards().size() + "张礼品卡可用");
        mTvGiftcardNull.setTextColor(getResources().getColor(R.color.text_red));
      } else {
        mTvGiftcardNull.setText("无可用礼品卡");
        mTvGiftcardNull.setTextColor(getResources().getColor(R.color.text_3));
      }
    }
  }

  /**
   * An empty campaign list hides the campaign row and resets mCampaignDiscount to 0.
   */
  private void pickCampaign(OrderConfirmInfo.CampaignInfo campaign) {
    // Only the first campaign in the list is applied. Its amount text uses the raw double, without
    // the Utils.valueOf formatting used for coupons and gift cards.
    mCurrentCampaign = campaign.getCampaigns().size() > 0 ? campaign.getCampaigns().get(0) : null;
    if (mCurrentCampaign != null) {
      mTvDiscountCampaignAmount.setText("- ￥" + mCurrentCampaign.getDiscountAmount());
      mTvDiscountCampaignTitle.setText(mCurrentCampaign.getTitle());
      if (!TextUtils.isEmpty(mCurrentCampaign.getDesc())) {
        mTvDiscountCampaignDesc.setText(mCurrentCampaign.getDesc());
        mTvDiscountCampaignDesc.setVisibility(View.VISIBLE);
      } else {
        mTvDiscountCampaignDesc.setVisibility(View.GONE);
      }
      mCampaignDiscount = mCurrentCampaign.getDiscountAmount();
      mLayoutDiscountCampaign.setVisibility(View.VISIBLE);
    } else {
      mCampaignDiscount = 0;
      mLayoutDiscountCampaign.setVisibility(View.GONE);
    }
  }

  private void pickCoupon(Coupon coupon) {
    // Sets both the coupon row and its line in the discount breakdown, and stores mCouponDiscount
    // for updatePrice; the caller must run updatePrice to refresh the totals.
    mCurrentCoupon = coupon;
    try {
      if (mCurrentCoupon != null) {
        mCouponTitle.setText(mCurrentCoupon.getTitle());
        mCouponDesc.setText(String.format("立减%s元", Utils.valueOf(mCurrentCoupon.getDiscountAmount())));
        mCouponDesc.setVisibility(View.VISIBLE);
        mCouponNull.setVisibility(View.GONE);
        mLayoutDiscountCoupon.setVisibility(View.VISIBLE);
        mTvDiscountCouponAmount.setText("- ￥" + Utils.valueOf(mCurrentCoupon.getDiscountAmount()));
        mTvDiscountCouponTitle.setText(mCurrentCoupon.getTitle());
        if (!TextUtils.isEmpty(mCurrentCoupon.getDesc())) {
          mTvDiscountCouponDesc.setText(mCurrentCoupon.getDesc());
          mTvDiscountCouponDesc.setVisibility(View.VISIBLE);
        } else {
          mTvDiscountCouponDesc.setVisibility(View.GONE);
        }
        mCouponDiscount = mCurrentCoupon.getDiscountAmount();
        // A coupon with no positive discount hides its description and its discount line.
        mCouponDesc.setVisibility(mCouponDiscount > 0 ? View.VISIBLE : View.GONE);
        if (mCouponDiscount <= 0) {
          mLayoutDiscountCoupon.setVisibility(View.GONE);
        }
      } else {
        // With no coupon the label shows how many enabled coupons exist, or the none-available
        // text. This branch reads the quote, so it needs mOrderConfirmInfo loaded.
        mCouponTitle.setText("优惠券");
        mCouponDiscount = 0;
        mCouponDesc.setVisibility(View.GONE);
        mCouponNull.setVisibility(View.VISIBLE);
        if (mOrderConfirmInfo.getCoupon().getEnableCoupons().size() > 0) {
          mCouponNull.setText(mOrderConfirmInfo.getCoupon().getEnableCoupons().size() + "个优惠券可用");
          mCouponNull.setTextColor(getResources().getColor(R.color.text_red));
        } else {
          mCouponNull.setText("无可用优惠券");
          mCouponNull.setTextColor(getResources().getColor(R.color.text_3));
        }
        mLayoutDiscountCoupon.setVisibility(View.GONE);
      }
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Only stores the card. Its use amount and the labels are set by updatePrice, which callers run
   * right after this.
   */
  private void pickGiftCard(GiftCard giftCard) {
    mCurrentGiftCard = giftCard;
  }

  private void updatePrice() {
    // Needs mCurrentDeliver set through chooseDeliver first. The postage description row shows
    // only when the description is non-empty.
    double postage = mCurrentDeliver.getPostage().getAmount();
    if (!TextUtils.isEmpty(mCurrentDeliver.getPostage().getDesc())) {
      mTvPostageDesc.setVisibility(View.VISIBLE);
      mTvPostageDesc.setText(mCurrentDeliver.getPostage().getDesc());
    } else {
      mTvPostageDesc.setVisibility(View.GONE);
    }

    mTvPostage.setText("￥" + Utils.valueOf(postage));

    // Example: sale amount 100 and postage 10 give a total of 110.
    mTotalAmount = ArithmeticUtils.add(mTicketSalePriceAmount, postage);

    // Coupon and campaign come off first, rounded and clamped at 0: 110 - 20 - 15 = 75. If they
    // exceeded the total, payment would be 0 and the gift card would cover nothing.
    mPaymentAmount = Utils.round(mTotalAmount - mCouponDiscount - mCampaignDiscount);
    mPaymentAmount = (mPaymentAmount > 0) ? mPaymentAmount : 0;

    if (mCurrentGiftCard != null) {
      // The gift card covers the smaller of its balance and what is left: with balance 50, use is
      // 50 and payment 25; with balance 100, use is 75 and payment 0. The use amount is written
      // into the card object, and order() sends it.
      mCurrentGiftCard.setUseAmount(
          (mCurrentGiftCard.getBalance() < mPaymentAmount) ? mCurrentGiftCard.getBalance() : mPaymentAmount);
      mPaymentAmount -= mCurrentGiftCard.getUseAmount();
    }
    updateGiftCardUseInfo();

    SpannableString span = new SpannableString("￥" + Utils.valueOf(mPaymentAmount));
    // Only the first character, the currency sign, is drawn at 10dp; the amount keeps the view's
    // text size.
    span.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvTotalPrice.setText(span);

    // Computed after the gift card, so the saved amount includes it: 110 - 25 = 85 in the example
    // above.
    Double discount = Utils.round(mTotalAmount - mPaymentAmount);
    if (discount > 0) {
      mTvDiscountTotal.setVisibility(View.VISIBLE);
      mTvDiscountTotal.setText("已优惠￥" + Utils.valueOf(discount));
    } else {
      mTvDiscountTotal.setVisibility(View.GONE);
    }
  }

  private void getOrderInfo() {
    // The progress dialog and the refresh indicator are closed on every path: early return, error
    // and completion.
    showProgressDialog();
    // The first call builds the request only for order type 1; other types close the dialog and go
    // no further. Later calls dispose the previous subscription and resubscribe the same
    // Observable, so a pull-to-refresh and a pay-event refresh cannot both deliver results.
    if (mDisposable == null) {
      if (mOrderType == 1) {
        mConfirmInfoCall = mService.fetchConfirmInfo(mConfirmInfoRequestBody);
      } else {
        dismissProgressDialog();
        mRefreshLayout.refreshComplete();
        return;
      }
    } else {
      mDisposable.dispose();
    }
    mConfirmInfoCall
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<OrderConfirmInfo>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            mDisposable = disposable;
          }

          @Override
          public void onNext(OrderConfirmInfo info) {
            // Only the value is stored here; all rendering waits for onComplete, so an error
            // leaves the previous quote and views in place.
            mOrderConfirmInfo = info;
          }

          @Override
          public void onError(Throwable throwable) {
            dismissProgressDialog();
            mRefreshLayout.refreshComplete();
          }

          @Override
          public void onComplete() {
            dismissProgressDialog();
            // Rendering runs in a fixed order: goods, notices and price base, real-name rows,
            // default discounts, then the delivery and extra-info views.
            updateHeaderInfoView();
            updateOrderInfo();
            updateRealNameValidation();
            updateDiscountInfo();
            mDeliveryView.setData(mOrderConfirmInfo);
            mExtraInfoView.setData(mOrderConfirmInfo);
            mRefreshLayout.refreshComplete();
            // A quote that needs a plus membership the user lacks swaps the pay footer for the
            // membership banner; otherwise the footer shows.
            if (mOrderConfirmInfo.getPlusMember().getNeedPlusMember() && !mOrderConfirmInfo.getPlusMember().getPlusMember()) {
              mLayoutPurchasePlusMember.setVisibility(View.VISIBLE);
              mLayoutFooter.setVisibility(View.GONE);
            } else {
              mLayoutPurchasePlusMember.setVisibility(View.GONE);
              mLayoutFooter.setVisibility(View.VISIBLE);
            }
          }
        });
  }

  private void order() {
    try {
      // Without a loaded quote the tap does nothing. The request is sent with order type 1
      // whatever mOrderType is.
      if (mOrderConfirmInfo == null) return;

      JSONObject addData = new JSONObject();
      MakeOrderRequestBody orderRequestBody = new MakeOrderRequestBody();
      orderRequestBody.setOrderType(1);

      // The delivery view and, below, the extra-info view check their own input; a failed check or
      // a null extras list stops the submit with no request.
      if (!mDeliveryView.verifyDeliverData()) return;

      List<Integer> goodsIds = new ArrayList<>();
      for (GoodsPackage goodsPackage : mOrderConfirmInfo.getGoodPackages()) {
        for (Goods goods : goodsPackage.getGoods()) {
          goodsIds.add(goods.getGoodId());
        }
      }
      // extra
      if (mOrderConfirmInfo.getAdditionComponents().size() > 0) {
        List<JSONObject> extras = mExtraInfoView.getExtraInfo();
        if (extras == null) return;
        orderRequestBody.setAdditions(extras);
      }

      // idCard

      if (mOrderConfirmInfo.getIdCard().getNeedIdCard()) {
        List<MakeOrderRequestBody.IdCard> idCards = new ArrayList<>();
        int rowCount = mRealnameRowsContainer.getChildCount();
        for (int row = 0; row < rowCount; row++) {
          // Each real-name row is read by child position: child 0 must be the name field and child
          // 2 the ID field, so the row layout must keep that order. One empty field in any row
          // shows a toast and aborts the whole submit.
          LinearLayout rowLayout = (LinearLayout) (mRealnameRowsContainer.getChildAt(row));
          EditText etName = (EditText) rowLayout.getChildAt(0);
          EditText etCard = (EditText) rowLayout.getChildAt(2);
          String name = etName.getText().toString().trim();
          String card = etCard.getText().toString().trim();
          if (name.isEmpty() || card.isEmpty()) {
            showToast("请完整填写证件信息");
            return;
          }
          idCards.add(new MakeOrderRequestBody.IdCard(name, card, null));
          //TODO verify IdCards
        }
        orderRequestBody.setIdCards(idCards);
      }

      // Both amounts are the values last computed by updatePrice, not recomputed here.
      orderRequestBody.setTotalAmount(mTotalAmount);
      orderRequestBody.setPayAmount(mPaymentAmount);

      // Goods from every package are flattened into one list in package order.
      for (GoodsPackage goodsPackage : mOrderConfirmInfo.getGoodPackages()) {
        for (Goods goods : goodsPackage.getGoods()) {
          orderRequestBody.getGoods().add(goods);
        }
      }

      // At most one coupon, one campaign and one gift card are sent, each wrapped in a
      // single-element list; the gift card entry carries the use amount from updatePrice.
      if (mCurrentCoupon != null) {
        List<Integer> couponIds = new ArrayList<>();
        couponIds.add(mCurrentCoupon.getId());
        orderRequestBody.setCouponIds(couponIds);
      }

      if (mCurrentCampaign != null) {
        List<Integer> campaignIds = new ArrayList<>();
        campaignIds.add(mCurrentCampaign.getId());
        orderRequestBody.setCampaignIds(campaignIds);
      }

      if (mCurrentGiftCard != null) {
        List<MakeOrderRequestBody.GiftCard> cardList = new ArrayList<>();
        cardList.add(new MakeOrderRequestBody.GiftCard(mCurrentGiftCard.getUseAmount(), mCurrentGiftCard.getId()));
        orderRequestBody.setGiftCards(cardList);
      }

      showProgressDialog();
      // Cancelling the previous call makes its onFailure return without a toast, so only the
      // latest submit reports back.
      if (mOrderCall != null) {
        mOrderCall.cancel();
      }
      mOrderCall = mService.makeOrder(orderRequestBody);
      mOrderCall.enqueue(new Callback<JSONObject>() {
        @Override
        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
          dismissProgressDialog();
          try {
            if (response.isSuccessful()) {
              // A successful response must carry orderId in its JSON body; a non-success response
              // shows the raw error body as a toast.
              int orderId = response.body().getIntValue("orderId");
              gotoPayActivity(orderId);
            } else {
              ToastUtils.showShort(response.errorBody().string());
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailure(Call<JSONObject> call, Throwable t) {
          dismissProgressDialog();
          if (call.isCanceled()) {
            return;
          }
          ToastUtils.showShort(R.string.error_network_bad);
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void gotoPayActivity(int orderId) {
    // The order id and the fixed value 9 are passed on to NavigationHelper.goToPay.
    NavigationHelper.goToPay(getContext(), orderId, 9);
  }

  private void gotoPayActivity(int pinTuanId, int pinTuanCampaignItemId, int count) {
    NavigationHelper.goToPayPinTuan(getActivity(), pinTuanId, pinTuanCampaignItemId, count);
  }

  @Override
  public void chooseDeliver(Deliver deliver) {
    // Called by the delivery view when a deliver is chosen; the new postage immediately changes
    // the totals through updatePrice.
    mCurrentDeliver = deliver;
    updatePrice();
  }

  @Override
  public void chooseAddress(int currentAddressId) {
    HttpURL url = new HttpURL("soltebex://address_select");
    // The current address id is sent only when positive, so the address list opens with no
    // preselection otherwise; the result returns through onActivityResult.
    if (currentAddressId > 0) {
      url.addQueryParam("address_id", "" + currentAddressId);
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
    startActivityForResult(intent, REQUEST_PICK_ADDRESS);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPayEvent(PayEvent event) {
    // Only a successful pay event of type 60 reloads the quote; other events are ignored.
    if (event.getPayType() == 60 && event.isSuccess()) {
      getData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGiftCardEvent(GiftCardEvent event) {
    // A positive pickId selects the enabled gift card with that id; if none matches, the current
    // card stays. Zero or below clears the card. The search reads mOrderConfirmInfo, so a quote
    // must already be loaded, and updatePrice recomputes the totals either way.
    if (event.pickId > 0) {
      for (GiftCard giftCard : mOrderConfirmInfo.getGiftCard().getEnableGiftCards()) {
        if (event.pickId == giftCard.getId()) {
          pickGiftCard(giftCard);
          break;
        }
      }
    } else {
      pickGiftCard(null);
    }
    updatePrice();
  }
}
