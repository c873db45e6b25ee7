/*
 * Holds typed references to the three views of the layout_share_picture layout, built either from
 * a fresh inflation or from an existing view tree. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order. It then either returns a fully populated binding or
 * throws, naming the first id it could not find. Instances never change once built, so callers
 * read the public fields directly.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.miridor.android.R;
import com.miridor.share.ShareView;

public final class LayoutSharePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RealtimeBlurView viewBlur;

  @NonNull
  public final ShareView viewShare;

  /**
   * Private, so only bind can create an instance, and every field has already passed its null
   * check.
   */
  private LayoutSharePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull RealtimeBlurView viewBlur,
      @NonNull ShareView viewShare) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.viewBlur = viewBlur;
    this.viewShare = viewShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the layout params declared on the layout's root have no
    // container to build them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without adding the root; the
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.view_blur;
      RealtimeBlurView viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      id = R.id.view_share;
      ShareView viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutSharePictureBinding((RelativeLayout) rootView, layoutContainer, viewBlur,
          viewShare);
    }
    // Reached only through a break, so id still holds the failed lookup; getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
