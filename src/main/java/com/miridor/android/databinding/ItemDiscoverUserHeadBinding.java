/*
 * Gives typed access to the discover-user-head item layout: a root LinearLayout containing a
 * nested LinearLayout, a UserAvatarView and two TextViews. Callers either inflate
 * R.layout.item_discover_user_head through one of the inflate overloads or call bind on a tree
 * they already have. In both cases bind performs the lookups and the private constructor only
 * stores them.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;

public final class ItemDiscoverUserHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headInfo;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShowName;

  private ItemDiscoverUserHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headInfo, @NonNull UserAvatarView ivAvatar, @NonNull TextView tvName,
      @NonNull TextView tvShowName) {
    this.rootView = rootView;
    this.headInfo = headInfo;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvShowName = tvShowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_user_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverUserHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for reporting. head_info is checked first, so if it and tv_name are
      // both absent, the exception names head_info.
      id = R.id.head_info;
      LinearLayout headInfo = ViewBindings.findChildViewById(rootView, id);
      if (headInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_show_name;
      TextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all four
      // children are found.
      return new ItemDiscoverUserHeadBinding((LinearLayout) rootView, headInfo, ivAvatar, tvName,
          tvShowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
