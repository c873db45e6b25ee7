/*
 * Holds the current-city item layout's root LinearLayout and its two TextViews. They come either
 * from inflating R.layout.item_current_city or from binding an existing tree, and both inflate
 * overloads end in bind.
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

public final class ItemCurrentCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCurrentCity;

  @NonNull
  public final TextView tvCurrentCityPoint;

  private ItemCurrentCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCurrentCity,
      @NonNull TextView tvCurrentCityPoint) {
    this.rootView = rootView;
    this.tvCurrentCity = tvCurrentCity;
    this.tvCurrentCityPoint = tvCurrentCityPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added by hand, so parent only supplies layout params
    // unless attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_current_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentCityBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed. The first null breaks out with id still set to that lookup's ID,
    // and that name goes into the exception. For example, if only the second view is missing,
    // tv_current_city_point is reported.
    missingId: {
      id = R.id.tv_current_city;
      TextView tvCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCity == null) {
        break missingId;
      }

      id = R.id.tv_current_city_point;
      TextView tvCurrentCityPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCityPoint == null) {
        break missingId;
      }

      return new ItemCurrentCityBinding((LinearLayout) rootView, tvCurrentCity, tvCurrentCityPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
