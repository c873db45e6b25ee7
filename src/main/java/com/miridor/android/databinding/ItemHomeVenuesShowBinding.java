/*
 * Binds the item_home_venues_show layout to typed fields: a LinearLayout root with a poster, money
 * icon, name, low price, tag and a DiscountView. inflate creates the view and hands it to bind,
 * which checks six children by id and builds the binding only when all exist. layoutContent is not
 * looked up at all: it is the root itself, so the binding holds the same LinearLayout twice, once
 * as rootView and once as layoutContent.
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

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.home.entrance.DiscountView;
import com.miridor.lib.view.PosterImageView;

/**
 * A view binding class for the view declared in R.layout.item_home_venues_show
 */
public final class ItemHomeVenuesShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ViewBinding.iv_money in R.layout.item_home_venues_show
   */
  @NonNull
  public final ImageView ivMoney;

  /**
   * ViewBinding.iv_poster in R.layout.item_home_venues_show
   */
  @NonNull
  public final PosterImageView ivPoster;

  /**
   * ViewBinding.layout_content in R.layout.item_home_venues_show
   */
  @NonNull
  public final LinearLayout layoutContent;

  /**
   * ViewBinding.tv_low_price in R.layout.item_home_venues_show
   */
  @NonNull
  public final TextView tvLowPrice;

  /**
   * ViewBinding.tv_name in R.layout.item_home_venues_show
   */
  @NonNull
  public final TextView tvName;

  /**
   * ViewBinding.tv_tag in R.layout.item_home_venues_show
   */
  @NonNull
  public final SuperTextView tvTag;

  /**
   * ViewBinding.wv_discount in R.layout.item_home_venues_show
   */
  @NonNull
  public final DiscountView wvDiscount;

  private ItemHomeVenuesShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMoney,
      @NonNull PosterImageView ivPoster, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvLowPrice, @NonNull TextView tvName, @NonNull SuperTextView tvTag,
      @NonNull DiscountView wvDiscount) {
    this.rootView = rootView;
    this.ivMoney = ivMoney;
    this.ivPoster = ivPoster;
    this.layoutContent = layoutContent;
    this.tvLowPrice = tvLowPrice;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.wvDiscount = wvDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVenuesShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVenuesShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The parent only supplies layout params, and addView below
    // attaches when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_venues_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVenuesShowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The id is written before each lookup, so on a break it names the missing child. With
    // iv_poster absent, id is R.id.iv_poster.
    missingId: {
      id = R.id.iv_money;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      PosterImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // layoutContent is the root view itself, so it is taken by cast instead of a lookup. id is
      // not changed here and this step cannot break out of the block, but it throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutContent = (LinearLayout) rootView;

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

      id = R.id.tv_tag;
      SuperTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.wv_discount;
      // The found view is assigned as DiscountView, so a view of another class under wv_discount
      // throws ClassCastException here rather than breaking.
      DiscountView wvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (wvDiscount == null) {
        break missingId;
      }

      return new ItemHomeVenuesShowBinding((LinearLayout) rootView, ivMoney, ivPoster,
          layoutContent, tvLowPrice, tvName, tvTag, wvDiscount);
    }
    // Turns the numeric id into its resource name for the message, e.g. one ending in
    // id/iv_poster.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
