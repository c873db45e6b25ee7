/*
 * Binds the search_result_recommend_activity_list layout, whose root is a
 * SearchRecommendActivityListView, to its one RecyclerView, rv_activity_list. The inflate
 * overloads inflate and then delegate to bind. bind produces the binding when the list exists and
 * throws NullPointerException naming it when it does not. The ID is shared with
 * SearchResultActivityListBinding, but each lookup is confined to its own root.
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
import com.miridor.search.SearchRecommendActivityListView;

public final class SearchResultRecommendActivityListBinding implements ViewBinding {
  @NonNull
  private final SearchRecommendActivityListView rootView;

  @NonNull
  public final RecyclerView rvActivityList;

  private SearchResultRecommendActivityListBinding(
      @NonNull SearchRecommendActivityListView rootView, @NonNull RecyclerView rvActivityList) {
    this.rootView = rootView;
    this.rvActivityList = rvActivityList;
  }

  @Override
  @NonNull
  public SearchRecommendActivityListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultRecommendActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultRecommendActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached. Passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.search_result_recommend_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultRecommendActivityListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.rv_activity_list;
      // Because the search is scoped to this root, another layout using rv_activity_list elsewhere
      // in the window does not interfere.
      RecyclerView rvActivityList = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityList == null) {
        break missingId;
      }

      // The root type differs from the binding's class name. A root of any other class throws
      // ClassCastException here, after the list is found.
      return new SearchResultRecommendActivityListBinding((SearchRecommendActivityListView) rootView,
          rvActivityList);
    }
    // Reached only on a missing rv_activity_list, whose resource name is built into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
