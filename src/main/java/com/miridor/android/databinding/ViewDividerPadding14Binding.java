/*
 * Wraps the view_divider_padding_14 layout, a FrameLayout root with no bound children. bind only
 * null-checks and casts the root, so the instance holds that one view.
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

public final class ViewDividerPadding14Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewDividerPadding14Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDividerPadding14Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDividerPadding14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws at the addView below.
    View root = inflater.inflate(R.layout.view_divider_padding_14, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDividerPadding14Binding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null argument into
    // a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-FrameLayout root throws ClassCastException here.
    return new ViewDividerPadding14Binding((FrameLayout) rootView);
  }
}
