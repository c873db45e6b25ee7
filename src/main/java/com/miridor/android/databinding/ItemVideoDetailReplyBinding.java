/*
 * Binds the reply item layout to typed views. `inflate` builds the tree from
 * R.layout.item_video_detail_reply and calls `bind`. `bind` finds seven required children by id,
 * takes the RelativeLayout root as rlItemVideoDetailReply, and passes them all to the private
 * constructor. Callers then read final fields. Any missing child makes `bind` throw a
 * NullPointerException naming that view.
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
import com.vanniktech.emoji.EmojiTextView;

public final class ItemVideoDetailReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerReplyTop;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final LinearLayout layUserName;

  @NonNull
  public final RelativeLayout rlItemVideoDetailReply;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserLevel;

  /**
   * Private and called only from bind, after all seven lookups succeeded, so every field is
   * non-null for the binding's lifetime.
   */
  private ItemVideoDetailReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerReplyTop, @NonNull UserAvatarView ivAvatar,
      @NonNull LinearLayout layUserName, @NonNull RelativeLayout rlItemVideoDetailReply,
      @NonNull EmojiTextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.dividerReplyTop = dividerReplyTop;
    this.ivAvatar = ivAvatar;
    this.layUserName = layUserName;
    this.rlItemVideoDetailReply = rlItemVideoDetailReply;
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
  public static ItemVideoDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout root, then attaches by
    // hand. attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_video_detail_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailReplyBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id left in {@code id}.
    int id;
    missingId: {
      // The divider is checked first. If it and later views are all missing, only
      // divider_reply_top appears in the message.
      id = R.id.divider_reply_top;
      View dividerReplyTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerReplyTop == null) {
        break missingId;
      }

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

      // This root cast comes after three lookups. A missing divider, avatar or name row is
      // therefore reported as a missing view even when the root is not a RelativeLayout. Only past
      // this point does a wrong root type throw ClassCastException.
      RelativeLayout rlItemVideoDetailReply = (RelativeLayout) rootView;

      id = R.id.tv_content;
      EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemVideoDetailReplyBinding((RelativeLayout) rootView, dividerReplyTop, ivAvatar,
          layUserName, rlItemVideoDetailReply, tvContent, tvName, tvTime, tvUserLevel);
    }
    // Resolves the id left by the break into its resource name. For example, a missing tv_time
    // gives a message ending in package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
