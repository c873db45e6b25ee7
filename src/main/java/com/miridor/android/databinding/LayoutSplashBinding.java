/*
 * Gives typed access to the five required children of the splash layout: two SuperTextViews, two
 * ImageViews and a PLVideoView under a FrameLayout root. inflate inflates R.layout.layout_splash
 * and delegates to bind. bind looks up the five ids in a fixed order and either returns a binding
 * with every field set or throws with the name of the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.pili.pldroid.player.widget.PLVideoView;

public final class LayoutSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperTextView btnSkip;

  @NonNull
  public final ImageView btnVolume;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final SuperTextView stvTurn;

  @NonNull
  public final PLVideoView wvVideoPlayer;

  private LayoutSplashBinding(@NonNull FrameLayout rootView, @NonNull SuperTextView btnSkip,
      @NonNull ImageView btnVolume, @NonNull ImageView ivPoster, @NonNull SuperTextView stvTurn,
      @NonNull PLVideoView wvVideoPlayer) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnVolume = btnVolume;
    this.ivPoster = ivPoster;
    this.stvTurn = stvTurn;
    this.wvVideoPlayer = wvVideoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent, which bind needs for
    // its FrameLayout cast.
    View root = inflater.inflate(R.layout.layout_splash, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout whose descendants carry all five ids.
   */
  @NonNull
  public static LayoutSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break leaves this block before the return, so the throw after it runs only when a lookup
    // came back null.
    missingId: {
      // Lookups run in this order, so if both btn_skip and iv_poster are absent only btn_skip is
      // reported.
      id = R.id.btn_skip;
      SuperTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_volume;
      ImageView btnVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnVolume == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.stv_turn;
      SuperTextView stvTurn = ViewBindings.findChildViewById(rootView, id);
      if (stvTurn == null) {
        break missingId;
      }

      id = R.id.wv_video_player;
      PLVideoView wvVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (wvVideoPlayer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all five
      // children were found.
      return new LayoutSplashBinding((FrameLayout) rootView, btnSkip, btnVolume, ivPoster, stvTurn,
          wvVideoPlayer);
    }
    // id holds the missing view's id at this point; for a missing wv_video_player, the message
    // ends in id/wv_video_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
