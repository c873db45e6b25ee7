/*
 * Wraps the coupon item layout. The inflate overloads build the view tree from
 * R.layout.item_coupon_view and hand it to bind. bind looks up each required child by ID and
 * stores it in a public final field. bind can also be called alone on a tree inflated elsewhere.
 * The constructor is private, so instances come only from these static methods, and each field
 * holds a view that bind found.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemCouponViewBinding implements ViewBinding {
  /**
   * The view returned by getRoot; it is the same object passed to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnUse;

  @NonNull
  public final AppCompatCheckBox checkSelect;

  @NonNull
  public final LinearLayout layBackground;

  @NonNull
  public final LinearLayout layLeft;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemCouponViewBinding(@NonNull CardView rootView, @NonNull TextView btnUse,
      @NonNull AppCompatCheckBox checkSelect, @NonNull LinearLayout layBackground,
      @NonNull LinearLayout layLeft, @NonNull TextView tvDescription,
      @NonNull TextView tvEventTime, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.checkSelect = checkSelect;
    this.layBackground = layBackground;
    this.layLeft = layLeft;
    this.tvDescription = tvDescription;
    this.tvEventTime = tvEventTime;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets parent supply layout
    // params while bind still receives the item's own root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_coupon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // holds the ID that failed. Lookups run in field order, so if both tv_price and tv_title are
    // absent, tv_price is the one reported.
    missingId: {
      id = R.id.btn_use;
      TextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.check_select;
      AppCompatCheckBox checkSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkSelect == null) {
        break missingId;
      }

      id = R.id.lay_background;
      LinearLayout layBackground = ViewBindings.findChildViewById(rootView, id);
      if (layBackground == null) {
        break missingId;
      }

      id = R.id.lay_left;
      LinearLayout layLeft = ViewBindings.findChildViewById(rootView, id);
      if (layLeft == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found; a root that is not a CardView
      // throws ClassCastException here.
      return new ItemCouponViewBinding((CardView) rootView, btnUse, checkSelect, layBackground,
          layLeft, tvDescription, tvEventTime, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
