/*
 * Gives a typed handle on the root of item_placeholder_home_waterfall_list_show, a
 * HomeWaterfallListShowPlaceHolderView, and nothing beneath it. The two inflate overloads create
 * the view and pass it to bind. bind checks for null, casts, and stores the view for getRoot.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeWaterfallListShowPlaceHolderView;

public final class ItemPlaceholderHomeWaterfallListShowBinding implements ViewBinding {
  @NonNull
  private final HomeWaterfallListShowPlaceHolderView rootView;

  private ItemPlaceholderHomeWaterfallListShowBinding(
      @NonNull HomeWaterfallListShowPlaceHolderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HomeWaterfallListShowPlaceHolderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceholderHomeWaterfallListShowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceholderHomeWaterfallListShowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root's layout params match that parent. Adding the
    // view is done only by the addView call when attachToParent is set.
    View root = inflater.inflate(R.layout.item_placeholder_home_waterfall_list_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceholderHomeWaterfallListShowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root in the layout is not a HomeWaterfallListShowPlaceHolderView, this cast throws
    // ClassCastException.
    return new ItemPlaceholderHomeWaterfallListShowBinding((HomeWaterfallListShowPlaceHolderView) rootView);
  }
}
