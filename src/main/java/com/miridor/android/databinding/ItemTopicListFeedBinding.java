/*
 * Binds the item_topic_list_feed layout, a LinearLayout root holding a UserAvatarView iv_avatar
 * and an EllipsizeTextView tv_content, to typed fields. inflate builds the tree and passes its
 * root to bind. bind checks iv_avatar, then tv_content, and throws NullPointerException naming the
 * first one that is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.EllipsizeTextView;
import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;

public final class ItemTopicListFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final EllipsizeTextView tvContent;

  private ItemTopicListFeedBinding(@NonNull LinearLayout rootView,
      @NonNull UserAvatarView ivAvatar, @NonNull EllipsizeTextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_list_feed, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true. A null parent then throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The target type fixes the cast, so an iv_avatar of an incompatible view class throws
      // ClassCastException here instead of the missing-view error.
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EllipsizeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast runs after both lookups. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemTopicListFeedBinding((LinearLayout) rootView, ivAvatar, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
