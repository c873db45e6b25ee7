/*
 * Keeps typed references to the view_seattable_area layout: a LinearLayout root, a nested
 * LinearLayout, a MaxHeightRecyclerView and a TextView. inflate builds the tree and delegates to
 * bind. bind resolves each child by id and constructs the binding only when all three exist.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.MaxHeightRecyclerView;
import com.miridor.android.R;

public final class ViewSeattableAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutArea;

  @NonNull
  public final MaxHeightRecyclerView rvAreaList;

  @NonNull
  public final TextView tvArea;

  private ViewSeattableAreaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutArea, @NonNull MaxHeightRecyclerView rvAreaList,
      @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.layoutArea = layoutArea;
    this.rvAreaList = rvAreaList;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeattableAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeattableAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies LayoutParams, so root is the layout's own root view.
    // Attachment, when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_seattable_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeattableAreaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.layout_area;
      // layoutArea comes from findChildViewById, which searches below the root, so it is a
      // different LinearLayout from the root itself.
      LinearLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.rv_area_list;
      // The MaxHeightRecyclerView type casts the result, so any view not of that class under
      // rv_area_list fails with ClassCastException.
      MaxHeightRecyclerView rvAreaList = ViewBindings.findChildViewById(rootView, id);
      if (rvAreaList == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      return new ViewSeattableAreaBinding((LinearLayout) rootView, layoutArea, rvAreaList, tvArea);
    }
    // If layout_area is found but rv_area_list is not, tv_area is never looked up and the message
    // names rv_area_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
