/*
 * Binds the view_home_hots layout, whose root is a HomeHotsView, to a RecyclerView and a text
 * view. inflate creates the tree and delegates to bind, which checks both ids in order and throws
 * with the name of the first missing id.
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
import com.miridor.home.entrance.HomeHotsView;

/**
 * A view binding for the {@code view_home_hots} layout.
 * The {@link #rvHots} field refers to the {@code R.id.rv_hots} view,
 * and the {@link #tvMoreHots} field refers to the {@code R.id.tv_more_hots} view.
 */
public final class ViewHomeHotsBinding implements ViewBinding {
  /**
   * Set only by the private constructor, which only bind calls, so a binding always wraps a root
   * whose two children were both found.
   */
  private final HomeHotsView rootView;

  @NonNull
  public final RecyclerView rvHots;

  @NonNull
  public final TextView tvMoreHots;

  private ViewHomeHotsBinding(@NonNull HomeHotsView rootView, @NonNull RecyclerView rvHots,
      @NonNull TextView tvMoreHots) {
    this.rootView = rootView;
    this.rvHots = rvHots;
    this.tvMoreHots = tvMoreHots;
  }

  @Override
  @NonNull
  public HomeHotsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly;
    // false leaves the root detached but with layout params from parent.
    View root = inflater.inflate(R.layout.view_home_hots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHotsBinding bind(@NonNull View rootView) {
    int id;
    // A missing rv_hots stops the search with id at R.id.rv_hots, so tv_more_hots is not checked.
    missingId: {
      id = R.id.rv_hots;
      RecyclerView rvHots = ViewBindings.findChildViewById(rootView, id);
      if (rvHots == null) {
        break missingId;
      }

      id = R.id.tv_more_hots;
      TextView tvMoreHots = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHots == null) {
        break missingId;
      }

      return new ViewHomeHotsBinding((HomeHotsView) rootView, rvHots, tvMoreHots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
