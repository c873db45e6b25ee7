/*
 * Binds the view_home_icon layout, whose root is a HomeIconView, to a FrameLayout, a plain View
 * and a RecyclerView. inflate creates the tree and delegates to bind, which finds the three ids in
 * order and throws with the name of the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeIconView;

/**
 * A view binding for the {@code view_home_icon} layout.
 * The {@link #flIndicator} field refers to the {@code R.id.fl_indicator} view,
 * the {@link #flIndicatorProgress} field refers to the {@code R.id.fl_indicator_progress} view,
 * and the {@link #rvIcons} field refers to the {@code R.id.rv_icons} view.
 */
public final class ViewHomeIconBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to HomeIconView.
   */
  private final HomeIconView rootView;

  @NonNull
  public final FrameLayout flIndicator;

  /**
   * Typed as plain View, so a widget of any class under fl_indicator_progress satisfies bind; only
   * its presence is checked.
   */
  @NonNull
  public final View flIndicatorProgress;

  @NonNull
  public final RecyclerView rvIcons;

  private ViewHomeIconBinding(@NonNull HomeIconView rootView, @NonNull FrameLayout flIndicator,
      @NonNull View flIndicatorProgress, @NonNull RecyclerView rvIcons) {
    this.rootView = rootView;
    this.flIndicator = flIndicator;
    this.flIndicatorProgress = flIndicatorProgress;
    this.rvIcons = rvIcons;
  }

  @Override
  @NonNull
  public HomeIconView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent when one is given; attaching happens only through
    // addView below.
    View root = inflater.inflate(R.layout.view_home_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fl_indicator, fl_indicator_progress, rv_icons; with only the first present, id
    // is left at R.id.fl_indicator_progress and rv_icons is skipped.
    missingId: {
      id = R.id.fl_indicator;
      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.fl_indicator_progress;
      View flIndicatorProgress = ViewBindings.findChildViewById(rootView, id);
      if (flIndicatorProgress == null) {
        break missingId;
      }

      id = R.id.rv_icons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a HomeIconView.
      return new ViewHomeIconBinding((HomeIconView) rootView, flIndicator, flIndicatorProgress,
          rvIcons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
