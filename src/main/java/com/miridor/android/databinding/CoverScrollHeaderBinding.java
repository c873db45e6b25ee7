/*
 * Wraps the root ConstraintLayout of the cover_scroll_header layout so callers can either inflate
 * that layout or bind an already inflated view, then read the root back through getRoot. No child
 * views are looked up, so binding only rejects null and casts the root.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class CoverScrollHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CoverScrollHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverScrollHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverScrollHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without attaching;
    // addView attaches only when asked, so parent must be non-null then.
    View root = inflater.inflate(R.layout.cover_scroll_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverScrollHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new CoverScrollHeaderBinding((ConstraintLayout) rootView);
  }
}
