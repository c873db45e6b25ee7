/*
 * Keeps typed references to the view_seat_map_select_category layout: a ConstraintLayout root and
 * its one SeatMapCategoryFlowLayout child. inflate builds the tree and hands its root to bind,
 * which throws rather than returns when layout_category is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.ticket.view.SeatMapCategoryFlowLayout;

public final class ViewSeatMapSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeatMapCategoryFlowLayout layoutCategory;

  private ViewSeatMapSelectCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeatMapCategoryFlowLayout layoutCategory) {
    this.rootView = rootView;
    this.layoutCategory = layoutCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatMapSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatMapSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies LayoutParams and the inflater returns the layout root. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_seat_map_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatMapSelectCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.layout_category;
      // Assigning to SeatMapCategoryFlowLayout casts the result, so a view of another class under
      // layout_category throws ClassCastException.
      SeatMapCategoryFlowLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      return new ViewSeatMapSelectCategoryBinding((ConstraintLayout) rootView, layoutCategory);
    }
    // Reached only when layout_category is missing; the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
