/*
 * Wraps the item_home_discounts layout: a LinearLayout root with a poster, a name, a low price, an
 * original price and a DiscountView. layoutHot0 is the root view under another name rather than a
 * looked-up child. bind is the single place where instances are built. It checks the five children
 * in order and either returns a binding with all fields set or throws naming the first missing id;
 * both inflate overloads end in bind.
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
import com.miridor.home.entrance.DiscountView;
import com.miridor.lib.view.PosterImageView;

public final class ItemHomeDiscountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PosterImageView ivHotPoster;

  /**
   * Refers to the same object as rootView, so getRoot() == layoutHot0 holds for every instance.
   */
  @NonNull
  public final LinearLayout layoutHot0;

  @NonNull
  public final TextView tvLowPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final DiscountView wvDiscount;

  private ItemHomeDiscountsBinding(@NonNull LinearLayout rootView,
      @NonNull PosterImageView ivHotPoster, @NonNull LinearLayout layoutHot0,
      @NonNull TextView tvLowPrice, @NonNull TextView tvName, @NonNull TextView tvOriginPrice,
      @NonNull DiscountView wvDiscount) {
    this.rootView = rootView;
    this.ivHotPoster = ivHotPoster;
    this.layoutHot0 = layoutHot0;
    this.tvLowPrice = tvLowPrice;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.wvDiscount = wvDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout attributes from the XML are not turned into layout
    // params, so the caller must set them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_discounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDiscountsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_hot_poster;
      PosterImageView ivHotPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivHotPoster == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than found by id, so it can never trigger the
      // missing-view path.
      LinearLayout layoutHot0 = (LinearLayout) rootView;

      id = R.id.tv_low_price;
      TextView tvLowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tv_origin_price is checked after tv_name, so if both were absent the message would name
      // tv_name, the earlier one.
      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.wv_discount;
      DiscountView wvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (wvDiscount == null) {
        break missingId;
      }

      return new ItemHomeDiscountsBinding((LinearLayout) rootView, ivHotPoster, layoutHot0,
          tvLowPrice, tvName, tvOriginPrice, wvDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
