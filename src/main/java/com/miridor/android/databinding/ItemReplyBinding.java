/*
 * Wraps an inflated item_reply layout in typed references so callers reach the avatar, name row,
 * content, time and level views without repeated lookups. Either inflate overload creates the view
 * tree and hands it to bind, which looks up each required child by id, casts the root and builds
 * the instance. bind can also be called directly on a view inflated elsewhere. All references are
 * final and set once in the constructor, so the binding always points at the tree it was bound to.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;

public final class ItemReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final LinearLayout layUserName;

  @NonNull
  public final RelativeLayout rlItemReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserLevel;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ItemReplyBinding(@NonNull RelativeLayout rootView, @NonNull UserAvatarView ivAvatar,
      @NonNull LinearLayout layUserName, @NonNull RelativeLayout rlItemReply,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layUserName = layUserName;
    this.rlItemReply = rlItemReply;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false even when attaching, so parent still supplies
   * layout params for the root while the add is done explicitly afterwards; passing true requires
   * a non-null parent.
   */
  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    // The labelled block lets every failed lookup jump straight to the throw. id is reassigned
    // before each lookup, so after a break it names the view that was missing; a layout lacking
    // tv_name, for example, fails with that id after iv_avatar and lay_user_name were found.
    missingId: {
      id = R.id.iv_avatar;
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.lay_user_name;
      LinearLayout layUserName = ViewBindings.findChildViewById(rootView, id);
      if (layUserName == null) {
        break missingId;
      }

      // No lookup for rlItemReply: the root itself is that view, so it is cast directly and throws
      // ClassCastException if the bound root is not a RelativeLayout.
      RelativeLayout rlItemReply = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      return new ItemReplyBinding((RelativeLayout) rootView, ivAvatar, layUserName, rlItemReply,
          tvContent, tvName, tvTime, tvUserLevel);
    }
    // Reached only on failure; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
