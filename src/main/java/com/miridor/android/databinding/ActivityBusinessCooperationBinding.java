/*
 * Binds a layout whose only exposed view is its LinearLayout root: inflate builds
 * R.layout.activity_business_cooperation, and bind wraps the root without any child lookups.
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

public final class ActivityBusinessCooperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityBusinessCooperationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessCooperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessCooperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_business_cooperation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessCooperationBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, the only check is for a null root, which throws
    // NullPointerException with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityBusinessCooperationBinding((LinearLayout) rootView);
  }
}
