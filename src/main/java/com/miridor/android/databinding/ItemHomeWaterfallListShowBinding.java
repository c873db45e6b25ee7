/*
 * Binds the views of one inflated item_home_waterfall_list_show layout to typed final fields, so
 * callers can reach them without repeated lookups. The one-argument inflate delegates to the
 * three-argument inflate. That method inflates the layout, adds it to a parent if asked, and hands
 * the root to bind. bind resolves fourteen required child views in a fixed order and either
 * returns a fully populated instance or throws, so an instance never holds a null field. The root
 * must be a HomeWaterfallListShowView, because bind casts it to that type.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.home.entrance.HomeWaterfallListShowView;

/**
 * The constructor is private, so bind is the only way to build an instance; the fields are public
 * and final, so holders can read them directly but never reassign them.
 */
public final class ItemHomeWaterfallListShowBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot with its concrete type rather than
   * as a plain View.
   */
  @NonNull
  private final HomeWaterfallListShowView rootView;

  @NonNull
  public final SuperTextView btnProxyBuy;

  @NonNull
  public final AppCompatImageView ivProxyBuyIcon;

  @NonNull
  public final ImageView ivShowPoster;

  @NonNull
  public final ImageView ivShowPosterHeaderLabel;

  @NonNull
  public final ConstraintLayout layoutNormalPurchase;

  @NonNull
  public final ConstraintLayout layoutProxyBuy;

  @NonNull
  public final SuperTextView stvDiscountLabel;

  @NonNull
  public final SuperTextView tvBtnBuy;

  @NonNull
  public final TextView tvShowPlace;

  @NonNull
  public final TextView tvShowPosterHeaderRank;

  @NonNull
  public final TextView tvShowPrice;

  @NonNull
  public final TextView tvShowPriceFooter;

  @NonNull
  public final TextView tvShowTimeRange;

  @NonNull
  public final TextView tvShowTitle;

  /**
   * Receives views that bind has already checked for null; many parameters share a type, such as
   * the six TextViews in a row, so swapping two of them would still compile yet wire each field to
   * the wrong view.
   */
  private ItemHomeWaterfallListShowBinding(@NonNull HomeWaterfallListShowView rootView,
      @NonNull SuperTextView btnProxyBuy, @NonNull AppCompatImageView ivProxyBuyIcon,
      @NonNull ImageView ivShowPoster, @NonNull ImageView ivShowPosterHeaderLabel,
      @NonNull ConstraintLayout layoutNormalPurchase, @NonNull ConstraintLayout layoutProxyBuy,
      @NonNull SuperTextView stvDiscountLabel, @NonNull SuperTextView tvBtnBuy,
      @NonNull TextView tvShowPlace, @NonNull TextView tvShowPosterHeaderRank,
      @NonNull TextView tvShowPrice, @NonNull TextView tvShowPriceFooter,
      @NonNull TextView tvShowTimeRange, @NonNull TextView tvShowTitle) {
    this.rootView = rootView;
    this.btnProxyBuy = btnProxyBuy;
    this.ivProxyBuyIcon = ivProxyBuyIcon;
    this.ivShowPoster = ivShowPoster;
    this.ivShowPosterHeaderLabel = ivShowPosterHeaderLabel;
    this.layoutNormalPurchase = layoutNormalPurchase;
    this.layoutProxyBuy = layoutProxyBuy;
    this.stvDiscountLabel = stvDiscountLabel;
    this.tvBtnBuy = tvBtnBuy;
    this.tvShowPlace = tvShowPlace;
    this.tvShowPosterHeaderRank = tvShowPosterHeaderRank;
    this.tvShowPrice = tvShowPrice;
    this.tvShowPriceFooter = tvShowPriceFooter;
    this.tvShowTimeRange = tvShowTimeRange;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public HomeWaterfallListShowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWaterfallListShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWaterfallListShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot so that inflate returns the layout's own root rather than the
    // parent; parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_home_waterfall_list_show, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run under the inflated root, not under parent, so views elsewhere in the parent
    // cannot satisfy them.
    return bind(root);
  }

  @NonNull
  public static ItemHomeWaterfallListShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it holds exactly the id that failed.
      id = R.id.btnProxyBuy;
      SuperTextView btnProxyBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnProxyBuy == null) {
        break missingId;
      }

      id = R.id.ivProxyBuyIcon;
      AppCompatImageView ivProxyBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProxyBuyIcon == null) {
        break missingId;
      }

      id = R.id.iv_show_poster;
      ImageView ivShowPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPoster == null) {
        break missingId;
      }

      id = R.id.iv_show_poster_header_label;
      ImageView ivShowPosterHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPosterHeaderLabel == null) {
        break missingId;
      }

      id = R.id.layoutNormalPurchase;
      ConstraintLayout layoutNormalPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalPurchase == null) {
        break missingId;
      }

      id = R.id.layoutProxyBuy;
      ConstraintLayout layoutProxyBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutProxyBuy == null) {
        break missingId;
      }

      id = R.id.stv_discount_label;
      SuperTextView stvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (stvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_btn_buy;
      SuperTextView tvBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuy == null) {
        break missingId;
      }

      id = R.id.tv_show_place;
      TextView tvShowPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlace == null) {
        break missingId;
      }

      id = R.id.tv_show_poster_header_rank;
      TextView tvShowPosterHeaderRank = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPosterHeaderRank == null) {
        break missingId;
      }

      // For example, if the layout lacks tv_show_price, the first ten lookups succeed, id is left
      // as R.id.tv_show_price, and the exception message ends with that resource's name.
      id = R.id.tv_show_price;
      TextView tvShowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPrice == null) {
        break missingId;
      }

      id = R.id.tv_show_price_footer;
      TextView tvShowPriceFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPriceFooter == null) {
        break missingId;
      }

      id = R.id.tv_show_time_range;
      TextView tvShowTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_show_title;
      TextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      // The cast comes after all the lookups, so a missing child is reported before a wrong root
      // type; a root that is not a HomeWaterfallListShowView fails here with ClassCastException.
      return new ItemHomeWaterfallListShowBinding((HomeWaterfallListShowView) rootView, btnProxyBuy,
          ivProxyBuyIcon, ivShowPoster, ivShowPosterHeaderLabel, layoutNormalPurchase,
          layoutProxyBuy, stvDiscountLabel, tvBtnBuy, tvShowPlace, tvShowPosterHeaderRank,
          tvShowPrice, tvShowPriceFooter, tvShowTimeRange, tvShowTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers can never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
