/*
 * Binds the venue_info_view layout: a LinearLayout root holding info and navigation rows, park and
 * transport LinearLayouts, an arrow ImageView, and name, description and info TextViews. The
 * inflate overloads create the tree and hand it to bind, and callers that already have an inflated
 * view can use bind alone. bind resolves eight children by id in a fixed order and builds the
 * holder only when each is found. Otherwise it throws, naming the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class VenueInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoArr;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final LinearLayout llVenueNav;

  @NonNull
  public final LinearLayout parkButton;

  @NonNull
  public final LinearLayout transportButton;

  @NonNull
  public final TextView tvVenueDesc;

  @NonNull
  public final TextView tvVenueName;

  /**
   * Only stores references; the non-null checks happen in bind before this is called.
   */
  private VenueInfoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoArr,
      @NonNull TextView infoText, @NonNull LinearLayout infoView,
      @NonNull LinearLayout llVenueNav, @NonNull LinearLayout parkButton,
      @NonNull LinearLayout transportButton, @NonNull TextView tvVenueDesc,
      @NonNull TextView tvVenueName) {
    this.rootView = rootView;
    this.infoArr = infoArr;
    this.infoText = infoText;
    this.infoView = infoView;
    this.llVenueNav = llVenueNav;
    this.parkButton = parkButton;
    this.transportButton = transportButton;
    this.tvVenueDesc = tvVenueDesc;
    this.tvVenueName = tvVenueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenueInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the view is created without parent-derived layout
    // parameters and is not placed in any hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenueInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.venue_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenueInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.info_arr;
      ImageView infoArr = ViewBindings.findChildViewById(rootView, id);
      if (infoArr == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_view;
      LinearLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.ll_venue_nav;
      LinearLayout llVenueNav = ViewBindings.findChildViewById(rootView, id);
      if (llVenueNav == null) {
        break missingId;
      }

      id = R.id.park_button;
      LinearLayout parkButton = ViewBindings.findChildViewById(rootView, id);
      if (parkButton == null) {
        break missingId;
      }

      id = R.id.transport_button;
      LinearLayout transportButton = ViewBindings.findChildViewById(rootView, id);
      if (transportButton == null) {
        break missingId;
      }

      id = R.id.tv_venue_desc;
      TextView tvVenueDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVenueDesc == null) {
        break missingId;
      }

      // tv_venue_name is checked last: if only it is missing, all seven earlier lookups run before
      // the break, and the message names tv_venue_name.
      id = R.id.tv_venue_name;
      TextView tvVenueName = ViewBindings.findChildViewById(rootView, id);
      if (tvVenueName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new VenueInfoViewBinding((LinearLayout) rootView, infoArr, infoText, infoView,
          llVenueNav, parkButton, transportButton, tvVenueDesc, tvVenueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
