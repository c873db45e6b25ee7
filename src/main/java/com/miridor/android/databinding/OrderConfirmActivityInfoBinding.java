/*
 * Holds typed references to the views of the order_confirm_activity_info layout, whose root is an
 * OrderConfirmActivityInfoView. A caller either calls inflate, which creates the layout,
 * optionally adds it to a parent and then passes the root to bind, or calls bind directly on a
 * root it already has. bind looks up all 24 child views by id and builds the object only after
 * every lookup succeeds, so each public field is non-null for the life of the binding. The first
 * id it cannot find is reported in a NullPointerException, and the class keeps no state beyond
 * these view references.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.orderconfirm.OrderConfirmActivityInfoView;

public final class OrderConfirmActivityInfoBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it typed as
   * OrderConfirmActivityInfoView rather than plain View.
   */
  @NonNull
  private final OrderConfirmActivityInfoView rootView;

  @NonNull
  public final LinearLayout clContentView;

  /**
   * Typed as plain View, so any view class declared under this id is accepted, and callers see
   * only View methods on it.
   */
  @NonNull
  public final View dashedLine;

  @NonNull
  public final ImageView ivBottomIcon;

  @NonNull
  public final ImageView ivDirectBuyTopView;

  @NonNull
  public final ImageView ivPintuanTopView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivProxyBuyTopView;

  @NonNull
  public final ImageView ivShopNoticeArrow;

  @NonNull
  public final ConstraintLayout layoutActivityInfo;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutShopNotice;

  @NonNull
  public final LinearLayout layoutUnfold;

  @NonNull
  public final LinearLayout llProxyBuyBottomView;

  @NonNull
  public final LinearLayout llTicketProvider;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvDirectBuyBottom;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPintuanResult;

  /**
   * This field and tvTips are typed as SuperTextView, so the views declared under these ids must
   * be that class; any other class fails with a ClassCastException when bind assigns the lookup
   * result.
   */
  @NonNull
  public final SuperTextView tvPintuanTips;

  @NonNull
  public final TextView tvShopNotice;

  @NonNull
  public final SuperTextView tvTips;

  @NonNull
  public final TextView tvVenue;

  private OrderConfirmActivityInfoBinding(@NonNull OrderConfirmActivityInfoView rootView,
      @NonNull LinearLayout clContentView, @NonNull View dashedLine, @NonNull ImageView ivBottomIcon,
      @NonNull ImageView ivDirectBuyTopView, @NonNull ImageView ivPintuanTopView,
      @NonNull ImageView ivPoster, @NonNull ImageView ivProxyBuyTopView,
      @NonNull ImageView ivShopNoticeArrow, @NonNull ConstraintLayout layoutActivityInfo,
      @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutShopNotice,
      @NonNull LinearLayout layoutUnfold, @NonNull LinearLayout llProxyBuyBottomView,
      @NonNull LinearLayout llTicketProvider, @NonNull TextView tvBottomDesc,
      @NonNull TextView tvBottomTitle, @NonNull TextView tvDirectBuyBottom,
      @NonNull TextView tvEventTime, @NonNull TextView tvGoodsName,
      @NonNull TextView tvPintuanResult, @NonNull SuperTextView tvPintuanTips,
      @NonNull TextView tvShopNotice, @NonNull SuperTextView tvTips, @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.dashedLine = dashedLine;
    this.ivBottomIcon = ivBottomIcon;
    this.ivDirectBuyTopView = ivDirectBuyTopView;
    this.ivPintuanTopView = ivPintuanTopView;
    this.ivPoster = ivPoster;
    this.ivProxyBuyTopView = ivProxyBuyTopView;
    this.ivShopNoticeArrow = ivShopNoticeArrow;
    this.layoutActivityInfo = layoutActivityInfo;
    this.layoutCategory = layoutCategory;
    this.layoutShopNotice = layoutShopNotice;
    this.layoutUnfold = layoutUnfold;
    this.llProxyBuyBottomView = llProxyBuyBottomView;
    this.llTicketProvider = llTicketProvider;
    this.tvBottomDesc = tvBottomDesc;
    this.tvBottomTitle = tvBottomTitle;
    this.tvDirectBuyBottom = tvDirectBuyBottom;
    this.tvEventTime = tvEventTime;
    this.tvGoodsName = tvGoodsName;
    this.tvPintuanResult = tvPintuanResult;
    this.tvPintuanTips = tvPintuanTips;
    this.tvShopNotice = tvShopNotice;
    this.tvTips = tvTips;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public OrderConfirmActivityInfoView getRoot() {
    // Returns the same view that was passed to bind; after inflate this is the freshly inflated
    // root.
    return rootView;
  }

  @NonNull
  public static OrderConfirmActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the root comes back detached and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the
    // inflated view, when asked to attach, and bind needs the inflated root; the parent, when
    // given, still supplies the layout params.
    View root = inflater.inflate(R.layout.order_confirm_activity_info, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child; attachToParent set to true with a
      // null parent throws a NullPointerException here.
      parent.addView(root);
    }
    // Throws if the layout lacks any required id, even after the root has already been added to
    // the parent above.
    return bind(root);
  }

  /**
   * rootView must be an OrderConfirmActivityInfoView and must contain every id below it, otherwise
   * this throws instead of returning.
   */
  @NonNull
  public static OrderConfirmActivityInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so when a break leaves this block, id still names
    // the view that was not found; lookups run in the order written and stop at the first failure,
    // so only one missing id is ever reported.
    missingId: {
      id = R.id.cl_content_view;
      // findChildViewById returns null when nothing under rootView carries the id, and that null
      // is the only signal that triggers the break.
      LinearLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.dashed_line;
      View dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.iv_bottom_icon;
      ImageView ivBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomIcon == null) {
        break missingId;
      }

      id = R.id.iv_direct_buy_top_view;
      ImageView ivDirectBuyTopView = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectBuyTopView == null) {
        break missingId;
      }

      id = R.id.iv_pintuan_top_view;
      ImageView ivPintuanTopView = ViewBindings.findChildViewById(rootView, id);
      if (ivPintuanTopView == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_proxy_buy_top_view;
      ImageView ivProxyBuyTopView = ViewBindings.findChildViewById(rootView, id);
      if (ivProxyBuyTopView == null) {
        break missingId;
      }

      id = R.id.iv_shop_notice_arrow;
      ImageView ivShopNoticeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivShopNoticeArrow == null) {
        break missingId;
      }

      id = R.id.layout_activity_info;
      ConstraintLayout layoutActivityInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityInfo == null) {
        break missingId;
      }

      id = R.id.layout_category;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layout_shop_notice;
      LinearLayout layoutShopNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopNotice == null) {
        break missingId;
      }

      id = R.id.layout_unfold;
      LinearLayout layoutUnfold = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnfold == null) {
        break missingId;
      }

      id = R.id.ll_proxy_buy_bottom_view;
      LinearLayout llProxyBuyBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llProxyBuyBottomView == null) {
        break missingId;
      }

      id = R.id.ll_ticket_provider;
      LinearLayout llTicketProvider = ViewBindings.findChildViewById(rootView, id);
      if (llTicketProvider == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc;
      TextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_direct_buy_bottom;
      TextView tvDirectBuyBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectBuyBottom == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_pintuan_result;
      TextView tvPintuanResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPintuanResult == null) {
        break missingId;
      }

      id = R.id.tv_pintuan_tips;
      SuperTextView tvPintuanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPintuanTips == null) {
        break missingId;
      }

      id = R.id.tv_shop_notice;
      TextView tvShopNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNotice == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      SuperTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_venue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // The cast runs only after all 24 lookups succeed; a root of any other class fails here with
      // a ClassCastException.
      return new OrderConfirmActivityInfoBinding((OrderConfirmActivityInfoView) rootView,
          clContentView, dashedLine, ivBottomIcon, ivDirectBuyTopView, ivPintuanTopView, ivPoster,
          ivProxyBuyTopView, ivShopNoticeArrow, layoutActivityInfo, layoutCategory,
          layoutShopNotice, layoutUnfold, llProxyBuyBottomView, llTicketProvider, tvBottomDesc,
          tvBottomTitle, tvDirectBuyBottom, tvEventTime, tvGoodsName, tvPintuanResult,
          tvPintuanTips, tvShopNotice, tvTips, tvVenue);
    }
    // Example: if every view up to tv_tips is found but tv_venue is absent, id holds
    // R.id.tv_venue, and getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
