/*
 * Binds a layout that is a single FrameLayout with no looked-up children; bind just casts the root
 * and exposes it twice.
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

public final class ItemAdTopicListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final FrameLayout flTopicListItem;

  private ItemAdTopicListItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTopicListItem) {
    this.rootView = rootView;
    this.flTopicListItem = flTopicListItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdTopicListItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast without error and yield a binding with null
    // fields, since no lookup touches rootView first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout flTopicListItem = (FrameLayout) rootView;

    return new ItemAdTopicListItemBinding((FrameLayout) rootView, flTopicListItem);
  }
}
