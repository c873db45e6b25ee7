/*
 * Binds view_show_detail_relative, exposing its RecyclerView and a line view alongside the root as
 * a ShowDetailRelativeView. inflate creates the tree and passes it to bind, which requires both
 * children and otherwise throws a NullPointerException naming the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailRelativeView;

public final class ViewShowDetailRelativeBinding implements ViewBinding {
  @NonNull
  private final ShowDetailRelativeView rootView;

  /**
   * Exposed exactly as found; this binding does not configure the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View vLine;

  private ViewShowDetailRelativeBinding(@NonNull ShowDetailRelativeView rootView,
      @NonNull RecyclerView recyclerView, @NonNull View vLine) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ShowDetailRelativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; adding it to parent follows only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_show_detail_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailRelativeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // recycler_view is searched before v_line, so when both are missing the error names
    // recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast to ShowDetailRelativeView happens last, after both lookups succeed.
      return new ViewShowDetailRelativeBinding((ShowDetailRelativeView) rootView, recyclerView,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
