/*
 * Binds view_station_detail_actor_info, whose root is a StationDetailActorInfoView, to its avatar
 * image, name and description texts and follow button. Both inflate overloads lead to bind. bind
 * searches the four children in the order avatar, description, follow, name and stops at the first
 * one absent. Each field is final and non-null once the binding exists.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.station.StationDetailActorInfoView;

/** @noinspection ALL*/
public final class ViewStationDetailActorInfoBinding implements ViewBinding {
  @NonNull
  private final StationDetailActorInfoView rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * A SuperTextView rather than an AppCompat view, so the lookup for tv_follow must find that
   * class.
   */
  @NonNull
  public final SuperTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvName;

  private ViewStationDetailActorInfoBinding(@NonNull StationDetailActorInfoView rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView tvDesc,
      @NonNull SuperTextView tvFollow, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public StationDetailActorInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStationDetailActorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent; the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStationDetailActorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_station_detail_actor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStationDetailActorInfoBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow the field order, with name last, so a layout lacking both description and name
    // reports tv_desc.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      SuperTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewStationDetailActorInfoBinding((StationDetailActorInfoView) rootView, ivAvatar,
          tvDesc, tvFollow, tvName);
    }
    // The resource name comes from the root's Resources, and the message joins the fixed prefix
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
