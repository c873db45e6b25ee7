/*
 * Inflates fragment_share_pn_picture and binds a FrameLayout root with three children, found by
 * background_container, fl_share_bottom_view and fl_share_picture_preview_container: two
 * FrameLayouts and a CommonShareBottomView. Both inflate overloads create the tree without
 * attaching, optionally add it to the parent, and return the result of bind. bind checks the IDs
 * in that order and throws a NullPointerException naming the first one not found.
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

import com.miridor.android.R;
import com.miridor.share.common.CommonShareBottomView;

public final class FragmentSharePnPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundContainer;

  @NonNull
  public final CommonShareBottomView flShareBottomView;

  @NonNull
  public final FrameLayout flSharePicturePreviewContainer;

  /**
   * backgroundContainer and flSharePicturePreviewContainer are both FrameLayout, so the compiler
   * cannot catch them being passed in swapped order.
   */
  private FragmentSharePnPictureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundContainer, @NonNull CommonShareBottomView flShareBottomView,
      @NonNull FrameLayout flSharePicturePreviewContainer) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.flShareBottomView = flShareBottomView;
    this.flSharePicturePreviewContainer = flSharePicturePreviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePnPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePnPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_pn_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePnPictureBinding bind(@NonNull View rootView) {
    int id;
    // Example: with only fl_share_picture_preview_container missing, the first two lookups
    // succeed, id ends as that third ID, and the message names it after the break.
    missingId: {
      id = R.id.background_container;
      FrameLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.fl_share_bottom_view;
      CommonShareBottomView flShareBottomView = ViewBindings.findChildViewById(rootView, id);
      if (flShareBottomView == null) {
        break missingId;
      }

      id = R.id.fl_share_picture_preview_container;
      FrameLayout flSharePicturePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSharePicturePreviewContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three children
      // were found.
      return new FragmentSharePnPictureBinding((FrameLayout) rootView, backgroundContainer,
          flShareBottomView, flSharePicturePreviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
