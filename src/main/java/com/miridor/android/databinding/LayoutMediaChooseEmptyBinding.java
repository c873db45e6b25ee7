/*
 * Wraps the layout_media_choose_empty layout, whose only bound view is its FrameLayout root, so
 * the binding exposes nothing but getRoot(). inflate loads the layout and optionally attaches it,
 * then bind checks the root and casts it.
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

public final class LayoutMediaChooseEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutMediaChooseEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaChooseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaChooseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the FrameLayout itself as the view handed to bind.
    View root = inflater.inflate(R.layout.layout_media_choose_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaChooseEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation, and it fails with a
    // message that is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new LayoutMediaChooseEmptyBinding((FrameLayout) rootView);
  }
}
