/*
 * Binds the home_item_waterfall_show layout, a ConstraintLayout root with thirteen required
 * children. They are four ImageViews (including the rounded poster), an order-discount
 * LinearLayout, discount-text and category SuperTextViews, a plain gradient-background View, and
 * text views for gradient number, order-discount amount, price, time and title. inflate builds the
 * tree from the resource and hands it to bind. bind looks up the children by ID in field order and
 * builds the binding only when all thirteen are present. The first absent ID is named in a
 * NullPointerException, and later IDs are never checked.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemWaterfallShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEasyTransferTag;

  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final LinearLayout layoutOrderDiscount;

  @NonNull
  public final SuperTextView stvDiscountText;

  @NonNull
  public final SuperTextView tvCategory;

  @NonNull
  public final TextView tvGradientNumber;

  @NonNull
  public final TextView tvOrderDiscountAmount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is named view but typed ImageView, like viewSalePriceGuarantee;
   * viewGradientBackground is the only child held as a plain View.
   */
  @NonNull
  public final ImageView view7DayPriceGuarantee;

  @NonNull
  public final View viewGradientBackground;

  @NonNull
  public final ImageView viewSalePriceGuarantee;

  /**
   * Private; bind passes the thirteen views in the same order as the fields.
   */
  private HomeItemWaterfallShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEasyTransferTag, @NonNull RoundedImageView ivPoster,
      @NonNull LinearLayout layoutOrderDiscount, @NonNull SuperTextView stvDiscountText,
      @NonNull SuperTextView tvCategory, @NonNull TextView tvGradientNumber,
      @NonNull TextView tvOrderDiscountAmount, @NonNull TextView tvPrice, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull ImageView view7DayPriceGuarantee,
      @NonNull View viewGradientBackground, @NonNull ImageView viewSalePriceGuarantee) {
    this.rootView = rootView;
    this.ivEasyTransferTag = ivEasyTransferTag;
    this.ivPoster = ivPoster;
    this.layoutOrderDiscount = layoutOrderDiscount;
    this.stvDiscountText = stvDiscountText;
    this.tvCategory = tvCategory;
    this.tvGradientNumber = tvGradientNumber;
    this.tvOrderDiscountAmount = tvOrderDiscountAmount;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.view7DayPriceGuarantee = view7DayPriceGuarantee;
    this.viewGradientBackground = viewGradientBackground;
    this.viewSalePriceGuarantee = viewSalePriceGuarantee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemWaterfallShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to resolve its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemWaterfallShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; with true, LayoutInflater.inflate
    // would return the parent.
    View root = inflater.inflate(R.layout.home_item_waterfall_show, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemWaterfallShowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first. A null result breaks to the throw, which reads id to name the
    // failure.
    missingId: {
      id = R.id.iv_easy_transfer_tag;
      ImageView ivEasyTransferTag = ViewBindings.findChildViewById(rootView, id);
      if (ivEasyTransferTag == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      // A view under iv_poster that is not a RoundedImageView throws ClassCastException at this
      // assignment, not the missing-view exception.
      RoundedImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layout_order_discount;
      LinearLayout layoutOrderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDiscount == null) {
        break missingId;
      }

      id = R.id.stv_discount_text;
      SuperTextView stvDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (stvDiscountText == null) {
        break missingId;
      }

      id = R.id.tv_category;
      SuperTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_gradient_number;
      TextView tvGradientNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGradientNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_discount_amount;
      TextView tvOrderDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_7_day_price_guarantee;
      // This lookup is checked like the rest: all thirteen children are required, and none is
      // optional.
      ImageView view7DayPriceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (view7DayPriceGuarantee == null) {
        break missingId;
      }

      id = R.id.view_gradient_background;
      View viewGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientBackground == null) {
        break missingId;
      }

      id = R.id.view_sale_price_guarantee;
      ImageView viewSalePriceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (viewSalePriceGuarantee == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null; the cast requires a
      // ConstraintLayout root.
      return new HomeItemWaterfallShowBinding((ConstraintLayout) rootView, ivEasyTransferTag,
          ivPoster, layoutOrderDiscount, stvDiscountText, tvCategory, tvGradientNumber,
          tvOrderDiscountAmount, tvPrice, tvTime, tvTitle, view7DayPriceGuarantee,
          viewGradientBackground, viewSalePriceGuarantee);
    }
    // If, say, only tv_time is absent, this gives com.miridor.android:id/tv_time, and the views
    // after it in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
