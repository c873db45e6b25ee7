/*
 * Wraps the iv_seat_map layout, whose root is itself the ImageView, so bind does no child lookups
 * and ivSeatMap is the same object as the root.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class IvSeatMapBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivSeatMap;

  private IvSeatMapBinding(@NonNull ImageView rootView, @NonNull ImageView ivSeatMap) {
    this.rootView = rootView;
    this.ivSeatMap = ivSeatMap;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IvSeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IvSeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iv_seat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IvSeatMapBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView when null is
    // passed despite the annotation, instead of building a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not an ImageView; otherwise both fields end up
    // pointing at the same view.
    ImageView iv = (ImageView) rootView;

    return new IvSeatMapBinding((ImageView) rootView, iv);
  }
}
