/*
 * Binds the item_seatmap_price_tag layout: a LinearLayout root holding a RoundedImageView and a
 * TextView for the price tag. bind resolves iv_price_tag then tv_price_tag and builds the binding
 * only when both exist; otherwise it throws a NullPointerException naming the first missing id.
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

public final class ItemSeatmapPriceTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPriceTag;

  @NonNull
  public final TextView tvPriceTag;

  private ItemSeatmapPriceTagBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPriceTag, @NonNull TextView tvPriceTag) {
    this.rootView = rootView;
    this.ivPriceTag = ivPriceTag;
    this.tvPriceTag = tvPriceTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatmapPriceTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root stays unattached and has no parent to
    // size its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatmapPriceTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_seatmap_price_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatmapPriceTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The label lets each failed check jump straight past the constructor call to the error path;
    // leaving the block is only possible through break, because the block ends in a return.
    missingId: {
      id = R.id.iv_price_tag;
      RoundedImageView ivPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      return new ItemSeatmapPriceTagBinding((LinearLayout) rootView, ivPriceTag, tvPriceTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
