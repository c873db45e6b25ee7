/*
 * Binds the item_horizontal_gallery layout's FrameLayout root and its two required children, the
 * btnPlay ImageView and the ivPoster GifImageView, to final fields. inflate inflates the layout
 * detached, adds it to a parent if asked, then passes the root to bind. bind looks up btn_play and
 * then iv_poster, and throws naming the first one that is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.GifImageView;
import com.miridor.android.R;

public final class ItemHorizontalGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final GifImageView ivPoster;

  private ItemHorizontalGalleryBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnPlay,
      @NonNull GifImageView ivPoster) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.ivPoster = ivPoster;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item root; parent, if given,
    // only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_horizontal_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      GifImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new ItemHorizontalGalleryBinding((FrameLayout) rootView, btnPlay, ivPoster);
    }
    // id still holds the id of the failed lookup, for example R.id.iv_poster if only btn_play was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
