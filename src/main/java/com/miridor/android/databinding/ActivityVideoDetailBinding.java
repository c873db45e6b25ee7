/*
 * Holds typed references to the views of the video-detail layout, built by inflating that layout
 * and passing its root to bind. bind resolves five children by id in a fixed order, stops at the
 * first absent one and throws with its resource name; the binding is constructed only when all are
 * found. replyRootView is not looked up but is the root itself, so it and getRoot() refer to one
 * FrameLayout.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.CenterVideoAutoSizeCoverLayout;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CenterVideoAutoSizeCoverLayout cvlContainer;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final FrameLayout layoutReplyCreate;

  /**
   * Same object as rootView, taken from the cast in bind rather than from an id lookup.
   */
  @NonNull
  public final FrameLayout replyRootView;

  @NonNull
  public final RecyclerView rvVideoDetailMain;

  @NonNull
  public final View vVideoDetailBackgroundFullscreenGray;

  private ActivityVideoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CenterVideoAutoSizeCoverLayout cvlContainer, @NonNull ImageView ivBackArrow,
      @NonNull FrameLayout layoutReplyCreate, @NonNull FrameLayout replyRootView,
      @NonNull RecyclerView rvVideoDetailMain, @NonNull View vVideoDetailBackgroundFullscreenGray) {
    this.rootView = rootView;
    this.cvlContainer = cvlContainer;
    this.ivBackArrow = ivBackArrow;
    this.layoutReplyCreate = layoutReplyCreate;
    this.replyRootView = replyRootView;
    this.rvVideoDetailMain = rvVideoDetailMain;
    this.vVideoDetailBackgroundFullscreenGray = vVideoDetailBackgroundFullscreenGray;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view itself, so bind
    // always receives the layout's own root rather than the parent; a true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each step assigns id before its lookup so that, on a break, id still holds the id that was
    // not found; a missing iv_back_arrow, for example, leaves id at R.id.iv_back_arrow and skips
    // the three later lookups.
    missingId: {
      id = R.id.cvl_container;
      CenterVideoAutoSizeCoverLayout cvlContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvlContainer == null) {
        break missingId;
      }

      id = R.id.iv_back_arrow;
      ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.layout_reply_create;
      FrameLayout layoutReplyCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplyCreate == null) {
        break missingId;
      }

      // Unlike its neighbours this field needs no lookup; a root that is not a FrameLayout throws
      // ClassCastException here, before the last two lookups.
      FrameLayout replyRootView = (FrameLayout) rootView;

      id = R.id.rv_video_detail_main;
      RecyclerView rvVideoDetailMain = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoDetailMain == null) {
        break missingId;
      }

      id = R.id.v_video_detail_background_fullscreen_gray;
      View vVideoDetailBackgroundFullscreenGray = ViewBindings.findChildViewById(rootView, id);
      if (vVideoDetailBackgroundFullscreenGray == null) {
        break missingId;
      }

      return new ActivityVideoDetailBinding((FrameLayout) rootView, cvlContainer, ivBackArrow,
          layoutReplyCreate, replyRootView, rvVideoDetailMain, vVideoDetailBackgroundFullscreenGray);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
