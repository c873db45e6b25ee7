/*
 * Binds the venue_header layout: a LinearLayout root with two LinearLayouts, an avatar ImageView
 * inside a FrameLayout container, and a VenueInfoView. The inflate overloads inflate the layout
 * and call bind, which fetches the five children by id in sequence. It builds the holder only when
 * none is missing; a missing child aborts binding with a NullPointerException carrying that id's
 * resource name.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.venue.VenueInfoView;

public final class VenueHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout defaultImage;

  @NonNull
  public final LinearLayout noResult;

  @NonNull
  public final ImageView venueAvatar;

  @NonNull
  public final FrameLayout venueAvatarContainer;

  @NonNull
  public final VenueInfoView venueInfoContainer;

  private VenueHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout defaultImage,
      @NonNull LinearLayout noResult, @NonNull ImageView venueAvatar,
      @NonNull FrameLayout venueAvatarContainer, @NonNull VenueInfoView venueInfoContainer) {
    this.rootView = rootView;
    this.defaultImage = defaultImage;
    this.noResult = noResult;
    this.venueAvatar = venueAvatar;
    this.venueAvatarContainer = venueAvatarContainer;
    this.venueInfoContainer = venueInfoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens by addView below, so
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.venue_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenueHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.default_image;
      LinearLayout defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.no_result;
      LinearLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.venue_avatar;
      ImageView venueAvatar = ViewBindings.findChildViewById(rootView, id);
      if (venueAvatar == null) {
        break missingId;
      }

      // Checked after venue_avatar, so if both the avatar and its container are missing, the
      // message names venue_avatar.
      id = R.id.venue_avatar_container;
      FrameLayout venueAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (venueAvatarContainer == null) {
        break missingId;
      }

      id = R.id.venue_info_container;
      // The generic lookup result is cast to VenueInfoView on assignment, so a view with this id
      // but of another class makes bind throw ClassCastException.
      VenueInfoView venueInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (venueInfoContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new VenueHeaderBinding((LinearLayout) rootView, defaultImage, noResult, venueAvatar,
          venueAvatarContainer, venueInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
