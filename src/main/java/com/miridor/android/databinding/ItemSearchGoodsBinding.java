/*
 * Binds the item_search_goods layout to the same six view fields as ItemSearchAllGoodsBinding,
 * with a ConstraintLayout root. inflate builds the tree from R.layout.item_search_goods, adds it
 * to a parent if asked, and hands the root to bind. bind resolves each id in order and either
 * returns a fully populated binding or throws naming the first missing view.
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

public final class ItemSearchGoodsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind's cast requires the root to be a ConstraintLayout and
   * otherwise throws ClassCastException.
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

  private ItemSearchGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPoster,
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
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind works on the layout's own root, while parent can still
    // supply layout params.
    View root = inflater.inflate(R.layout.item_search_goods, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. The view is added before bind runs, so it remains attached
      // even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Setting id before every lookup keeps the failing id available after a break. Example: with
    // iv_poster missing, the first lookup breaks with id equal to R.id.iv_poster, and no later
    // view is checked.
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

      // Reached only after all six lookups returned non-null views.
      return new ItemSearchGoodsBinding((ConstraintLayout) rootView, ivPoster, layoutPrice, tvName,
          tvPrice, tvPriceFlag, tvPriceStart);
    }
    // The resource name, for instance com.miridor.android:id/layout_price, makes the message state
    // which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
