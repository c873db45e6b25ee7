/*
 * Turns the item_placeholder_home_waterfall_collection layout into a holder typed as
 * HomeWaterfallCollectionPlaceHolderView, with the root as the only view it keeps. Callers either
 * inflate a new tree or pass an existing one to bind. Both paths build the holder in bind, and
 * getRoot returns the root unchanged.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeWaterfallCollectionPlaceHolderView;

/**
 * 首页合集瀑布流placeholder
 */
public final class ItemPlaceholderHomeWaterfallCollectionBinding implements ViewBinding {
  @NonNull
  private final HomeWaterfallCollectionPlaceHolderView rootView;

  private ItemPlaceholderHomeWaterfallCollectionBinding(
      @NonNull HomeWaterfallCollectionPlaceHolderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HomeWaterfallCollectionPlaceHolderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceholderHomeWaterfallCollectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceholderHomeWaterfallCollectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_placeholder_home_waterfall_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceholderHomeWaterfallCollectionBinding bind(@NonNull View rootView) {
    // Guards bind against a null view despite the annotation, so the failure surfaces here with
    // the message "rootView" rather than later. The cast that follows demands the exact
    // placeholder view class or a subclass.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPlaceholderHomeWaterfallCollectionBinding((HomeWaterfallCollectionPlaceHolderView) rootView);
  }
}
