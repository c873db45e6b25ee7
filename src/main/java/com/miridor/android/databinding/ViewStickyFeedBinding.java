/*
 * Wraps the view_sticky_feed layout, whose FrameLayout root has no child views referenced here, so
 * binding only checks and casts the root.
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

public final class ViewStickyFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewStickyFeedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStickyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; addView attaches it only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_sticky_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStickyFeedBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException labelled rootView, because there is no
    // child lookup that would otherwise catch a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ViewStickyFeedBinding((FrameLayout) rootView);
  }
}
