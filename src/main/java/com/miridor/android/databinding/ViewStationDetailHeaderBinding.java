/*
 * Holds typed references to the children of the view_station_detail_header layout, whose root is a
 * StationDetailHeaderView. Callers either inflate the layout, optionally adding it to a parent, or
 * bind a root that already exists; both paths end in bind. bind looks up each required child by id
 * in a fixed order and fails on the first one absent. The image banner and actor info children are
 * wrapped in their own binding classes, so binding this header also binds those nested layouts and
 * can fail with their missing ids.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.station.StationDetailHeaderView;

public final class ViewStationDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final StationDetailHeaderView rootView;

  @NonNull
  public final AppCompatImageView defaultBanner;

  @NonNull
  public final ViewStationDetailPicBannerBinding imageBanner;

  @NonNull
  public final AppCompatImageView ivPosterVideo;

  @NonNull
  public final FrameLayout videoBanner;

  @NonNull
  public final ViewStationDetailActorInfoBinding viewStationDetailActorInfo;

  private ViewStationDetailHeaderBinding(@NonNull StationDetailHeaderView rootView,
      @NonNull AppCompatImageView defaultBanner,
      @NonNull ViewStationDetailPicBannerBinding imageBanner,
      @NonNull AppCompatImageView ivPosterVideo, @NonNull FrameLayout videoBanner,
      @NonNull ViewStationDetailActorInfoBinding viewStationDetailActorInfo) {
    this.rootView = rootView;
    this.defaultBanner = defaultBanner;
    this.imageBanner = imageBanner;
    this.ivPosterVideo = ivPosterVideo;
    this.videoBanner = videoBanner;
    this.viewStationDetailActorInfo = viewStationDetailActorInfo;
  }

  @Override
  @NonNull
  public StationDetailHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStationDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStationDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout parameters
    // and the returned view is the layout root; attaching happens through addView below, and if
    // attachToParent is true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.view_station_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStationDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the missing view; reaching the return means every child was found.
    missingId: {
      id = R.id.default_banner;
      AppCompatImageView defaultBanner = ViewBindings.findChildViewById(rootView, id);
      if (defaultBanner == null) {
        break missingId;
      }

      id = R.id.image_banner;
      View imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }
      // Binding the nested banner checks its own required children, so it can throw for one of
      // them before the lookups below run.
      ViewStationDetailPicBannerBinding binding_imageBanner = ViewStationDetailPicBannerBinding.bind(imageBanner);

      id = R.id.iv_poster_video;
      AppCompatImageView ivPosterVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterVideo == null) {
        break missingId;
      }

      id = R.id.video_banner;
      FrameLayout videoBanner = ViewBindings.findChildViewById(rootView, id);
      if (videoBanner == null) {
        break missingId;
      }

      id = R.id.view_station_detail_actor_info;
      View viewStationDetailActorInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewStationDetailActorInfo == null) {
        break missingId;
      }
      ViewStationDetailActorInfoBinding binding_viewStationDetailActorInfo = ViewStationDetailActorInfoBinding.bind(viewStationDetailActorInfo);

      // The cast requires a StationDetailHeaderView root; a root of any other type throws
      // ClassCastException.
      return new ViewStationDetailHeaderBinding((StationDetailHeaderView) rootView, defaultBanner,
          binding_imageBanner, ivPosterVideo, videoBanner, binding_viewStationDetailActorInfo);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
