/*
 * Wraps the FrameLayout root of footer_item_main, a layout with no bound child views. Callers
 * either inflate it, optionally attaching it to a parent, or bind an existing view; binding
 * null-checks and casts the root.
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

public final class FooterItemMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FooterItemMainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view, so attachment happens only
    // through the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterItemMainBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at runtime; this check fails early with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check, and it throws ClassCastException for any root other than a
    // FrameLayout.
    return new FooterItemMainBinding((FrameLayout) rootView);
  }
}
