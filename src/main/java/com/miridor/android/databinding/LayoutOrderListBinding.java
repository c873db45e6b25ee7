/*
 * Binds the order list layout: a FrameLayout root holding a pull-to-refresh container and a
 * RecyclerView. inflate builds the layout and passes it to bind, which casts the root. bind then
 * looks up the two children by id and throws with the name of the first one missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class LayoutOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout layContent;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutOrderListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layContent,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.layRefresh = layRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first and does no lookup, so id is first assigned at lay_refresh. Every
      // break therefore leaves id set to a real lookup.
      FrameLayout layContent = (FrameLayout) rootView;

      id = R.id.lay_refresh;
      PtrPnFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      // Example: if lay_refresh is present but recycler_view is absent, id is R.id.recycler_view
      // at the break, and the message names that id.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutOrderListBinding((FrameLayout) rootView, layContent, layRefresh,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
