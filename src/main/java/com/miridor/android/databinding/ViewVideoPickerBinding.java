/*
 * Binds the view_video_picker layout: a ConstraintLayout root that holds a preview container, a
 * title input, a delete icon and two cover images. inflate creates the root without attaching it,
 * adds it to the parent if asked, and passes it to bind. bind looks up the five required ids in
 * order and throws on the first one that is missing, so every public field of a returned binding
 * is non-null.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewVideoPickerBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoPreview;

  @NonNull
  public final EditText etVideoTitle;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView videoCoverBluredImage;

  @NonNull
  public final ImageView videoCoverImage;

  private ViewVideoPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoPreview, @NonNull EditText etVideoTitle,
      @NonNull ImageView imgDelete, @NonNull ImageView videoCoverBluredImage,
      @NonNull ImageView videoCoverImage) {
    this.rootView = rootView;
    this.clVideoPreview = clVideoPreview;
    this.etVideoTitle = etVideoTitle;
    this.imgDelete = imgDelete;
    this.videoCoverBluredImage = videoCoverBluredImage;
    this.videoCoverImage = videoCoverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a view with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind works on the layout's root and not on the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.view_video_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block sends every failed lookup to one throw. For example, if cl_video_preview
    // and et_video_title are found but img_delete is not, id is R.id.img_delete at the break and
    // the message names that id.
    missingId: {
      id = R.id.cl_video_preview;
      ConstraintLayout clVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (clVideoPreview == null) {
        break missingId;
      }

      id = R.id.et_video_title;
      EditText etVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (etVideoTitle == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.video_cover_blured_image;
      ImageView videoCoverBluredImage = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverBluredImage == null) {
        break missingId;
      }

      id = R.id.video_cover_image;
      ImageView videoCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverImage == null) {
        break missingId;
      }

      // Throws a ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ViewVideoPickerBinding((ConstraintLayout) rootView, clVideoPreview, etVideoTitle,
          imgDelete, videoCoverBluredImage, videoCoverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception, never as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
