/*
 * Binds the view_home_organizer layout to typed fields. Either inflate method builds the view tree
 * and passes its root to bind. bind looks up the RecyclerView with id rv_organizer and the
 * TextView with id tv_more, casts the root to HomeOrganizerView and stores all three in final
 * fields. Callers then reach the children through rvOrganizer and tvMore, and the root through
 * getRoot, without further lookups.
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
import com.miridor.home.entrance.HomeOrganizerView;

/**
 * Holds the root and its two child views, all fixed at construction. Instances come only from
 * bind, because the constructor is private.
 */
public final class ViewHomeOrganizerBinding implements ViewBinding {
  @NonNull
  private final HomeOrganizerView rootView;

  @NonNull
  public final RecyclerView rvOrganizer;

  @NonNull
  public final TextView tvMore;

  private ViewHomeOrganizerBinding(@NonNull HomeOrganizerView rootView,
      @NonNull RecyclerView rvOrganizer, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rvOrganizer = rvOrganizer;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public HomeOrganizerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeOrganizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeOrganizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to that container;
    // attaching is kept false here and done by addView below. That step needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_organizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root whose class is HomeOrganizerView. Any other root type makes the final cast
   * throw ClassCastException, and only after both child lookups have succeeded.
   */
  @NonNull
  public static ViewHomeOrganizerBinding bind(@NonNull View rootView) {
    // 1. Define the variables to be used when constructing the result object.
    RecyclerView rvOrganizerValue;
    TextView tvMoreValue;

    // 2. Find all of the views, using their IDs; the first missing one is reported by its ID.
    rvOrganizerValue = ViewBindings.findChildViewById(rootView, R.id.rv_organizer);
    if (rvOrganizerValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.rv_organizer)));
    }

    tvMoreValue = ViewBindings.findChildViewById(rootView, R.id.tv_more);
    if (tvMoreValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_more)));
    }

    // 3. Create and return the new, populated results object.
    return new ViewHomeOrganizerBinding((HomeOrganizerView) rootView, rvOrganizerValue, tvMoreValue);
  }
}
