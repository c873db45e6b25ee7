/*
 * Binds a ConstraintLayout-rooted layout and exposes a cover ImageView, a second ImageView and two
 * TextViews, with the root also exposed under its own field. Instances come only from bind,
 * reached directly or via inflate. bind resolves the four children by id in order and throws with
 * the name of the first missing one.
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

public final class ItemAdFeaturedVideosItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to this field, so it needs no id lookup
   * and is never reported missing.
   */
  @NonNull
  public final ConstraintLayout clAdFeaturedVideosItem;

  @NonNull
  public final ImageView ivAdFeaturedVideosCover;

  @NonNull
  public final ImageView ivIconVideo;

  @NonNull
  public final TextView tvAdFeaturedVideosTitle;

  @NonNull
  public final TextView txtPlayCount;

  private ItemAdFeaturedVideosItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdFeaturedVideosItem,
      @NonNull ImageView ivAdFeaturedVideosCover, @NonNull ImageView ivIconVideo,
      @NonNull TextView tvAdFeaturedVideosTitle, @NonNull TextView txtPlayCount) {
    this.rootView = rootView;
    this.clAdFeaturedVideosItem = clAdFeaturedVideosItem;
    this.ivAdFeaturedVideosCover = ivAdFeaturedVideosCover;
    this.ivIconVideo = ivIconVideo;
    this.tvAdFeaturedVideosTitle = tvAdFeaturedVideosTitle;
    this.txtPlayCount = txtPlayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdFeaturedVideosItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdFeaturedVideosItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root, which bind needs
    // for its cast. Attaching, if asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ad_featured_videos_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdFeaturedVideosItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first and outside any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout clAdFeaturedVideosItem = (ConstraintLayout) rootView;

      // From here id tracks the view being sought, so a break leaves it naming the first absent
      // child. If only txt_play_count is missing, the first three lookups pass and the message
      // names txt_play_count.
      id = R.id.iv_ad_featured_videos_cover;
      ImageView ivAdFeaturedVideosCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFeaturedVideosCover == null) {
        break missingId;
      }

      id = R.id.iv_icon_video;
      ImageView ivIconVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVideo == null) {
        break missingId;
      }

      id = R.id.tv_ad_featured_videos_title;
      TextView tvAdFeaturedVideosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFeaturedVideosTitle == null) {
        break missingId;
      }

      id = R.id.txt_play_count;
      TextView txtPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayCount == null) {
        break missingId;
      }

      return new ItemAdFeaturedVideosItemViewBinding((ConstraintLayout) rootView,
          clAdFeaturedVideosItem, ivAdFeaturedVideosCover, ivIconVideo, tvAdFeaturedVideosTitle,
          txtPlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
