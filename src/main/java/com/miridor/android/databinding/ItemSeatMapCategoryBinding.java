/*
 * Binds the item_seat_map_category layout: a ConstraintLayout root with a border view, a category
 * name TextView, a SuperTextView tag and a plain colour marker View. bind checks the four children
 * in the order border_view, tv_category_name, tv_tag, v_color_marker, and stops at the first
 * absent one. Callers get either a binding whose five fields are all non-null or a
 * NullPointerException naming the missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemSeatMapCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final SuperTextView tvTag;

  @NonNull
  public final View vColorMarker;

  private ItemSeatMapCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View borderView,
      @NonNull TextView tvCategoryName, @NonNull SuperTextView tvTag,
      @NonNull View vColorMarker) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.tvCategoryName = tvCategoryName;
    this.tvTag = tvTag;
    this.vColorMarker = vColorMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatMapCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatMapCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, because with attachToRoot true the inflater returns
    // the parent rather than the inflated root, and bind must receive the root; attachment happens
    // next through addView.
    View root = inflater.inflate(R.layout.item_seat_map_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatMapCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.border_view;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      SuperTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_color_marker;
      View vColorMarker = ViewBindings.findChildViewById(rootView, id);
      if (vColorMarker == null) {
        break missingId;
      }

      return new ItemSeatMapCategoryBinding((ConstraintLayout) rootView, borderView, tvCategoryName,
          tvTag, vColorMarker);
    }
    // getResourceName turns the int id into package, type and entry name, so a missing tv_tag
    // gives a message ending in ":id/tv_tag"; the exception type is NullPointerException, so
    // callers catching it must catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
