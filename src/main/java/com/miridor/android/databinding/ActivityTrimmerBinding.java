/*
 * Binds activity_trimmer, whose root is itself the K4LVideoTrimmer view. There are no child
 * lookups, so bind can only fail on a null root or a root of the wrong type.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public final class ActivityTrimmerBinding implements ViewBinding {
  @NonNull
  private final K4LVideoTrimmer rootView;

  /**
   * timeLine is the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final K4LVideoTrimmer timeLine;

  private ActivityTrimmerBinding(@NonNull K4LVideoTrimmer rootView,
      @NonNull K4LVideoTrimmer timeLine) {
    this.rootView = rootView;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public K4LVideoTrimmer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrimmerBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message rootView before the cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws a ClassCastException if the inflated root is not a K4LVideoTrimmer.
    K4LVideoTrimmer timeLine = (K4LVideoTrimmer) rootView;

    return new ActivityTrimmerBinding((K4LVideoTrimmer) rootView, timeLine);
  }
}
