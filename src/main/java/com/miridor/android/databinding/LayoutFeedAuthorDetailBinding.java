/*
 * Binds the views of layout_feed_author_detail, whose root is a FeedAuthorView, to typed final
 * fields so callers can reach the follow button, avatar, name, time and level views without their
 * own lookups. Both inflate overloads end in bind, and bind also serves a view that already
 * exists, as when the favorite and review content bindings pass it their lay_feed_author include.
 * bind resolves all nine IDs before it builds the instance, so an object is only ever returned
 * with every field set.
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
import com.miridor.discovery.views.BtnFollow;
import com.miridor.feed.FeedAuthorView;
import com.miridor.lib.view.UserAvatarView;

public final class LayoutFeedAuthorDetailBinding implements ViewBinding {
  @NonNull
  private final FeedAuthorView rootView;

  @NonNull
  public final BtnFollow btnFollow;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final ImageView ivFeedHighQuality;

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
   * Private, so bind is the only way to get an instance; each field is assigned once here and
   * never changes afterwards.
   */
  private LayoutFeedAuthorDetailBinding(@NonNull FeedAuthorView rootView,
      @NonNull BtnFollow btnFollow, @NonNull UserAvatarView ivAvatar,
      @NonNull ImageView ivFeedHighQuality, @NonNull ConstraintLayout layUserInfo,
      @NonNull ConstraintLayout layUserInfoNameLevel, @NonNull LinearLayout rightSide,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivFeedHighQuality = ivFeedHighQuality;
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
  public static LayoutFeedAuthorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedAuthorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment stays false, so LayoutInflater builds layout params
    // for that container; the root is added only in the step below, and only on request.
    View root = inflater.inflate(R.layout.layout_feed_author_detail, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedAuthorDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Control leaves this block only through a break, with id still holding the ID that failed;
    // reaching the return means all nine lookups found a view.
    missingId: {
      id = R.id.btn_follow;
      // findChildViewById searches the views below rootView and gives null when none carries the
      // ID, which sends control to the error path.
      BtnFollow btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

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

      return new LayoutFeedAuthorDetailBinding((FeedAuthorView) rootView, btnFollow, ivAvatar,
          ivFeedHighQuality, layUserInfo, layUserInfoNameLevel, rightSide, tvName, tvTime,
          tvUserLevel);
    }
    // Example: if the layout has no tv_time view, the first seven lookups pass, id is left at
    // R.id.tv_time, and the message ends with that ID's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
