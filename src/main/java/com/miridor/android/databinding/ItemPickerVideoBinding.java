/*
 * Binds the three image views of the item_picker_video layout to final fields, with the root typed
 * as ConstraintLayout. Inflating goes through bind, which looks up img_delete, iv_video_cover and
 * playButton in that order. The first one that is absent ends binding with a NullPointerException
 * naming its ID.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemPickerVideoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView playButton;

  private ItemPickerVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView ivVideoCover, @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.ivVideoCover = ivVideoCover;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's XML layout parameters are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the new layout; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_picker_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id on the ID whose lookup returned null.
    missingId: {
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      // This resource ID is written in camelCase, unlike the other two, and must match the layout
      // exactly.
      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Only reached when all three lookups returned views; the root is cast to ConstraintLayout
      // here.
      return new ItemPickerVideoBinding((ConstraintLayout) rootView, imgDelete, ivVideoCover,
          playButton);
    }
    // If, for example, img_delete is missing, the first check breaks and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
