/*
 * Binds the item_gallery layout, a FrameLayout containing a play ImageView and a
 * SquareGifImageView poster. inflate delegates to bind, which finds both children by id in order.
 * It returns a binding holding them with the root, or throws a NullPointerException naming the
 * first id it could not find.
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

import com.obdelia.azeroth.widget.SquareGifImageView;
import com.miridor.android.R;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final SquareGifImageView ivPoster;

  private ItemGalleryBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnPlay,
      @NonNull SquareGifImageView ivPoster) {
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
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the addView call, so the
    // result is the same View in both cases.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      SquareGifImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; reaching here means both required
      // children were found.
      return new ItemGalleryBinding((FrameLayout) rootView, btnPlay, ivPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
