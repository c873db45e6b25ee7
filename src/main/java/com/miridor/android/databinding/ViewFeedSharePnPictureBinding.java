/*
 * Gives typed, final references to sixteen children of the view_feed_share_pn_picture layout,
 * whose root is a FeedShareScrollView. Both inflate overloads inflate that layout detached,
 * optionally add it to parent, and pass the root to bind. bind resolves the children one by one by
 * id and reaches the private constructor only when every lookup returned a view. At the first gap
 * it leaves the labelled block and throws an exception naming that id. Each field is assigned
 * once, so a binding keeps pointing at the views of the tree it was bound from.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.obdelia.azeroth.widget.EllipsizeTextView;
import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.lib.view.VideoRatioCoverImageView;
import com.miridor.share.common.CommonShareQCodeView;
import com.miridor.share.view.FeedShareScrollView;

public final class ViewFeedSharePnPictureBinding implements ViewBinding {
  @NonNull
  private final FeedShareScrollView rootView;

  @NonNull
  public final FrameLayout flVideoCover;

  /**
   * Typed as a plain View, so only View members can be used on the guideline without a cast.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivActivityPoster;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final ImageView ivFeedBlurBackground;

  @NonNull
  public final VideoRatioCoverImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoHint;

  @NonNull
  public final ConstraintLayout layoutActivity;

  @NonNull
  public final LinearLayout llFeedScrollViewBackground;

  @NonNull
  public final TextView tvActivityDesc;

  @NonNull
  public final EllipsizeTextView tvActivityName;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final CommonShareQCodeView viewQcode;

  /**
   * Private, so instances come only from bind once all sixteen views are found; the parameters
   * follow the same alphabetical id order as the lookups in bind.
   */
  private ViewFeedSharePnPictureBinding(@NonNull FeedShareScrollView rootView,
      @NonNull FrameLayout flVideoCover, @NonNull View guideline,
      @NonNull ImageView ivActivityPoster, @NonNull UserAvatarView ivAvatar,
      @NonNull ImageView ivFeedBlurBackground, @NonNull VideoRatioCoverImageView ivVideoCover,
      @NonNull ImageView ivVideoHint, @NonNull ConstraintLayout layoutActivity,
      @NonNull LinearLayout llFeedScrollViewBackground, @NonNull TextView tvActivityDesc,
      @NonNull EllipsizeTextView tvActivityName, @NonNull ExpandableTextView tvContent,
      @NonNull TextView tvUserLevel, @NonNull TextView tvUserName,
      @NonNull TextView tvVideoDuration, @NonNull CommonShareQCodeView viewQcode) {
    this.rootView = rootView;
    this.flVideoCover = flVideoCover;
    this.guideline = guideline;
    this.ivActivityPoster = ivActivityPoster;
    this.ivAvatar = ivAvatar;
    this.ivFeedBlurBackground = ivFeedBlurBackground;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoHint = ivVideoHint;
    this.layoutActivity = layoutActivity;
    this.llFeedScrollViewBackground = llFeedScrollViewBackground;
    this.tvActivityDesc = tvActivityDesc;
    this.tvActivityName = tvActivityName;
    this.tvContent = tvContent;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
    this.tvVideoDuration = tvVideoDuration;
    this.viewQcode = viewQcode;
  }

  @Override
  @NonNull
  public FeedShareScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedSharePnPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root gets no LayoutParams from the layout file; a
    // container it is later added to falls back to its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedSharePnPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent, which
    // bind needs; parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.view_feed_share_pn_picture, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedSharePnPictureBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if fl_video_cover and
      // iv_avatar were both absent, only fl_video_cover would be named in the error.
      id = R.id.fl_video_cover;
      FrameLayout flVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (flVideoCover == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_activity_poster;
      ImageView ivActivityPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPoster == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findChildViewById is generic, and its result is cast to the assigned type, so a view with
      // this id that is not a UserAvatarView throws ClassCastException rather than yielding null.
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_feed_blur_background;
      ImageView ivFeedBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedBlurBackground == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      VideoRatioCoverImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_hint;
      ImageView ivVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoHint == null) {
        break missingId;
      }

      id = R.id.layout_activity;
      ConstraintLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.ll_feed_scroll_view_background;
      LinearLayout llFeedScrollViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (llFeedScrollViewBackground == null) {
        break missingId;
      }

      id = R.id.tv_activity_desc;
      TextView tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDesc == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      EllipsizeTextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.view_qcode;
      // view_qcode is checked last, so it is reported only when all fifteen earlier views were
      // found.
      CommonShareQCodeView viewQcode = ViewBindings.findChildViewById(rootView, id);
      if (viewQcode == null) {
        break missingId;
      }

      // Casting the root requires bind to receive the layout's FeedShareScrollView root itself;
      // any other view type throws ClassCastException here.
      return new ViewFeedSharePnPictureBinding((FeedShareScrollView) rootView, flVideoCover,
          guideline, ivActivityPoster, ivAvatar, ivFeedBlurBackground, ivVideoCover, ivVideoHint,
          layoutActivity, llFeedScrollViewBackground, tvActivityDesc, tvActivityName, tvContent,
          tvUserLevel, tvUserName, tvVideoDuration, viewQcode);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
