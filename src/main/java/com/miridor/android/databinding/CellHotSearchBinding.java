/*
 * Binds the cell_hot_search layout, whose ConstraintLayout root holds an image and two
 * RecyclerViews, left and right. inflate() builds the tree and passes its root to bind(), which
 * fetches the three children and returns a holder of final references; a missing child ends in
 * NullPointerException.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class CellHotSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHotSearch;

  @NonNull
  public final RecyclerView rvHotSearchListLeft;

  @NonNull
  public final RecyclerView rvHotSearchListRight;

  private CellHotSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHotSearch,
      @NonNull RecyclerView rvHotSearchListLeft, @NonNull RecyclerView rvHotSearchListRight) {
    this.rootView = rootView;
    this.ivHotSearch = ivHotSearch;
    this.rvHotSearchListLeft = rvHotSearchListLeft;
    this.rvHotSearchListRight = rvHotSearchListRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored and no container is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies LayoutParams, and the
    // explicit addView below does the attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHotSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_hot_search;
      ImageView ivHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivHotSearch == null) {
        break missingId;
      }

      id = R.id.rv_hot_search_list_left;
      // Both lists are looked up separately; the holder sets no adapters or layout managers on
      // them, so callers must do that.
      RecyclerView rvHotSearchListLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvHotSearchListLeft == null) {
        break missingId;
      }

      id = R.id.rv_hot_search_list_right;
      RecyclerView rvHotSearchListRight = ViewBindings.findChildViewById(rootView, id);
      if (rvHotSearchListRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CellHotSearchBinding((ConstraintLayout) rootView, ivHotSearch, rvHotSearchListLeft,
          rvHotSearchListRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
