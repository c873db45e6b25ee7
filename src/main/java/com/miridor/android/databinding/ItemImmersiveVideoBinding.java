/*
 * Binds the item_immersive_video layout's ConstraintLayout root and nineteen required child views
 * to public final fields. These include TextViews, LinearLayout and RelativeLayout containers, two
 * plain View fields, a UserAvatarView and a CenterVideoAutoSizeCoverLayout. Both inflate overloads
 * lead to bind, which resolves the children in a fixed sequence, stops at the first one absent and
 * throws with its resource name. Otherwise it builds the binding through the private constructor,
 * so every field of a returned instance is non-null. Views are looked up once here, so the fields
 * can be reused instead of searching the tree again.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.CenterVideoAutoSizeCoverLayout;
import com.miridor.lib.view.UserAvatarView;

public final class ItemImmersiveVideoBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a ConstraintLayout, the type bind casts the inflated root
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLike;

  /**
   * A ConstraintLayout like the root, but a separate child looked up by id under the root.
   */
  @NonNull
  public final ConstraintLayout clVideoMention;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final ImageView ivVideoMention;

  @NonNull
  public final LinearLayout llItemImmersiveVideo;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llVideoAction;

  @NonNull
  public final RelativeLayout rlFeedComment;

  @NonNull
  public final RelativeLayout rlFeedForward;

  @NonNull
  public final RelativeLayout rlFeedLike;

  @NonNull
  public final TextView tvBtnComment;

  @NonNull
  public final TextView tvBtnForward;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoMention;

  /**
   * viewContentGrayMask and viewGrayMask are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View viewContentGrayMask;

  @NonNull
  public final View viewGrayMask;

  @NonNull
  public final CenterVideoAutoSizeCoverLayout viewVideoRatioCover;

  /**
   * Takes twenty parameters in bind's order; runs of them share a type, such as three
   * LinearLayouts, three RelativeLayouts and six TextViews, so argument order alone keeps each
   * field matched to its view.
   */
  private ItemImmersiveVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLike,
      @NonNull ConstraintLayout clVideoMention, @NonNull UserAvatarView ivAvatar,
      @NonNull ImageView ivVideoMention, @NonNull LinearLayout llItemImmersiveVideo,
      @NonNull LinearLayout llUserInfo, @NonNull LinearLayout llVideoAction,
      @NonNull RelativeLayout rlFeedComment, @NonNull RelativeLayout rlFeedForward,
      @NonNull RelativeLayout rlFeedLike, @NonNull TextView tvBtnComment,
      @NonNull TextView tvBtnForward, @NonNull TextView tvContent, @NonNull TextView tvLikeCount,
      @NonNull TextView tvUserName, @NonNull TextView tvVideoMention,
      @NonNull View viewContentGrayMask, @NonNull View viewGrayMask,
      @NonNull CenterVideoAutoSizeCoverLayout viewVideoRatioCover) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.clVideoMention = clVideoMention;
    this.ivAvatar = ivAvatar;
    this.ivVideoMention = ivVideoMention;
    this.llItemImmersiveVideo = llItemImmersiveVideo;
    this.llUserInfo = llUserInfo;
    this.llVideoAction = llVideoAction;
    this.rlFeedComment = rlFeedComment;
    this.rlFeedForward = rlFeedForward;
    this.rlFeedLike = rlFeedLike;
    this.tvBtnComment = tvBtnComment;
    this.tvBtnForward = tvBtnForward;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvUserName = tvUserName;
    this.tvVideoMention = tvVideoMention;
    this.viewContentGrayMask = viewContentGrayMask;
    this.viewGrayMask = viewGrayMask;
    this.viewVideoRatioCover = viewVideoRatioCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImmersiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImmersiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the item root itself; parent only informs
    // layout params, and the addView below requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_immersive_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups search under the new root only, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemImmersiveVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step first stores the id being sought, so a break leaves id pointing at the view that
      // failed.
      id = R.id.btn_like;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.cl_video_mention;
      ConstraintLayout clVideoMention = ViewBindings.findChildViewById(rootView, id);
      if (clVideoMention == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_mention;
      ImageView ivVideoMention = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMention == null) {
        break missingId;
      }

      id = R.id.ll_item_immersive_video;
      LinearLayout llItemImmersiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (llItemImmersiveVideo == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_video_action;
      LinearLayout llVideoAction = ViewBindings.findChildViewById(rootView, id);
      if (llVideoAction == null) {
        break missingId;
      }

      id = R.id.rl_feed_comment;
      RelativeLayout rlFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedComment == null) {
        break missingId;
      }

      id = R.id.rl_feed_forward;
      RelativeLayout rlFeedForward = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedForward == null) {
        break missingId;
      }

      id = R.id.rl_feed_like;
      RelativeLayout rlFeedLike = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedLike == null) {
        break missingId;
      }

      id = R.id.tv_btn_comment;
      TextView tvBtnComment = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnComment == null) {
        break missingId;
      }

      id = R.id.tv_btn_forward;
      TextView tvBtnForward = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnForward == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_video_mention;
      TextView tvVideoMention = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMention == null) {
        break missingId;
      }

      id = R.id.view_content_gray_mask;
      // The declared type here is View, so any kind of view carrying this id satisfies the lookup.
      View viewContentGrayMask = ViewBindings.findChildViewById(rootView, id);
      if (viewContentGrayMask == null) {
        break missingId;
      }

      id = R.id.view_gray_mask;
      View viewGrayMask = ViewBindings.findChildViewById(rootView, id);
      if (viewGrayMask == null) {
        break missingId;
      }

      id = R.id.view_video_ratio_cover;
      CenterVideoAutoSizeCoverLayout viewVideoRatioCover = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoRatioCover == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all nineteen lookups pass, so a missing
      // child is reported ahead of a wrong root type, which would raise ClassCastException.
      return new ItemImmersiveVideoBinding((ConstraintLayout) rootView, btnLike, clVideoMention,
          ivAvatar, ivVideoMention, llItemImmersiveVideo, llUserInfo, llVideoAction, rlFeedComment,
          rlFeedForward, rlFeedLike, tvBtnComment, tvBtnForward, tvContent, tvLikeCount, tvUserName,
          tvVideoMention, viewContentGrayMask, viewGrayMask, viewVideoRatioCover);
    }
    // For example, if every view through tv_like_count exists but tv_user_name does not, id is
    // R.id.tv_user_name here, and later views such as tv_video_mention are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller receives a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
