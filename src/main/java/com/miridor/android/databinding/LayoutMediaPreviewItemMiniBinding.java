/*
 * Binds the small preview item layout, a FrameLayout root, to a cover view and a GifImageView
 * among its children. inflate inflates R.layout.layout_media_preview_item_mini and passes the root
 * to bind, which throws on the first of the two it cannot find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.GifImageView;
import com.miridor.android.R;

public final class LayoutMediaPreviewItemMiniBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View type, so bind takes any widget carrying the cover ID.
   */
  @NonNull
  public final View cover;

  @NonNull
  public final GifImageView ivPicture;

  private LayoutMediaPreviewItemMiniBinding(@NonNull FrameLayout rootView, @NonNull View cover,
      @NonNull GifImageView ivPicture) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaPreviewItemMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaPreviewItemMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the item root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_media_preview_item_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaPreviewItemMiniBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      GifImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // Both children were found; a root that is not a FrameLayout throws ClassCastException at
      // this cast.
      return new LayoutMediaPreviewItemMiniBinding((FrameLayout) rootView, cover, ivPicture);
    }
    // With cover present but iv_picture absent, id is R.id.iv_picture and the message ends in
    // ...:id/iv_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
