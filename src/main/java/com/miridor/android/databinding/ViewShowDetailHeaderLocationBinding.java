/*
 * Binds the view_show_detail_header_location layout, whose root is a plain ConstraintLayout, to an
 * image view and three text views for time, location and address. getRoot returns the root typed
 * as ConstraintLayout. bind checks btnShowLocation, tvShowAddress, tvShowLocation and tvShowTime
 * in that order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewShowDetailHeaderLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the layout's btnShowLocation view must be that class or a
   * subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnShowLocation;

  @NonNull
  public final AppCompatTextView tvShowAddress;

  @NonNull
  public final AppCompatTextView tvShowLocation;

  @NonNull
  public final AppCompatTextView tvShowTime;

  private ViewShowDetailHeaderLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnShowLocation, @NonNull AppCompatTextView tvShowAddress,
      @NonNull AppCompatTextView tvShowLocation, @NonNull AppCompatTextView tvShowTime) {
    this.rootView = rootView;
    this.btnShowLocation = btnShowLocation;
    this.tvShowAddress = tvShowAddress;
    this.tvShowLocation = tvShowLocation;
    this.tvShowTime = tvShowTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailHeaderLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailHeaderLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only lending layout params; when attachToParent is true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_show_detail_header_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailHeaderLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both btnShowLocation and tvShowTime are
      // missing, the message names btnShowLocation.
      id = R.id.btnShowLocation;
      AppCompatImageView btnShowLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnShowLocation == null) {
        break missingId;
      }

      id = R.id.tvShowAddress;
      AppCompatTextView tvShowAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAddress == null) {
        break missingId;
      }

      id = R.id.tvShowLocation;
      AppCompatTextView tvShowLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLocation == null) {
        break missingId;
      }

      id = R.id.tvShowTime;
      AppCompatTextView tvShowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTime == null) {
        break missingId;
      }

      // The cast accepts any ConstraintLayout, including a subclass, and throws a
      // ClassCastException for any other root type.
      return new ViewShowDetailHeaderLocationBinding((ConstraintLayout) rootView, btnShowLocation,
          tvShowAddress, tvShowLocation, tvShowTime);
    }
    // id holds the last id tried, so the message names the failed lookup; for example, tvShowTime
    // when the first three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
