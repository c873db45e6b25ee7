/*
 * Binds the media-controller layout, whose root is a PNMediaController, to typed fields for that
 * root and twelve required children: two container layouts, seven image buttons, a seek bar and
 * two text views. Both inflate overloads inflate R.layout.layout_media_controller and hand the
 * root to bind, and bind can also be given a view inflated elsewhere. bind looks each child up by
 * ID in a fixed order and throws on the first one it cannot find, so a returned binding holds no
 * null child reference.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.video.PNMediaController;

public final class LayoutMediaControllerBinding implements ViewBinding {
  @NonNull
  private final PNMediaController rootView;

  @NonNull
  public final LinearLayout bottomController;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final ImageButton btnLike;

  @NonNull
  public final ImageButton btnPause;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnReply;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageButton btnTurn;

  /**
   * Filled from the root itself rather than from a child lookup, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final PNMediaController mediaController;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final FrameLayout topController;

  /**
   * Private: instances come only from bind, after every child argument has been checked for null.
   */
  private LayoutMediaControllerBinding(@NonNull PNMediaController rootView,
      @NonNull LinearLayout bottomController, @NonNull ImageButton btnExit,
      @NonNull ImageButton btnLike, @NonNull ImageButton btnPause, @NonNull ImageButton btnPlay,
      @NonNull ImageButton btnReply, @NonNull ImageButton btnShare, @NonNull ImageButton btnTurn,
      @NonNull PNMediaController mediaController, @NonNull SeekBar seekBarProgress,
      @NonNull TextView time, @NonNull TextView timeCurrent, @NonNull FrameLayout topController) {
    this.rootView = rootView;
    this.bottomController = bottomController;
    this.btnExit = btnExit;
    this.btnLike = btnLike;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnReply = btnReply;
    this.btnShare = btnShare;
    this.btnTurn = btnTurn;
    this.mediaController = mediaController;
    this.seekBarProgress = seekBarProgress;
    this.time = time;
    this.timeCurrent = timeCurrent;
    this.topController = topController;
  }

  @Override
  @NonNull
  public PNMediaController getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root, which bind needs, instead of the
    // parent; a non-null parent still supplies matching LayoutParams. With attachToParent true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaControllerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_controller;
      LinearLayout bottomController = ViewBindings.findChildViewById(rootView, id);
      if (bottomController == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_like;
      ImageButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      ImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_reply;
      ImageButton btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_turn;
      ImageButton btnTurn = ViewBindings.findChildViewById(rootView, id);
      if (btnTurn == null) {
        break missingId;
      }

      // The root is cast instead of searched; if it is not a PNMediaController this throws
      // ClassCastException, but only after the eight lookups above have found their views.
      PNMediaController mediaController = (PNMediaController) rootView;

      id = R.id.seek_bar_progress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.top_controller;
      FrameLayout topController = ViewBindings.findChildViewById(rootView, id);
      if (topController == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView and mediaController receive the
      // same cast root.
      return new LayoutMediaControllerBinding((PNMediaController) rootView, bottomController,
          btnExit, btnLike, btnPause, btnPlay, btnReply, btnShare, btnTurn, mediaController,
          seekBarProgress, time, timeCurrent, topController);
    }
    // Reached through any break, with id left at the lookup that failed. If btn_like is missing
    // but bottom_controller and btn_exit exist, id is R.id.btn_like and the message ends with its
    // package:type/entry name, ...:id/btn_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
