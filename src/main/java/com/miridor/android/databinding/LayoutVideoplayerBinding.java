/*
 * Binds the video player layout, a FrameLayout root holding a ProgressBar and a PLVideoTextureView
 * from the player library. inflate builds R.layout.layout_videoplayer and passes it to bind. bind
 * finds both children by ID and, if one is missing, throws with the resource name of the first
 * missing one.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public final class LayoutVideoplayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Declared as the library's PLVideoTextureView, so the element under video_view must be that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final PLVideoTextureView videoView;

  private LayoutVideoplayerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingView, @NonNull PLVideoTextureView videoView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only shapes the layout params. With
    // attachToParent true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.layout_videoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoplayerBinding bind(@NonNull View rootView) {
    int id;
    // loading_view is checked before video_view, so if both are absent the exception names
    // loading_view.
    missingId: {
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.video_view;
      PLVideoTextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new LayoutVideoplayerBinding((FrameLayout) rootView, loadingView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
