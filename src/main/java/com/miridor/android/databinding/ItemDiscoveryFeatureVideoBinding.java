/*
 * Binds the featured-video item layout: a ConstraintLayout root with two ImageViews, a
 * RoundedImageView for the cover and three TextViews. inflate builds the tree from
 * R.layout.item_discovery_feature_video and passes it to bind, which can also be called alone. The
 * root is exposed both through getRoot and through clAdFeaturedVideosItem. Both refer to the same
 * object, so changes made through either affect the one view.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDiscoveryFeatureVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdFeaturedVideosItem;

  @NonNull
  public final ImageView ivAdFeaturedVideoHeadBackground;

  @NonNull
  public final RoundedImageView ivAdFeaturedVideosCover;

  @NonNull
  public final ImageView ivIconVideo;

  @NonNull
  public final TextView tvAdFeaturedVideoHead;

  @NonNull
  public final TextView tvAdFeaturedVideosTitle;

  @NonNull
  public final TextView txtPlayCount;

  private ItemDiscoveryFeatureVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdFeaturedVideosItem,
      @NonNull ImageView ivAdFeaturedVideoHeadBackground,
      @NonNull RoundedImageView ivAdFeaturedVideosCover, @NonNull ImageView ivIconVideo,
      @NonNull TextView tvAdFeaturedVideoHead, @NonNull TextView tvAdFeaturedVideosTitle,
      @NonNull TextView txtPlayCount) {
    this.rootView = rootView;
    this.clAdFeaturedVideosItem = clAdFeaturedVideosItem;
    this.ivAdFeaturedVideoHeadBackground = ivAdFeaturedVideoHeadBackground;
    this.ivAdFeaturedVideosCover = ivAdFeaturedVideosCover;
    this.ivIconVideo = ivIconVideo;
    this.tvAdFeaturedVideoHead = tvAdFeaturedVideoHead;
    this.tvAdFeaturedVideosTitle = tvAdFeaturedVideosTitle;
    this.txtPlayCount = txtPlayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryFeatureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryFeatureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // while bind still sees the item's own root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_discovery_feature_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryFeatureVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from rootView directly, with the cast done before any lookup. A root of another type
      // throws ClassCastException before any missing-child check runs.
      ConstraintLayout clAdFeaturedVideosItem = (ConstraintLayout) rootView;

      id = R.id.iv_ad_featured_video_head_background;
      ImageView ivAdFeaturedVideoHeadBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFeaturedVideoHeadBackground == null) {
        break missingId;
      }

      id = R.id.iv_ad_featured_videos_cover;
      // The assignment casts the found view, so a plain ImageView with this ID would throw
      // ClassCastException rather than count as missing.
      RoundedImageView ivAdFeaturedVideosCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFeaturedVideosCover == null) {
        break missingId;
      }

      id = R.id.iv_icon_video;
      ImageView ivIconVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVideo == null) {
        break missingId;
      }

      id = R.id.tv_ad_featured_video_head;
      TextView tvAdFeaturedVideoHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFeaturedVideoHead == null) {
        break missingId;
      }

      id = R.id.tv_ad_featured_videos_title;
      TextView tvAdFeaturedVideosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFeaturedVideosTitle == null) {
        break missingId;
      }

      // When several children are missing, the first in lookup order is reported, so
      // txt_play_count is named only if every earlier lookup succeeded.
      id = R.id.txt_play_count;
      TextView txtPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayCount == null) {
        break missingId;
      }

      return new ItemDiscoveryFeatureVideoBinding((ConstraintLayout) rootView,
          clAdFeaturedVideosItem, ivAdFeaturedVideoHeadBackground, ivAdFeaturedVideosCover,
          ivIconVideo, tvAdFeaturedVideoHead, tvAdFeaturedVideosTitle, txtPlayCount);
    }
    // The name is the full resource form, for example "com.miridor.android:id/txt_play_count". An
    // ID absent from the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
