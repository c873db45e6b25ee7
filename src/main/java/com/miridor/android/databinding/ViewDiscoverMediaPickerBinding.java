/*
 * Binds the view_discover_media_picker layout, a LinearLayout holding a WrapGridView and a
 * VideoPickerView, to typed fields. The inflate overloads create the view tree and hand it to
 * bind, which looks up the two children and fails on the first one absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.WrapGridView;
import com.miridor.video.VideoPickerView;

public final class ViewDiscoverMediaPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapGridView gridviewImage;

  @NonNull
  public final VideoPickerView pickerviewVideo;

  private ViewDiscoverMediaPickerBinding(@NonNull LinearLayout rootView,
      @NonNull WrapGridView gridviewImage, @NonNull VideoPickerView pickerviewVideo) {
    this.rootView = rootView;
    this.gridviewImage = gridviewImage;
    this.pickerviewVideo = pickerviewVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoverMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the layout params, but the root joins it only through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_discover_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverMediaPickerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // gridview_image is checked before pickerview_video, so when both are absent the exception
    // names gridview_image.
    missingId: {
      id = R.id.gridview_image;
      WrapGridView gridviewImage = ViewBindings.findChildViewById(rootView, id);
      if (gridviewImage == null) {
        break missingId;
      }

      id = R.id.pickerview_video;
      VideoPickerView pickerviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (pickerviewVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewDiscoverMediaPickerBinding((LinearLayout) rootView, gridviewImage,
          pickerviewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
