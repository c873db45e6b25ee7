/*
 * Wraps R.layout.layout_video_recorder_choose_empty, a FrameLayout with no bound children, so
 * getRoot is the only handle callers get. inflate builds the layout, and bind only checks and
 * casts the root.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class LayoutVideoRecorderChooseEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutVideoRecorderChooseEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoRecorderChooseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoRecorderChooseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_recorder_choose_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoRecorderChooseEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation. A null root fails
    // here with the message rootView instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new LayoutVideoRecorderChooseEmptyBinding((FrameLayout) rootView);
  }
}
