/*
 * Binds view_panorama_thumbnail, a FrameLayout root holding a close image, an eye LinearLayout and
 * a panorama image, to typed fields. inflate builds the tree and defers to bind. bind checks each
 * child in a fixed order and throws an exception naming the first one that is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewPanoramaThumbnailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnEye;

  @NonNull
  public final ImageView ivPanorama;

  /**
   * Private; bind is the only caller, and only after all three lookups have succeeded.
   */
  private ViewPanoramaThumbnailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnEye, @NonNull ImageView ivPanorama) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEye = btnEye;
    this.ivPanorama = ivPanorama;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanoramaThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanoramaThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the addView call below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_panorama_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPanoramaThumbnailBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // Lookups run btn_close, btn_eye, iv_panorama. For example, with btn_eye absent, id stays
    // R.id.btn_eye and iv_panorama is skipped.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_eye;
      LinearLayout btnEye = ViewBindings.findChildViewById(rootView, id);
      if (btnEye == null) {
        break missingId;
      }

      id = R.id.iv_panorama;
      ImageView ivPanorama = ViewBindings.findChildViewById(rootView, id);
      if (ivPanorama == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ViewPanoramaThumbnailBinding((FrameLayout) rootView, btnClose, btnEye, ivPanorama);
    }
    // Resolves the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
