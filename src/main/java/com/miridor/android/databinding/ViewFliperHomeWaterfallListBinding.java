/*
 * Wraps the view_fliper_home_waterfall_list layout, whose root is itself the ViewFlipper exposed
 * as vfList. bind does no child lookup: it checks for null and casts the root, so getRoot() and
 * vfList return the same object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class ViewFliperHomeWaterfallListBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ViewFlipper vfList;

  private ViewFliperHomeWaterfallListBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewFlipper vfList) {
    this.rootView = rootView;
    this.vfList = vfList;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFliperHomeWaterfallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFliperHomeWaterfallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fliper_home_waterfall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFliperHomeWaterfallListBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null argument would produce a
    // binding that holds null views; @NonNull alone does not stop it at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewFlipper vfList = (ViewFlipper) rootView;

    return new ViewFliperHomeWaterfallListBinding((ViewFlipper) rootView, vfList);
  }
}
