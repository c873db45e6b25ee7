/*
 * Binds the item_home_show_list_discount layout, a LinearLayout row with poster, name, price
 * parts, a proxy-buy icon, a sold-out label and a DiscountView, to typed fields. inflate creates
 * the view tree from that layout and passes the root to bind. bind resolves nine children by id in
 * field order, reuses the root as layoutContent, and builds the binding only when every lookup
 * succeeds. When a lookup fails, a NullPointerException names the missing id. The price appears as
 * three separate text views: the value, a unit and a suffix. Callers set each part independently
 * through the public fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.DiscountView;

public final class ItemHomeShowListDiscountBinding implements ViewBinding {
  /**
   * Private root; layoutContent refers to this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPriceLayout;

  @NonNull
  public final ImageView ivPoster;

  /**
   * Typed as AppCompatImageView, so the view with id ivProxyBuyIcon in the layout must be one.
   */
  @NonNull
  public final AppCompatImageView ivProxyBuyIcon;

  /**
   * Not looked up by id: bind stores the root view here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvLowPrice;

  @NonNull
  public final TextView tvLowPriceSuffix;

  @NonNull
  public final TextView tvLowPriceUnit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSoldOut;

  /**
   * Holds the custom DiscountView under id wv_discount; its behavior lives in that class.
   */
  @NonNull
  public final DiscountView wvDiscount;

  private ItemHomeShowListDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPriceLayout, @NonNull ImageView ivPoster,
      @NonNull AppCompatImageView ivProxyBuyIcon, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvLowPrice, @NonNull TextView tvLowPriceSuffix,
      @NonNull TextView tvLowPriceUnit, @NonNull TextView tvName, @NonNull TextView tvSoldOut,
      @NonNull DiscountView wvDiscount) {
    this.rootView = rootView;
    this.clPriceLayout = clPriceLayout;
    this.ivPoster = ivPoster;
    this.ivProxyBuyIcon = ivProxyBuyIcon;
    this.layoutContent = layoutContent;
    this.tvLowPrice = tvLowPrice;
    this.tvLowPriceSuffix = tvLowPriceSuffix;
    this.tvLowPriceUnit = tvLowPriceUnit;
    this.tvName = tvName;
    this.tvSoldOut = tvSoldOut;
    this.wvDiscount = wvDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeShowListDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeShowListDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent true with a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.item_home_show_list_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeShowListDiscountBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Order is cl_price_layout, iv_poster, ivProxyBuyIcon, tv_low_price, tv_low_price_suffix,
    // tv_low_price_unit, tv_name, tv_sold_out, wv_discount. For example, if the unit and the
    // discount view are both missing, only tv_low_price_unit is reported.
    missingId: {
      id = R.id.cl_price_layout;
      ConstraintLayout clPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPriceLayout == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it, so it must be referenced
      // exactly as R.id.ivProxyBuyIcon.
      id = R.id.ivProxyBuyIcon;
      AppCompatImageView ivProxyBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProxyBuyIcon == null) {
        break missingId;
      }

      // The root is cast, not searched, so this step never leads to the exception; the cast
      // requires a LinearLayout root.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.tv_low_price;
      TextView tvLowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPrice == null) {
        break missingId;
      }

      id = R.id.tv_low_price_suffix;
      TextView tvLowPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_low_price_unit;
      TextView tvLowPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.wv_discount;
      // The final check; reaching the constructor below requires all nine lookups to have returned
      // non-null.
      DiscountView wvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (wvDiscount == null) {
        break missingId;
      }

      // The root is passed both as rootView and as layoutContent.
      return new ItemHomeShowListDiscountBinding((LinearLayout) rootView, clPriceLayout, ivPoster,
          ivProxyBuyIcon, layoutContent, tvLowPrice, tvLowPriceSuffix, tvLowPriceUnit, tvName,
          tvSoldOut, wvDiscount);
    }
    // Resolves the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
