/*
 * Binds the cell_filter_bar layout, whose LinearLayout root holds one ShowFilterBarView. inflate
 * builds the tree and passes it to bind, which finds view_filter by id or throws a
 * NullPointerException naming the id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.category.view.ShowFilterBarView;

public final class CellFilterBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ShowFilterBarView, so a different view under view_filter fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final ShowFilterBarView viewFilter;

  private CellFilterBarBinding(@NonNull LinearLayout rootView,
      @NonNull ShowFilterBarView viewFilter) {
    this.rootView = rootView;
    this.viewFilter = viewFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root, and attaching happens only in the step
    // below.
    View root = inflater.inflate(R.layout.cell_filter_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFilterBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.view_filter;
      ShowFilterBarView viewFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewFilter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check.
      return new CellFilterBarBinding((LinearLayout) rootView, viewFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
