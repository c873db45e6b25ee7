/*
 * Binds the views of the activity_hot_tour_list layout: a RelativeLayout root holding a
 * PtrPnFrameLayout and a RecyclerView. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks each child up by id in a fixed order and throws if any is absent, so a returned
 * binding always holds every field non-null.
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

public final class ActivityHotTourListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView rvShowFloorList;

  private ActivityHotTourListBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityHotTourListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotTourListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the inflated root
    // itself as the value handed to bind; when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_hot_tour_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotTourListBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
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

      // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind only
      // accepts a root of this layout's type.
      return new ActivityHotTourListBinding((RelativeLayout) rootView, layRefresh,
          rvShowFloorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
