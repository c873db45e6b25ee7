/*
 * Wraps the activity_show_floor_list layout in an object with typed fields. inflate builds the
 * views and passes the root to bind. bind finds two required children under a RelativeLayout root:
 * a PtrPnFrameLayout and a RecyclerView. Missing children end in a NullPointerException naming the
 * first one not found.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class ActivityShowFloorListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView rvShowFloorList;

  /**
   * The constructor is private, so instances come only from bind once both lookups succeed.
   */
  private ActivityShowFloorListBinding(@NonNull RelativeLayout rootView,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull RecyclerView rvShowFloorList) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.rvShowFloorList = rvShowFloorList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowFloorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowFloorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root matching layout params without attaching
    // it. The addView below attaches it, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_show_floor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowFloorListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // lay_refresh is checked before rv_show_floor_list. If both are absent, the message names
    // lay_refresh alone.
    missingId: {
      id = R.id.lay_refresh;
      PtrPnFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.rv_show_floor_list;
      RecyclerView rvShowFloorList = ViewBindings.findChildViewById(rootView, id);
      if (rvShowFloorList == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only when both children exist.
      return new ActivityShowFloorListBinding((RelativeLayout) rootView, layRefresh, rvShowFloorList);
    }
    // getResourceName turns the failed id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
