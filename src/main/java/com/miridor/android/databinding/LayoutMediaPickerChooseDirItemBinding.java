/*
 * Binds the choose-directory list item layout, a ConstraintLayout root with two image views and
 * two text views, to typed fields. The inflate overloads inflate
 * R.layout.layout_media_picker_choose_dir_item and pass its root to bind, which can also bind a
 * view inflated elsewhere. bind checks the four children in order and throws naming the first one
 * missing.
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

public final class LayoutMediaPickerChooseDirItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopupMediaPickerItemCover;

  @NonNull
  public final ImageView ivPopupMediaPickerItemRedPoint;

  /**
   * Not a child: bind fills it with the root itself, so it is the same object as rootView and the
   * value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rvPopupMediaPickerChooseDir;

  @NonNull
  public final TextView tvPopupMediaPickerItemCount;

  @NonNull
  public final TextView tvPopupMediaPickerItemName;

  /**
   * Private, so every instance comes from bind with all child references already checked non-null.
   */
  private LayoutMediaPickerChooseDirItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopupMediaPickerItemCover,
      @NonNull ImageView ivPopupMediaPickerItemRedPoint,
      @NonNull ConstraintLayout rvPopupMediaPickerChooseDir,
      @NonNull TextView tvPopupMediaPickerItemCount, @NonNull TextView tvPopupMediaPickerItemName) {
    this.rootView = rootView;
    this.ivPopupMediaPickerItemCover = ivPopupMediaPickerItemCover;
    this.ivPopupMediaPickerItemRedPoint = ivPopupMediaPickerItemRedPoint;
    this.rvPopupMediaPickerChooseDir = rvPopupMediaPickerChooseDir;
    this.tvPopupMediaPickerItemCount = tvPopupMediaPickerItemCount;
    this.tvPopupMediaPickerItemName = tvPopupMediaPickerItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaPickerChooseDirItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given container LayoutParams nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaPickerChooseDirItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the item's own root for bind. When attachToParent is true the
    // root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_media_picker_choose_dir_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaPickerChooseDirItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_popup_media_picker_item_cover;
      ImageView ivPopupMediaPickerItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupMediaPickerItemCover == null) {
        break missingId;
      }

      id = R.id.iv_popup_media_picker_item_red_point;
      ImageView ivPopupMediaPickerItemRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupMediaPickerItemRedPoint == null) {
        break missingId;
      }

      // Cast, not looked up; a root of another type throws ClassCastException here, after both
      // image views were found.
      ConstraintLayout rvPopupMediaPickerChooseDir = (ConstraintLayout) rootView;

      id = R.id.tv_popup_media_picker_item_count;
      TextView tvPopupMediaPickerItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMediaPickerItemCount == null) {
        break missingId;
      }

      id = R.id.tv_popup_media_picker_item_name;
      TextView tvPopupMediaPickerItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMediaPickerItemName == null) {
        break missingId;
      }

      // Only reached when all four lookups returned views.
      return new LayoutMediaPickerChooseDirItemBinding((ConstraintLayout) rootView,
          ivPopupMediaPickerItemCover, ivPopupMediaPickerItemRedPoint, rvPopupMediaPickerChooseDir,
          tvPopupMediaPickerItemCount, tvPopupMediaPickerItemName);
    }
    // id holds the last ID tried. With the cover and red point present but the count missing, it
    // is R.id.tv_popup_media_picker_item_count, and getResourceName yields
    // ...:id/tv_popup_media_picker_item_count for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
