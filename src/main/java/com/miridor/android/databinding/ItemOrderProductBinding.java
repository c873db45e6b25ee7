/*
 * Holds typed references to the views of the item_order_product layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind resolves nine child
 * views by resource ID and hands them with the root to the private constructor, so each public
 * field is set once and is never null. A missing child stops binding with a NullPointerException
 * that names that ID, and no binding is returned.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemOrderProductBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields let callers reach each child directly; all of them are filled by bind
   * before the object exists.
   */
  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final LinearLayout layoutGoodsHeader;

  @NonNull
  public final LinearLayout layoutTicketInfo;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvCompensateAmount;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvShopNotice;

  @NonNull
  public final TextView tvVenue;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemOrderProductBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPoster, @NonNull LinearLayout layoutGoodsHeader,
      @NonNull LinearLayout layoutTicketInfo, @NonNull TextView tvActivityName,
      @NonNull TextView tvCompensateAmount, @NonNull TextView tvDeliveryTime,
      @NonNull TextView tvEventTime, @NonNull TextView tvShopNotice, @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.layoutGoodsHeader = layoutGoodsHeader;
    this.layoutTicketInfo = layoutTicketInfo;
    this.tvActivityName = tvActivityName;
    this.tvCompensateAmount = tvCompensateAmount;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvEventTime = tvEventTime;
    this.tvShopNotice = tvShopNotice;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters written on the XML root are not matched to any
    // parent; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters;
    // attaching is done by addView below, and bind receives the new root rather than the parent
    // the inflater would otherwise return.
    View root = inflater.inflate(R.layout.item_order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found; reaching the return means all nine were found.
    missingId: {
      id = R.id.iv_poster;
      // findChildViewById searches the root's descendants, and its generic result is cast to the
      // declared type, so a view with this ID but another class fails with ClassCastException.
      RoundedImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layout_goods_header;
      LinearLayout layoutGoodsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodsHeader == null) {
        break missingId;
      }

      // If, say, this view is absent while the two above exist, the break leaves id equal to
      // R.id.layout_ticket_info and the message names that resource.
      id = R.id.layout_ticket_info;
      LinearLayout layoutTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketInfo == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_compensate_amount;
      TextView tvCompensateAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompensateAmount == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_shop_notice;
      TextView tvShopNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNotice == null) {
        break missingId;
      }

      id = R.id.tv_venue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // even after every child was found.
      return new ItemOrderProductBinding((LinearLayout) rootView, ivPoster, layoutGoodsHeader,
          layoutTicketInfo, tvActivityName, tvCompensateAmount, tvDeliveryTime, tvEventTime,
          tvShopNotice, tvVenue);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
