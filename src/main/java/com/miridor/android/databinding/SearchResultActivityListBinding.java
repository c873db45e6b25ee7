/*
 * Binds the search_result_activity_list layout: a SearchResultActivityListView root containing one
 * RecyclerView found by the rv_activity_list ID. The inflate overloads create the tree and hand
 * its root to bind. bind either returns a binding holding both views or throws
 * NullPointerException naming the missing list.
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
import com.miridor.search.SearchResultActivityListView;

public final class SearchResultActivityListBinding implements ViewBinding {
  @NonNull
  private final SearchResultActivityListView rootView;

  @NonNull
  public final RecyclerView rvActivityList;

  private SearchResultActivityListBinding(@NonNull SearchResultActivityListView rootView,
      @NonNull RecyclerView rvActivityList) {
    this.rootView = rootView;
    this.rvActivityList = rvActivityList;
  }

  @Override
  @NonNull
  public SearchResultActivityListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false yields correct layout params without adding the
    // view. The explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_result_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultActivityListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.rv_activity_list;
      // findChildViewById searches the root's children, so the root itself never matches
      // rv_activity_list.
      RecyclerView rvActivityList = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityList == null) {
        break missingId;
      }

      // The root is cast only after the list is found. A root of the wrong class therefore fails
      // with ClassCastException, and only when the child exists.
      return new SearchResultActivityListBinding((SearchResultActivityListView) rootView,
          rvActivityList);
    }
    // Reached only when rv_activity_list was not found; its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
