/*
 * Binds a date item layout: a FrameLayout root holding a border view, a lowest-price image, and
 * texts for date, price, sold-out and time. inflate reads R.layout.select_event_date_item and
 * calls bind. bind looks up the six children in a fixed order and stops at the first missing one
 * with a NullPointerException naming its id; otherwise it returns a holder of final references.
 * wvBackground is not looked up, because it is the root itself.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class SelectEventDateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final ImageView ivLowestPrice;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSoldOut;

  @NonNull
  public final TextView tvTime;

  /**
   * The same object as rootView and getRoot(), so setting a background here changes the whole
   * item.
   */
  @NonNull
  public final FrameLayout wvBackground;

  /**
   * Private, so every instance comes from bind, which has checked that each looked-up argument is
   * non-null.
   */
  private SelectEventDateItemBinding(@NonNull FrameLayout rootView, @NonNull View borderView,
      @NonNull ImageView ivLowestPrice, @NonNull TextView tvDate, @NonNull TextView tvPrice,
      @NonNull TextView tvSoldOut, @NonNull TextView tvTime, @NonNull FrameLayout wvBackground) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.ivLowestPrice = ivLowestPrice;
    this.tvDate = tvDate;
    this.tvPrice = tvPrice;
    this.tvSoldOut = tvSoldOut;
    this.tvTime = tvTime;
    this.wvBackground = wvBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectEventDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEventDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_event_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEventDateItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failing lookup. For example, if tv_price is absent,
    // border_view, iv_lowest_price and tv_date pass, id is then R.id.tv_price, and the message
    // carries that resource name.
    missingId: {
      id = R.id.border_view;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.iv_lowest_price;
      ImageView ivLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivLowestPrice == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no null check applies. A root that is not
      // a FrameLayout throws ClassCastException here, as the constructor cast below would.
      FrameLayout wvBackground = (FrameLayout) rootView;

      return new SelectEventDateItemBinding((FrameLayout) rootView, borderView, ivLowestPrice,
          tvDate, tvPrice, tvSoldOut, tvTime, wvBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
