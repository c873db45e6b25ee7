/*
 * Wraps the view_divider_width_1 layout, a FrameLayout root with no bound children. Both inflate
 * overloads reach bind, which only null-checks and casts the root.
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

public final class ViewDividerWidth1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewDividerWidth1Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDividerWidth1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDividerWidth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view_divider_width_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDividerWidth1Binding bind(@NonNull View rootView) {
    // A null argument passes the annotation unchecked at runtime, so it is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root is a FrameLayout.
    return new ViewDividerWidth1Binding((FrameLayout) rootView);
  }
}
