/*
 * Binds the video-recorder layout, whose root RelativeLayout doubles as rlVideoRecorderMain and
 * contains one required VideoRecorder child. inflate produces the view tree and delegates to bind,
 * which either returns the binding or throws naming the missing recorder view.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.recorder.VideoRecorder;

public final class ActivityVideoRecorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id; bind fills it with the root cast, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlVideoRecorderMain;

  @NonNull
  public final VideoRecorder viewFullscreenRecorder;

  private ActivityVideoRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlVideoRecorderMain,
      @NonNull VideoRecorder viewFullscreenRecorder) {
    this.rootView = rootView;
    this.rlVideoRecorderMain = rlVideoRecorderMain;
    this.viewFullscreenRecorder = viewFullscreenRecorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation, not by the inflater; parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.activity_video_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecorderBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // With a single lookup, id can only be R.id.view_fullscreen_recorder when the block is left,
    // so the exception always names that view; a root that is not a RelativeLayout throws
    // ClassCastException before that lookup.
    missingId: {
      RelativeLayout rlVideoRecorderMain = (RelativeLayout) rootView;

      id = R.id.view_fullscreen_recorder;
      VideoRecorder viewFullscreenRecorder = ViewBindings.findChildViewById(rootView, id);
      if (viewFullscreenRecorder == null) {
        break missingId;
      }

      return new ActivityVideoRecorderBinding((RelativeLayout) rootView, rlVideoRecorderMain,
          viewFullscreenRecorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
