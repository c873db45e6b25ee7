/*
 * Binds the views of layout_feed_author_detail_old, whose root is a FeedAuthorView, to typed final
 * fields for the avatar, more icon, name, time and level views. It mirrors the other author-detail
 * binding except that an ImageView under iv_more takes the place of the follow button. The article
 * and transfer content bindings hand their lay_feed_author include to bind here, so any change to
 * these IDs affects both of those screens. Instances come only from bind, which checks every ID
 * first.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.feed.FeedAuthorView;
import com.miridor.lib.view.UserAvatarView;

public final class LayoutFeedAuthorDetailOldBinding implements ViewBinding {
  @NonNull
  private final FeedAuthorView rootView;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final ImageView ivFeedHighQuality;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout layUserInfo;

  @NonNull
  public final ConstraintLayout layUserInfoNameLevel;

  @NonNull
  public final LinearLayout rightSide;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserLevel;

  /**
   * Private; bind calls this only after every lookup has succeeded, so no field can be null.
   */
  private LayoutFeedAuthorDetailOldBinding(@NonNull FeedAuthorView rootView,
      @NonNull UserAvatarView ivAvatar, @NonNull ImageView ivFeedHighQuality,
      @NonNull ImageView ivMore, @NonNull ConstraintLayout layUserInfo,
      @NonNull ConstraintLayout layUserInfoNameLevel, @NonNull LinearLayout rightSide,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFeedHighQuality = ivFeedHighQuality;
    this.ivMore = ivMore;
    this.layUserInfo = layUserInfo;
    this.layUserInfoNameLevel = layUserInfoNameLevel;
    this.rightSide = rightSide;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public FeedAuthorView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedAuthorDetailOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedAuthorDetailOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feed_author_detail_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedAuthorDetailOldBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // A break leaves this block with id set to the failed lookup; the lookups run in a fixed
    // order, so only the first absent view is ever reported.
    missingId: {
      id = R.id.iv_avatar;
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_feed_high_quality;
      ImageView ivFeedHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedHighQuality == null) {
        break missingId;
      }

      id = R.id.iv_more;
      // This lookup replaces the follow-button lookup of the newer author-detail layout; a layout
      // that lacks iv_more cannot be bound here.
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.lay_user_info;
      ConstraintLayout layUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layUserInfo == null) {
        break missingId;
      }

      id = R.id.lay_user_info_name_level;
      ConstraintLayout layUserInfoNameLevel = ViewBindings.findChildViewById(rootView, id);
      if (layUserInfoNameLevel == null) {
        break missingId;
      }

      id = R.id.right_side;
      LinearLayout rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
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

      return new LayoutFeedAuthorDetailOldBinding((FeedAuthorView) rootView, ivAvatar,
          ivFeedHighQuality, ivMore, layUserInfo, layUserInfoNameLevel, rightSide, tvName, tvTime,
          tvUserLevel);
    }
    // Example: a view holding btn_follow but no iv_more passes the iv_avatar and
    // iv_feed_high_quality checks, then stops at iv_more, and the NullPointerException names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
