/*
 * Wraps the root LinearLayout of the empty_search_show_result layout so callers can either inflate
 * it or adopt a view that is already inflated, then reach it through getRoot. The layout exposes
 * no child views, so binding only checks the view for null and casts it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class EmptySearchShowResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptySearchShowResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchShowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchShowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params, and false holds back attaching so
    // addView below runs only when asked; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_search_show_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchShowResultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a LinearLayout; no child lookups
    // are made for this layout.
    return new EmptySearchShowResultBinding((LinearLayout) rootView);
  }
}
