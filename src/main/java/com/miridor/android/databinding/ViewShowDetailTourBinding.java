/*
 * Binds the view_show_detail_tour layout, whose root must be a ShowDetailTourView, to typed fields
 * for its list, tour label and shadow view. inflate builds the tree and delegates to bind. bind
 * checks the three children in a fixed order and fails on the first one absent, so a binding never
 * holds a null view.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailTourView;

/** @noinspection ALL*/
public final class ViewShowDetailTourBinding implements ViewBinding {
  /**
   * Returned by getRoot as the custom view type, so callers need no cast.
   */
  @NonNull
  private final ShowDetailTourView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView tvTour;

  @NonNull
  public final View vShadow;

  private ViewShowDetailTourBinding(@NonNull ShowDetailTourView rootView,
      @NonNull RecyclerView recyclerView, @NonNull SuperTextView tvTour, @NonNull View vShadow) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTour = tvTour;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public ShowDetailTourView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if any, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.view_show_detail_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailTourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tour;
      SuperTextView tvTour = ViewBindings.findChildViewById(rootView, id);
      if (tvTour == null) {
        break missingId;
      }

      // vShadow is typed as a plain View, so any view class with this id passes the check.
      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ShowDetailTourView,
      // even when all children were found.
      return new ViewShowDetailTourBinding((ShowDetailTourView) rootView, recyclerView, tvTour,
          vShadow);
    }
    // Reached only by a break: id still holds the failed lookup, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
