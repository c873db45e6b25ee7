/*
 * Binds the search_result_station layout: a SearchResultStationListView root with one
 * RecyclerView, rv_station_list. Both inflate paths end in bind, which looks up the list and then
 * casts the root. It throws NullPointerException with the resource name if the list is absent.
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
import com.miridor.station.SearchResultStationListView;

public final class SearchResultStationBinding implements ViewBinding {
  @NonNull
  private final SearchResultStationListView rootView;

  @NonNull
  public final RecyclerView rvStationList;

  private SearchResultStationBinding(@NonNull SearchResultStationListView rootView,
      @NonNull RecyclerView rvStationList) {
    this.rootView = rootView;
    this.rvStationList = rvStationList;
  }

  @Override
  @NonNull
  public SearchResultStationListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the container's layout
    // params. Attaching then requires a non-null parent.
    View root = inflater.inflate(R.layout.search_result_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultStationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.rv_station_list;
      // Only the root's descendants are searched for rv_station_list.
      RecyclerView rvStationList = ViewBindings.findChildViewById(rootView, id);
      if (rvStationList == null) {
        break missingId;
      }

      // A root that is not a SearchResultStationListView fails here with ClassCastException, once
      // the list has been found.
      return new SearchResultStationBinding((SearchResultStationListView) rootView, rvStationList);
    }
    // id can only be rv_station_list here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
