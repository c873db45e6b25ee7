/*
 * Wraps the item_video_recorder_crop_image_frame layout, a FrameLayout root that holds one
 * ImageView, behind typed fields. inflate builds the tree, and bind finds the image by id before
 * calling the private constructor, so a binding holds both views.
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

import com.miridor.android.R;

public final class ItemVideoRecorderCropImageFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVideoRecorderCropFrameImage;

  private ItemVideoRecorderCropImageFrameBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivVideoRecorderCropFrameImage) {
    this.rootView = rootView;
    this.ivVideoRecorderCropFrameImage = ivVideoRecorderCropFrameImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRecorderCropImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the root is attached afterwards, and
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ItemVideoRecorderCropImageFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_recorder_crop_image_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRecorderCropImageFrameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the image is absent, the break skips the return, and the id left in id names the missing
    // view in the exception.
    missingId: {
      id = R.id.iv_video_recorder_crop_frame_image;
      ImageView ivVideoRecorderCropFrameImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderCropFrameImage == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with ClassCastException if bind is given a root of another
      // type.
      return new ItemVideoRecorderCropImageFrameBinding((FrameLayout) rootView,
          ivVideoRecorderCropFrameImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
