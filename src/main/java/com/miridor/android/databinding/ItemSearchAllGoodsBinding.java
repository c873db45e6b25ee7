/*
 * Binds the item_search_all_goods layout: inflate builds the tree and passes its root to bind.
 * bind finds six descendant views by id (a poster image, a price row and four text views) and
 * stores them in final fields alongside the ConstraintLayout root. Lookups run in field order, and
 * the first missing id ends bind with an exception, so a returned binding has every field set.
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

import com.miridor.android.R;

public final class ItemSearchAllGoodsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to ConstraintLayout, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceFlag;

  @NonNull
  public final TextView tvPriceStart;

  private ItemSearchAllGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPoster,
      @NonNull LinearLayout layoutPrice, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceFlag, @NonNull TextView tvPriceStart) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.layoutPrice = layoutPrice;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceFlag = tvPriceFlag;
    this.tvPriceStart = tvPriceStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout's own root. Attaching, when
    // requested, is done by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_all_goods, parent, false);
    if (attachToParent) {
      // Runs before bind, so the view stays in parent even when bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the first missing view's id. For
    // example, a missing tv_price leaves id equal to R.id.tv_price.
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_flag;
      TextView tvPriceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceFlag == null) {
        break missingId;
      }

      id = R.id.tv_price_start;
      TextView tvPriceStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceStart == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ItemSearchAllGoodsBinding((ConstraintLayout) rootView, ivPoster, layoutPrice,
          tvName, tvPrice, tvPriceFlag, tvPriceStart);
    }
    // The resource name, for example com.miridor.android:id/tv_price, makes the exception message
    // identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
