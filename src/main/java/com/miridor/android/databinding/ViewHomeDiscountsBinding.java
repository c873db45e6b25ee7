/*
 * Binds the view_home_discounts layout, whose root is a HomeDiscountsView, to typed references to
 * its children. Both inflate overloads end in bind, which looks up each required child by id and
 * either builds the binding or throws naming the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeDiscountsView;

/**
 * A view binding for the {@code view_home_discounts} layout.
 * The {@link #rvDiscounts} field refers to the {@code R.id.rv_discounts} view,
 * and the {@link #tvMoreDiscounts} field refers to the {@code R.id.tv_more_discounts} view.
 */
public final class ViewHomeDiscountsBinding implements ViewBinding {
  /**
   * Typed as HomeDiscountsView because bind casts the root to it, so getRoot can return the custom
   * type directly.
   */
  private final HomeDiscountsView rootView;

  @NonNull
  public final RecyclerView rvDiscounts;

  @NonNull
  public final TextView tvMoreDiscounts;

  private ViewHomeDiscountsBinding(@NonNull HomeDiscountsView rootView,
      @NonNull RecyclerView rvDiscounts, @NonNull TextView tvMoreDiscounts) {
    this.rootView = rootView;
    this.rvDiscounts = rvDiscounts;
    this.tvMoreDiscounts = tvMoreDiscounts;
  }

  @Override
  @NonNull
  public HomeDiscountsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here, so parent only supplies layout params; attaching is
    // done below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_discounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeDiscountsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id holds the missing one; for example, a
    // layout with rv_discounts but no tv_more_discounts leaves id as R.id.tv_more_discounts.
    missingId: {
      id = R.id.rv_discounts;
      RecyclerView rvDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscounts == null) {
        break missingId;
      }

      id = R.id.tv_more_discounts;
      TextView tvMoreDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDiscounts == null) {
        break missingId;
      }

      return new ViewHomeDiscountsBinding((HomeDiscountsView) rootView, rvDiscounts,
          tvMoreDiscounts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
