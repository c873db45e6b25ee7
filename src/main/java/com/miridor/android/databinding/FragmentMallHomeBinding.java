/*
 * Inflates fragment_mall_home and exposes its FrameLayout root plus one AppCompatImageView found
 * by ID iv_skeleton. Each inflate path ends in bind, which throws a NullPointerException carrying
 * the resource name if the image view cannot be found.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class FragmentMallHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSkeleton;

  private FragmentMallHomeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivSkeleton) {
    this.rootView = rootView;
    this.ivSkeleton = ivSkeleton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to supply layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mall_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_skeleton;
      // findChildViewById is generic, so a view with this ID that is not an AppCompatImageView
      // throws ClassCastException at this assignment instead of yielding null.
      AppCompatImageView ivSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivSkeleton == null) {
        break missingId;
      }

      return new FragmentMallHomeBinding((FrameLayout) rootView, ivSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
