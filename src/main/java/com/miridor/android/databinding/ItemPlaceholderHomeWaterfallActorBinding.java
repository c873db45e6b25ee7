/*
 * Wraps the view inflated from item_placeholder_home_waterfall_actor in a typed holder whose root
 * is a HomeWaterfallActorPlaceHolderView. No child views are looked up. Both inflate overloads end
 * in bind, which casts the given view, and getRoot returns that same instance.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeWaterfallActorPlaceHolderView;

/**
 * 首页艺人瀑布流placeholder
 */
public final class ItemPlaceholderHomeWaterfallActorBinding implements ViewBinding {
  @NonNull
  private final HomeWaterfallActorPlaceHolderView rootView;

  private ItemPlaceholderHomeWaterfallActorBinding(
      @NonNull HomeWaterfallActorPlaceHolderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HomeWaterfallActorPlaceHolderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceholderHomeWaterfallActorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceholderHomeWaterfallActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it lets the layout's root take layout params suited to that
    // container. Attaching is left to the addView below and only happens when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_placeholder_home_waterfall_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceholderHomeWaterfallActorBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is "rootView". A non-null
    // view of another class fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPlaceholderHomeWaterfallActorBinding((HomeWaterfallActorPlaceHolderView) rootView);
  }
}
