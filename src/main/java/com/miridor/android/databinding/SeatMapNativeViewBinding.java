/*
 * Binds the seat_map_native_view layout, which is inflated directly into a caller-supplied parent
 * rather than into a root of its own. inflate adds the layout's views to the parent and binds that
 * parent, so getRoot() returns the parent and mapview is found among its descendants. bind fails
 * with NullPointerException naming mapview if no MapView child has that ID.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.mapbox.mapboxsdk.maps.MapView;

public final class SeatMapNativeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MapView mapview;

  private SeatMapNativeViewBinding(@NonNull View rootView, @NonNull MapView mapview) {
    this.rootView = rootView;
    this.mapview = mapview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists, because the inflated views have no root of their own and
   * must go into a container.
   */
  @NonNull
  public static SeatMapNativeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the content to parent, so
    // parent becomes the root passed to bind.
    inflater.inflate(R.layout.seat_map_native_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SeatMapNativeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.mapview;
      // If parent holds more than one view with the mapview ID, the lookup returns whichever it
      // finds first.
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      // rootView is stored uncast as a View, so any container type is accepted as the root.
      return new SeatMapNativeViewBinding(rootView, mapview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
