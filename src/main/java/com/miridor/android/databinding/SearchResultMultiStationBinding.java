/*
 * Binds the search_result_multi_station layout: its SearchResultMultiStationView root and the
 * single RecyclerView with ID rv_station_list. The inflate overloads produce the view tree and
 * call bind. bind returns the binding only if that list is present, and otherwise throws
 * NullPointerException with the list's resource name.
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
import com.miridor.search.SearchResultMultiStationView;

public final class SearchResultMultiStationBinding implements ViewBinding {
  @NonNull
  private final SearchResultMultiStationView rootView;

  @NonNull
  public final RecyclerView rvStationList;

  private SearchResultMultiStationBinding(@NonNull SearchResultMultiStationView rootView,
      @NonNull RecyclerView rvStationList) {
    this.rootView = rootView;
    this.rvStationList = rvStationList;
  }

  @Override
  @NonNull
  public SearchResultMultiStationView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultMultiStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultMultiStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent even when not attaching. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.search_result_multi_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultMultiStationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.rv_station_list;
      // The search covers only the root's descendants, not the root view itself.
      RecyclerView rvStationList = ViewBindings.findChildViewById(rootView, id);
      if (rvStationList == null) {
        break missingId;
      }

      // The cast runs after the lookup succeeds, so a wrong root class throws ClassCastException
      // here rather than at the start of bind.
      return new SearchResultMultiStationBinding((SearchResultMultiStationView) rootView,
          rvStationList);
    }
    // Only the failed rv_station_list lookup reaches here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
