/*
 * Binds the cell_filter_category layout, whose root is a HorizontalScrollView holding a
 * LinearLayout. inflate builds the tree and calls bind, which finds layout_container by id or
 * throws a NullPointerException naming it. Only the two final references are kept.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class CellFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * A HorizontalScrollView accepts only one direct child, so content added to this cell goes into
   * this container and not into the root.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  private CellFilterCategoryBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // Typed as HorizontalScrollView, so scroll position is set on this view, not on the container.
    return rootView;
  }

  @NonNull
  public static CellFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the HorizontalScrollView root reaches bind, not the parent.
    View root = inflater.inflate(R.layout.cell_filter_category, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFilterCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a HorizontalScrollView, or it throws
      // ClassCastException.
      return new CellFilterCategoryBinding((HorizontalScrollView) rootView, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
