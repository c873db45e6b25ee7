/*
 * Binds the layout_feed_author layout, whose root is a FeedAuthorView, to typed fields for the
 * avatar, two image views, two ConstraintLayout containers, a LinearLayout and three text views.
 * inflate inflates the layout and passes its root to bind, which looks up all nine children by id
 * in a fixed order. The first absent view stops the lookups and raises an exception naming its
 * resource. Otherwise every field is set, and since all are final none can change later.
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

public final class LayoutFeedAuthorBinding implements ViewBinding {
  /**
   * The FeedAuthorView passed to bind, returned by getRoot.
   */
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
   * Private; bind is the only caller and passes only non-null views.
   */
  private LayoutFeedAuthorBinding(@NonNull FeedAuthorView rootView,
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
  public static LayoutFeedAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root; attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feed_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedAuthorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break jumps past the constructor with id still set to the failing lookup's id.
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

      // The root is cast to FeedAuthorView without a check, after all nine lookups succeed.
      return new LayoutFeedAuthorBinding((FeedAuthorView) rootView, ivAvatar, ivFeedHighQuality,
          ivMore, layUserInfo, layUserInfoNameLevel, rightSide, tvName, tvTime, tvUserLevel);
    }
    // Example: if lay_user_info is absent, the three lookups before it have succeeded, id is
    // R.id.lay_user_info, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
