/*
 * Binds the gallery detail layout, whose root is a DragDismissLayout containing a
 * PhotoRecyclerView. bind takes flRoot straight from the root and searches only for recycler_view.
 * As a result, getRoot and flRoot refer to one object, and the recycler is the only view that can
 * be reported missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.DragDismissLayout;
import com.obdelia.azeroth.widget.PhotoRecyclerView;
import com.miridor.android.R;

public final class LayoutGalleryDetailBinding implements ViewBinding {
  @NonNull
  private final DragDismissLayout rootView;

  /**
   * Same object as rootView, typed for direct use as the drag-dismiss container.
   */
  @NonNull
  public final DragDismissLayout flRoot;

  @NonNull
  public final PhotoRecyclerView recyclerView;

  private LayoutGalleryDetailBinding(@NonNull DragDismissLayout rootView,
      @NonNull DragDismissLayout flRoot, @NonNull PhotoRecyclerView recyclerView) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public DragDismissLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below so that bind gets the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_gallery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any id
      // lookup happens.
      DragDismissLayout flRoot = (DragDismissLayout) rootView;

      id = R.id.recycler_view;
      PhotoRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutGalleryDetailBinding((DragDismissLayout) rootView, flRoot, recyclerView);
    }
    // Example: a layout without recycler_view makes findChildViewById return null, the block
    // breaks, and the message carries recycler_view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
