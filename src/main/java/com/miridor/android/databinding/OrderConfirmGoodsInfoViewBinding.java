/*
 * Holds typed references to the eleven children of the order_confirm_goods_info_view layout, whose
 * root is an OrderConfirmGoodsInfoView. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or call bind directly on a view already inflated
 * from that layout. bind looks up each required child by ID in a fixed order and builds the
 * binding only if every one is present; otherwise it throws, naming the first missing ID. All
 * fields are final and set once in the private constructor, so a binding never changes which views
 * it points at.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.orderconfirm.OrderConfirmGoodsInfoView;

public final class OrderConfirmGoodsInfoViewBinding implements ViewBinding {
  @NonNull
  private final OrderConfirmGoodsInfoView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivQualification;

  @NonNull
  public final ImageView ivSpeedDeliverIcon;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final TextView tvDeliverNotice;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Not a plain view: bind wraps the included tv_order_notice view in its own
   * LayoutOrderConfirmNoticeBinding and stores that binding here.
   */
  @NonNull
  public final LayoutOrderConfirmNoticeBinding tvOrderNotice;

  @NonNull
  public final TextView tvShopNotice;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVenue;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null before calling it.
   */
  private OrderConfirmGoodsInfoViewBinding(@NonNull OrderConfirmGoodsInfoView rootView,
      @NonNull View divider, @NonNull ImageView ivQualification,
      @NonNull ImageView ivSpeedDeliverIcon, @NonNull LinearLayout layoutCategory,
      @NonNull TextView tvDeliverNotice, @NonNull TextView tvEventTime,
      @NonNull TextView tvGoodsName, @NonNull LayoutOrderConfirmNoticeBinding tvOrderNotice,
      @NonNull TextView tvShopNotice, @NonNull TextView tvTips, @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivQualification = ivQualification;
    this.ivSpeedDeliverIcon = ivSpeedDeliverIcon;
    this.layoutCategory = layoutCategory;
    this.tvDeliverNotice = tvDeliverNotice;
    this.tvEventTime = tvEventTime;
    this.tvGoodsName = tvGoodsName;
    this.tvOrderNotice = tvOrderNotice;
    this.tvShopNotice = tvShopNotice;
    this.tvTips = tvTips;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public OrderConfirmGoodsInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmGoodsInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, LayoutInflater has nothing to build
    // the root's layout params against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmGoodsInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for it, but always with attach false, so
    // the returned view is the layout root rather than the parent. Attaching is then done by hand
    // with addView. A null parent with attachToParent true reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.order_confirm_goods_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmGoodsInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before searching, so after a break id names exactly the view
    // that was not found. For example, if divider and iv_qualification are found but
    // iv_speed_deliver_icon is not, id holds R.id.iv_speed_deliver_icon and the later IDs are
    // never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_qualification;
      ImageView ivQualification = ViewBindings.findChildViewById(rootView, id);
      if (ivQualification == null) {
        break missingId;
      }

      id = R.id.iv_speed_deliver_icon;
      ImageView ivSpeedDeliverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedDeliverIcon == null) {
        break missingId;
      }

      id = R.id.layout_category;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.tv_deliver_notice;
      TextView tvDeliverNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverNotice == null) {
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

      id = R.id.tv_order_notice;
      View tvOrderNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNotice == null) {
        break missingId;
      }
      // Reached only after the null check on tv_order_notice, so the nested bind is never handed
      // null.
      LayoutOrderConfirmNoticeBinding binding_tvOrderNotice = LayoutOrderConfirmNoticeBinding.bind(tvOrderNotice);

      id = R.id.tv_shop_notice;
      TextView tvShopNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNotice == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_venue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // The cast to OrderConfirmGoodsInfoView runs only after every lookup succeeds, so a root of
      // another type fails with ClassCastException here rather than with the missing-view error.
      return new OrderConfirmGoodsInfoViewBinding((OrderConfirmGoodsInfoView) rootView, divider,
          ivQualification, ivSpeedDeliverIcon, layoutCategory, tvDeliverNotice, tvEventTime,
          tvGoodsName, binding_tvOrderNotice, tvShopNotice, tvTips, tvVenue);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // exception message readable, for example naming iv_speed_deliver_icon in the case traced
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
