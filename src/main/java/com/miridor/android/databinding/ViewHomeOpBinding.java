/*
 * Binds the view_home_op layout, whose root is a HomeOpView, without any child references: bind
 * only checks and casts the root.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeOpView;

/**
 * A view binding for the {@code view_home_op} layout.
 */
public final class ViewHomeOpBinding implements ViewBinding {
  private final HomeOpView rootView;

  private ViewHomeOpBinding(@NonNull HomeOpView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HomeOpView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeOpBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only case reported here; a root of another
    // class fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHomeOpBinding((HomeOpView) rootView);
  }
}
