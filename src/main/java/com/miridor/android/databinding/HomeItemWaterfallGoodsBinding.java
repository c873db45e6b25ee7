/*
 * Binds the home_item_waterfall_goods layout: a ConstraintLayout root holding a rounded poster
 * image, discount and category SuperTextViews, and price and title text views. inflate creates the
 * tree from the resource and gives it to bind, which resolves the five children by ID in field
 * order. It returns a binding only when all five exist; otherwise it throws with the first missing
 * ID.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemWaterfallGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final SuperTextView stvDiscount;

  @NonNull
  public final SuperTextView tvCategory;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and reached only from bind, with every view already checked to be non-null.
   */
  private HomeItemWaterfallGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivPoster, @NonNull SuperTextView stvDiscount,
      @NonNull SuperTextView tvCategory, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.stvDiscount = stvDiscount;
    this.tvCategory = tvCategory;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemWaterfallGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds it to a container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemWaterfallGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside LayoutInflater.inflate would make it return the parent, so attaching is
    // done separately.
    View root = inflater.inflate(R.layout.home_item_waterfall_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemWaterfallGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_poster;
      // A view under iv_poster that is not a RoundedImageView throws ClassCastException at this
      // assignment instead of reaching the throw below.
      RoundedImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.stv_discount;
      SuperTextView stvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (stvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_category;
      SuperTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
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

      // All five lookups passed. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new HomeItemWaterfallGoodsBinding((ConstraintLayout) rootView, ivPoster, stvDiscount,
          tvCategory, tvPrice, tvTitle);
    }
    // For example, if only tv_price is absent, the message ends with
    // com.miridor.android:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
