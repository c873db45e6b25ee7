/*
 * Binds the item_gallery_media_item layout, whose root is a GalleryItem that also appears as
 * flGalleryItem. The layout holds a play button, a VideoContainerFrameLayout, a PhotoView poster,
 * an ImageView video poster and a ProgressBar. bind checks each of these children by id and either
 * builds the binding or throws a NullPointerException naming the first absent id.
 * ItemGalleryDetailBinding calls bind on a view embedded in its own layout.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.miridor.android.R;
import com.miridor.business.activity.GalleryItem;
import com.miridor.video.autoPlay.VideoContainerFrameLayout;

public final class ItemGalleryMediaItemBinding implements ViewBinding {
  @NonNull
  private final GalleryItem rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final VideoContainerFrameLayout container;

  /**
   * The same object as rootView, kept under the root's own id so it can be reached as a named
   * field.
   */
  @NonNull
  public final GalleryItem flGalleryItem;

  @NonNull
  public final PhotoView ivPoster;

  @NonNull
  public final ImageView ivVideoPoster;

  @NonNull
  public final ProgressBar progressBar;

  private ItemGalleryMediaItemBinding(@NonNull GalleryItem rootView, @NonNull ImageView btnPlay,
      @NonNull VideoContainerFrameLayout container, @NonNull GalleryItem flGalleryItem,
      @NonNull PhotoView ivPoster, @NonNull ImageView ivVideoPoster,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.container = container;
    this.flGalleryItem = flGalleryItem;
    this.ivPoster = ivPoster;
    this.ivVideoPoster = ivVideoPoster;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public GalleryItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryMediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks fixes which id is reported. With btn_play and progress_bar both
      // absent, id is still btn_play when the block is left, so that name is thrown.
      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.container;
      VideoContainerFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups, so a missing btn_play or container is
      // reported before a wrongly typed root throws ClassCastException.
      GalleryItem flGalleryItem = (GalleryItem) rootView;

      id = R.id.iv_poster;
      PhotoView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_video_poster;
      ImageView ivVideoPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPoster == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ItemGalleryMediaItemBinding((GalleryItem) rootView, btnPlay, container,
          flGalleryItem, ivPoster, ivVideoPoster, progressBar);
    }
    // Only reached through a break, with id set to one of the R.id constants assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
