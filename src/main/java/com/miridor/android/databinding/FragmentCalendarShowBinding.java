/*
 * Wraps the FrameLayout root of fragment_calendar_show, which exposes no child views. Both inflate
 * overloads end in bind, which null-checks the view and casts it to FrameLayout.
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

public final class FragmentCalendarShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentCalendarShowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives correct layout params without attaching; attaching happens
    // below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_calendar_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarShowBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming rootView, since the @NonNull annotation is not
    // checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than FrameLayout fails here with ClassCastException.
    return new FragmentCalendarShowBinding((FrameLayout) rootView);
  }
}
