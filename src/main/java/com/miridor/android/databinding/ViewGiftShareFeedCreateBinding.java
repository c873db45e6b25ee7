/*
 * Binds the view_gift_share_feed_create layout, where the root FrameLayout is the only bound view,
 * so wvGiftShare and getRoot() refer to the same object. Inflation takes the same path as in the
 * other bindings: the layout is inflated detached and then optionally added to parent.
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

public final class ViewGiftShareFeedCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout wvGiftShare;

  private ViewGiftShareFeedCreateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout wvGiftShare) {
    this.rootView = rootView;
    this.wvGiftShare = wvGiftShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftShareFeedCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftShareFeedCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, so bind receives
    // the FrameLayout.
    View root = inflater.inflate(R.layout.view_gift_share_feed_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftShareFeedCreateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup takes place; the root is cast directly, which throws ClassCastException if
    // the passed view is not a FrameLayout.
    FrameLayout wvGiftShare = (FrameLayout) rootView;

    return new ViewGiftShareFeedCreateBinding((FrameLayout) rootView, wvGiftShare);
  }
}
