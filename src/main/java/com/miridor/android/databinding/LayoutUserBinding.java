/*
 * Binds layout_user, whose root is a NestedScrollView and which exposes no child views, so the
 * binding holds only the root.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class LayoutUserBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private LayoutUserBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; attaching is left to addView.
    View root = inflater.inflate(R.layout.layout_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserBinding bind(@NonNull View rootView) {
    // The only check in bind. A null root fails here with the message "rootView", before the cast,
    // and there are no child ids to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a NestedScrollView.
    return new LayoutUserBinding((NestedScrollView) rootView);
  }
}
