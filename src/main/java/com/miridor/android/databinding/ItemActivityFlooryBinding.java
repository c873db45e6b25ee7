/*
 * Wraps an inflated item_activity_floory layout in final, typed fields for its root
 * ConstraintLayout and the views it looks up by id. Callers either inflate the layout through one
 * of the two inflate overloads or pass an already inflated view to bind. Both paths end in bind,
 * which resolves each id in a fixed order and only then calls the private constructor. A view that
 * cannot be found stops binding with an exception naming its id, so a returned binding always has
 * every field set. The layout_tag child is wrapped in its own ItemActivityTagBinding rather than
 * held as a plain view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.home.entrance.DiscountView;

/**
 * Instances cannot change after construction and can only be obtained through bind, since the
 * constructor is private; implementing ViewBinding lets generic code reach the root through
 * getRoot.
 */
public final class ItemActivityFlooryBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot; bind fills it
   * by casting the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier positions other views through constraints rather than drawing
   * content, yet it still must exist under this id for bind to succeed.
   */
  @NonNull
  public final Barrier barrierPrice;

  @NonNull
  public final SuperTextView btnProxyBuy;

  @NonNull
  public final ConstraintLayout clPriceLayout;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final View emptyBorderLine;

  @NonNull
  public final LinearLayout flooryRightTop;

  @NonNull
  public final ImageView ivFastDeliver;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPosterFloory;

  @NonNull
  public final AppCompatImageView ivProxyBuyIcon;

  @NonNull
  public final ImageView ivSafe;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout layoutCampaigns;

  @NonNull
  public final ConstraintLayout layoutProxyBuy;

  /**
   * Unlike the other fields this holds a nested binding, built by ItemActivityTagBinding.bind from
   * the view found under layout_tag, so that layout's child views are reached through layoutTag's
   * own fields.
   */
  @NonNull
  public final ItemActivityTagBinding layoutTag;

  @NonNull
  public final View lineDesc;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final SuperTextView tvFlooryTag;

  @NonNull
  public final SuperTextView tvHotRank;

  @NonNull
  public final TextView tvLowPriceSuffix;

  @NonNull
  public final TextView tvLowPriceUnit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPinTuanDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AppCompatTextView tvProxyBuyCount;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvShowStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final DiscountView wvDiscount;

  /**
   * Stores each argument unchanged; bind is the only caller and passes only views it has already
   * checked against null, which is what makes the NonNull annotations on the public fields hold.
   */
  private ItemActivityFlooryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPrice, @NonNull SuperTextView btnProxyBuy,
      @NonNull ConstraintLayout clPriceLayout, @NonNull View dividerVertical,
      @NonNull View emptyBorderLine, @NonNull LinearLayout flooryRightTop,
      @NonNull ImageView ivFastDeliver, @NonNull ImageView ivPoster,
      @NonNull ImageView ivPosterFloory, @NonNull AppCompatImageView ivProxyBuyIcon,
      @NonNull ImageView ivSafe, @NonNull ImageView ivVideo, @NonNull LinearLayout layoutCampaigns,
      @NonNull ConstraintLayout layoutProxyBuy, @NonNull ItemActivityTagBinding layoutTag,
      @NonNull View lineDesc, @NonNull TextView tvAddress, @NonNull TextView tvDesc,
      @NonNull SuperTextView tvFlooryTag, @NonNull SuperTextView tvHotRank,
      @NonNull TextView tvLowPriceSuffix, @NonNull TextView tvLowPriceUnit, @NonNull TextView tvName,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPinTuanDesc, @NonNull TextView tvPrice,
      @NonNull AppCompatTextView tvProxyBuyCount, @NonNull TextView tvRank,
      @NonNull TextView tvRankTitle, @NonNull TextView tvShowStatus, @NonNull TextView tvTime,
      @NonNull DiscountView wvDiscount) {
    this.rootView = rootView;
    this.barrierPrice = barrierPrice;
    this.btnProxyBuy = btnProxyBuy;
    this.clPriceLayout = clPriceLayout;
    this.dividerVertical = dividerVertical;
    this.emptyBorderLine = emptyBorderLine;
    this.flooryRightTop = flooryRightTop;
    this.ivFastDeliver = ivFastDeliver;
    this.ivPoster = ivPoster;
    this.ivPosterFloory = ivPosterFloory;
    this.ivProxyBuyIcon = ivProxyBuyIcon;
    this.ivSafe = ivSafe;
    this.ivVideo = ivVideo;
    this.layoutCampaigns = layoutCampaigns;
    this.layoutProxyBuy = layoutProxyBuy;
    this.layoutTag = layoutTag;
    this.lineDesc = lineDesc;
    this.tvAddress = tvAddress;
    this.tvDesc = tvDesc;
    this.tvFlooryTag = tvFlooryTag;
    this.tvHotRank = tvHotRank;
    this.tvLowPriceSuffix = tvLowPriceSuffix;
    this.tvLowPriceUnit = tvLowPriceUnit;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPinTuanDesc = tvPinTuanDesc;
    this.tvPrice = tvPrice;
    this.tvProxyBuyCount = tvProxyBuyCount;
    this.tvRank = tvRank;
    this.tvRankTitle = tvRankTitle;
    this.tvShowStatus = tvShowStatus;
    this.tvTime = tvTime;
    this.wvDiscount = wvDiscount;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view a caller adds to a
   * container or shows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout
   * parameters and the view is left unattached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ItemActivityFlooryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView and a null parent would fail there before bind runs.
   */
  @NonNull
  public static ItemActivityFlooryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching keeps LayoutInflater from returning the parent
    // instead of the new view, while parent is still used to build layout parameters suited to
    // that container.
    View root = inflater.inflate(R.layout.item_activity_floory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required id is missing, the view has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view hierarchy inflated from this layout. The ids are resolved in the order
   * below, and the first one missing stops the search, so a view lacking both tv_name and tv_price
   * is reported only as lacking tv_name.
   */
  @NonNull
  public static ItemActivityFlooryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit: each break jumps past the return to
    // the error code below, where id still holds the id that failed.
    missingId: {
      id = R.id.barrier_price;
      // findChildViewById searches the views under rootView and returns null instead of throwing
      // when nothing matches, which is what each null check below relies on.
      Barrier barrierPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierPrice == null) {
        break missingId;
      }

      id = R.id.btnProxyBuy;
      SuperTextView btnProxyBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnProxyBuy == null) {
        break missingId;
      }

      id = R.id.cl_price_layout;
      ConstraintLayout clPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPriceLayout == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.empty_border_line;
      View emptyBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (emptyBorderLine == null) {
        break missingId;
      }

      id = R.id.floory_right_top;
      LinearLayout flooryRightTop = ViewBindings.findChildViewById(rootView, id);
      if (flooryRightTop == null) {
        break missingId;
      }

      id = R.id.iv_fast_deliver;
      ImageView ivFastDeliver = ViewBindings.findChildViewById(rootView, id);
      if (ivFastDeliver == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_poster_floory;
      ImageView ivPosterFloory = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterFloory == null) {
        break missingId;
      }

      id = R.id.ivProxyBuyIcon;
      AppCompatImageView ivProxyBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProxyBuyIcon == null) {
        break missingId;
      }

      id = R.id.iv_safe;
      ImageView ivSafe = ViewBindings.findChildViewById(rootView, id);
      if (ivSafe == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.layout_campaigns;
      LinearLayout layoutCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (layoutCampaigns == null) {
        break missingId;
      }

      id = R.id.layoutProxyBuy;
      ConstraintLayout layoutProxyBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutProxyBuy == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      View layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining ids are checked, so any exception from
      // it propagates out of this method ahead of a later missing-view error.
      ItemActivityTagBinding binding_layoutTag = ItemActivityTagBinding.bind(layoutTag);

      id = R.id.line_desc;
      View lineDesc = ViewBindings.findChildViewById(rootView, id);
      if (lineDesc == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_floory_tag;
      SuperTextView tvFlooryTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlooryTag == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank;
      SuperTextView tvHotRank = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRank == null) {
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

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_pin_tuan_desc;
      TextView tvPinTuanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTuanDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProxyBuyCount;
      AppCompatTextView tvProxyBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_status;
      TextView tvShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShowStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.wv_discount;
      DiscountView wvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (wvDiscount == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a root of another type
      // would raise ClassCastException here, and only after every lookup had succeeded.
      return new ItemActivityFlooryBinding((ConstraintLayout) rootView, barrierPrice, btnProxyBuy,
          clPriceLayout, dividerVertical, emptyBorderLine, flooryRightTop, ivFastDeliver, ivPoster,
          ivPosterFloory, ivProxyBuyIcon, ivSafe, ivVideo, layoutCampaigns, layoutProxyBuy,
          binding_layoutTag, lineDesc, tvAddress, tvDesc, tvFlooryTag, tvHotRank, tvLowPriceSuffix,
          tvLowPriceUnit, tvName, tvOriginPrice, tvPinTuanDesc, tvPrice, tvProxyBuyCount, tvRank,
          tvRankTitle, tvShowStatus, tvTime, wvDiscount);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so a
    // missing tv_price is reported with a name ending in id/tv_price instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used because a required view resolved to null; a caller that catches
    // it learns only the first missing id, not every one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
