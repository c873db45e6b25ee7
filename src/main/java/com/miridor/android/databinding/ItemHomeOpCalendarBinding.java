/*
 * Binds item_home_op_calendar, rooted at a HomeOpCalendarView, exposing an activities FrameLayout
 * and two title TextViews. It follows the same inflate-then-bind path as the activity items.
 * inflate never attaches during inflation, and bind fills every field or throws naming the first
 * missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeOpCalendarView;

public final class ItemHomeOpCalendarBinding implements ViewBinding {
  /**
   * Root typed as the custom view, so callers of getRoot need no cast.
   */
  @NonNull
  private final HomeOpCalendarView rootView;

  @NonNull
  public final FrameLayout activitiesContainer;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSubTitle;

  private ItemHomeOpCalendarBinding(@NonNull HomeOpCalendarView rootView,
      @NonNull FrameLayout activitiesContainer, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.activitiesContainer = activitiesContainer;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public HomeOpCalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOpCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be a real ViewGroup because addView is called on it.
   */
  @NonNull
  public static ItemHomeOpCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_op_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOpCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run activities_container, then tv_main_title, then tv_sub_title; the first null
    // breaks out and the rest are skipped.
    missingId: {
      id = R.id.activities_container;
      FrameLayout activitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitiesContainer == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // A root of another view type throws ClassCastException here, after all three children were
      // found.
      return new ItemHomeOpCalendarBinding((HomeOpCalendarView) rootView, activitiesContainer,
          tvMainTitle, tvSubTitle);
    }
    // getResourceName gives the full package:type/name string for the id that failed, for example
    // tv_main_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
