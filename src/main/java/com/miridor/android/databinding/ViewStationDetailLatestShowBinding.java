/*
 * Gives typed access to the view_station_detail_latest_show layout, whose
 * StationDetailLatestShowListView root holds a RecyclerView and an empty-state card bound through
 * its own binding. inflate creates the layout, optionally adds it to a parent, and then calls
 * bind. bind resolves the empty view first and the list second, and throws a NullPointerException
 * naming the first id it cannot find.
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
import com.miridor.station.StationDetailLatestShowListView;

public final class ViewStationDetailLatestShowBinding implements ViewBinding {
  @NonNull
  private final StationDetailLatestShowListView rootView;

  @NonNull
  public final ViewStationDetailLatestShowEmptyBinding emptyView;

  @NonNull
  public final RecyclerView rvLatestShow;

  private ViewStationDetailLatestShowBinding(@NonNull StationDetailLatestShowListView rootView,
      @NonNull ViewStationDetailLatestShowEmptyBinding emptyView,
      @NonNull RecyclerView rvLatestShow) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvLatestShow = rvLatestShow;
  }

  @Override
  @NonNull
  public StationDetailLatestShowListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStationDetailLatestShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStationDetailLatestShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params; if
    // attachToParent is true, a null parent throws in addView.
    View root = inflater.inflate(R.layout.view_station_detail_latest_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStationDetailLatestShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind checks the card's avatar, description and name views, so a gap there
      // appears as that layout's missing id before rv_latest_show is ever checked.
      ViewStationDetailLatestShowEmptyBinding binding_emptyView = ViewStationDetailLatestShowEmptyBinding.bind(emptyView);

      id = R.id.rv_latest_show;
      RecyclerView rvLatestShow = ViewBindings.findChildViewById(rootView, id);
      if (rvLatestShow == null) {
        break missingId;
      }

      // The root must be a StationDetailLatestShowListView, or this cast throws
      // ClassCastException.
      return new ViewStationDetailLatestShowBinding((StationDetailLatestShowListView) rootView,
          binding_emptyView, rvLatestShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
