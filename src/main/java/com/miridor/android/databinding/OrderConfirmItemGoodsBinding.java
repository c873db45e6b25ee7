/*
 * Binds the order_confirm_item_goods layout, whose root is a CardView, to ten typed child
 * references: the poster, qualification and speed-deliver images, a category LinearLayout and six
 * TextViews. The inflate overloads load the layout and always finish in bind, which is also the
 * entry point for a view inflated elsewhere. bind searches for each child by ID in a fixed order,
 * stops at the first one missing and throws with its resource name; only when all ten are found
 * does it call the private constructor. Its child IDs match those bound by
 * OrderConfirmGoodsInfoViewBinding, except iv_poster, which that binding lacks, and divider and
 * tv_order_notice, which this one lacks.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class OrderConfirmItemGoodsBinding implements ViewBinding {
  /**
   * The CardView root that getRoot returns; the ten child fields all come from searches beneath
   * it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPoster;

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

  @NonNull
  public final TextView tvShopNotice;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVenue;

  /**
   * Private, so the only way to get an instance is bind, which rejects any null child first.
   */
  private OrderConfirmItemGoodsBinding(@NonNull CardView rootView, @NonNull ImageView ivPoster,
      @NonNull ImageView ivQualification, @NonNull ImageView ivSpeedDeliverIcon,
      @NonNull LinearLayout layoutCategory, @NonNull TextView tvDeliverNotice,
      @NonNull TextView tvEventTime, @NonNull TextView tvGoodsName, @NonNull TextView tvShopNotice,
      @NonNull TextView tvTips, @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.ivQualification = ivQualification;
    this.ivSpeedDeliverIcon = ivSpeedDeliverIcon;
    this.layoutCategory = layoutCategory;
    this.tvDeliverNotice = tvDeliverNotice;
    this.tvEventTime = tvEventTime;
    this.tvGoodsName = tvGoodsName;
    this.tvShopNotice = tvShopNotice;
    this.tvTips = tvTips;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the CardView root itself. addView runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.order_confirm_item_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmItemGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // ivPoster is searched first, so a layout missing both iv_poster and tv_venue reports
    // iv_poster and stops there.
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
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

      // The CardView cast comes after all ten lookups, so a root of another type throws
      // ClassCastException only when every child is present.
      return new OrderConfirmItemGoodsBinding((CardView) rootView, ivPoster, ivQualification,
          ivSpeedDeliverIcon, layoutCategory, tvDeliverNotice, tvEventTime, tvGoodsName,
          tvShopNotice, tvTips, tvVenue);
    }
    // Builds the message from the resource name of the ID left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
