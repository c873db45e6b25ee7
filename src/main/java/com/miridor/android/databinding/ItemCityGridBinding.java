/*
 * Binds item_city_grid: a LinearLayout root holding a WrapGridView, grid_city, and a title
 * TextView. Either inflate overload produces the view and passes it to bind. bind finds grid_city
 * and then tv_title, building the binding only when both are present.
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
import com.miridor.lib.view.WrapGridView;

public final class ItemCityGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapGridView gridCity;

  @NonNull
  public final TextView tvTitle;

  private ItemCityGridBinding(@NonNull LinearLayout rootView, @NonNull WrapGridView gridCity,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gridCity = gridCity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does it only when asked, and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_city_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityGridBinding bind(@NonNull View rootView) {
    int id;
    // If grid_city is missing, tv_title is never looked up and the message names grid_city. id
    // always holds the most recent lookup.
    missingId: {
      id = R.id.grid_city;
      WrapGridView gridCity = ViewBindings.findChildViewById(rootView, id);
      if (gridCity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new ItemCityGridBinding((LinearLayout) rootView, gridCity, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
