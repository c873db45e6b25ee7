/*
 * Binds the view_actor_detail_tips layout, whose root FrameLayout is also the single bound view,
 * exposed both through getRoot and as flActorFollowTip. bind performs no id lookup.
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

public final class ViewActorDetailTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flActorFollowTip;

  private ViewActorDetailTipsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flActorFollowTip) {
    this.rootView = rootView;
    this.flActorFollowTip = flActorFollowTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActorDetailTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActorDetailTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_actor_detail_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActorDetailTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // @NonNull is not checked at run time, so this rejects a null root instead of producing a
      // binding that holds nulls.
      throw new NullPointerException("rootView");
    }

    // flActorFollowTip and rootView are the same object; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout flActorFollowTip = (FrameLayout) rootView;

    return new ViewActorDetailTipsBinding((FrameLayout) rootView, flActorFollowTip);
  }
}
