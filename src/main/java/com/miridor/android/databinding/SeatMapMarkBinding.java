/*
 * Binds the seat_map_mark layout, a FrameLayout with no child lookups. bind null-checks the root
 * and exposes it twice: as getRoot() and as flBackground. Both inflate overloads reach bind with
 * the freshly inflated root.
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

public final class SeatMapMarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root view itself, not to a child; bind assigns both fields from the same cast.
   */
  @NonNull
  public final FrameLayout flBackground;

  private SeatMapMarkBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBackground) {
    this.rootView = rootView;
    this.flBackground = flBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatMapMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatMapMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attaching happens below only when asked, with a
    // non-null parent.
    View root = inflater.inflate(R.layout.seat_map_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatMapMarkBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout flBackground = (FrameLayout) rootView;

    return new SeatMapMarkBinding((FrameLayout) rootView, flBackground);
  }
}
