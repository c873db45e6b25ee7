/*
 * Binds the home_op_activity_small_item_view layout, a ConstraintLayout holding a poster image, a
 * price icon, a LinearLayout price container and the price text. bind resolves the four ids in a
 * fixed order and builds the binding only when each one resolves. Otherwise it throws, naming the
 * first absent id. Callers reach every view through the final public fields of the single binding
 * made per inflated tree.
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

public final class HomeOpActivitySmallItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPriceIcon;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView tvPrice;

  private HomeOpActivitySmallItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPoster, @NonNull ImageView ivPriceIcon,
      @NonNull LinearLayout layoutPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.ivPriceIcon = ivPriceIcon;
    this.layoutPrice = layoutPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOpActivitySmallItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOpActivitySmallItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without attaching; addView attaches
    // only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_op_activity_small_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOpActivitySmallItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before every lookup, a break leaves the failing id in place; for example,
    // with iv_price_icon missing the message names it, and layout_price and tv_price go unchecked.
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_price_icon;
      ImageView ivPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceIcon == null) {
        break missingId;
      }

      id = R.id.layout_price;
      // The lookup result is assigned to a LinearLayout, so a view of another type under
      // layout_price fails with ClassCastException here.
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new HomeOpActivitySmallItemViewBinding((ConstraintLayout) rootView, ivPoster,
          ivPriceIcon, layoutPrice, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
