/*
 * Binds the user-info header of the video detail layout to twenty typed child views. `inflate`
 * builds the tree from R.layout.item_video_detail_user_info and calls `bind`. `bind` looks up each
 * child by id in a fixed order and stops at the first missing one. When all are found, `bind`
 * passes them with the RelativeLayout root to the private constructor. Unlike the other bindings
 * here, no public field is the root itself. The root is reachable only through getRoot, and every
 * public field is a child found by id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;

public final class ItemVideoDetailUserInfoBinding implements ViewBinding {
  /**
   * The only reference to the root. The cast to RelativeLayout happens in bind's final constructor
   * call, after every lookup, so a wrong root type shows up only once all twenty children were
   * found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnVideoDetailFollow;

  @NonNull
  public final ImageButton ibVideoDetailComment;

  @NonNull
  public final ImageButton ibVideoDetailForward;

  @NonNull
  public final ImageButton ibVideoDetailLike;

  @NonNull
  public final UserAvatarView ivVideoDetailAvatar;

  @NonNull
  public final ImageView ivVideoDetailIconPlus;

  @NonNull
  public final LinearLayout llVideoDetailComment;

  @NonNull
  public final LinearLayout llVideoDetailForward;

  @NonNull
  public final LinearLayout llVideoDetailLike;

  @NonNull
  public final LinearLayout llVideoDetailTimeCount;

  @NonNull
  public final RelativeLayout rlVideoDetailUserFollow;

  @NonNull
  public final RecyclerView rvVideoDetailTagList;

  @NonNull
  public final TextView tvVideoDetailComment;

  @NonNull
  public final TextView tvVideoDetailFollowStatus;

  @NonNull
  public final TextView tvVideoDetailForward;

  @NonNull
  public final SuperTextView tvVideoDetailHeadline;

  @NonNull
  public final TextView tvVideoDetailLike;

  @NonNull
  public final TextView tvVideoDetailPlayCount;

  @NonNull
  public final TextView tvVideoDetailTime;

  @NonNull
  public final TextView tvVideoDetailUsername;

  private ItemVideoDetailUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnVideoDetailFollow, @NonNull ImageButton ibVideoDetailComment,
      @NonNull ImageButton ibVideoDetailForward, @NonNull ImageButton ibVideoDetailLike,
      @NonNull UserAvatarView ivVideoDetailAvatar, @NonNull ImageView ivVideoDetailIconPlus,
      @NonNull LinearLayout llVideoDetailComment, @NonNull LinearLayout llVideoDetailForward,
      @NonNull LinearLayout llVideoDetailLike, @NonNull LinearLayout llVideoDetailTimeCount,
      @NonNull RelativeLayout rlVideoDetailUserFollow, @NonNull RecyclerView rvVideoDetailTagList,
      @NonNull TextView tvVideoDetailComment, @NonNull TextView tvVideoDetailFollowStatus,
      @NonNull TextView tvVideoDetailForward, @NonNull SuperTextView tvVideoDetailHeadline,
      @NonNull TextView tvVideoDetailLike, @NonNull TextView tvVideoDetailPlayCount,
      @NonNull TextView tvVideoDetailTime, @NonNull TextView tvVideoDetailUsername) {
    this.rootView = rootView;
    this.btnVideoDetailFollow = btnVideoDetailFollow;
    this.ibVideoDetailComment = ibVideoDetailComment;
    this.ibVideoDetailForward = ibVideoDetailForward;
    this.ibVideoDetailLike = ibVideoDetailLike;
    this.ivVideoDetailAvatar = ivVideoDetailAvatar;
    this.ivVideoDetailIconPlus = ivVideoDetailIconPlus;
    this.llVideoDetailComment = llVideoDetailComment;
    this.llVideoDetailForward = llVideoDetailForward;
    this.llVideoDetailLike = llVideoDetailLike;
    this.llVideoDetailTimeCount = llVideoDetailTimeCount;
    this.rlVideoDetailUserFollow = rlVideoDetailUserFollow;
    this.rvVideoDetailTagList = rvVideoDetailTagList;
    this.tvVideoDetailComment = tvVideoDetailComment;
    this.tvVideoDetailFollowStatus = tvVideoDetailFollowStatus;
    this.tvVideoDetailForward = tvVideoDetailForward;
    this.tvVideoDetailHeadline = tvVideoDetailHeadline;
    this.tvVideoDetailLike = tvVideoDetailLike;
    this.tvVideoDetailPlayCount = tvVideoDetailPlayCount;
    this.tvVideoDetailTime = tvVideoDetailTime;
    this.tvVideoDetailUsername = tvVideoDetailUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the layout root is returned. attachToParent true is
    // handled by addView and needs a non-null parent, or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_video_detail_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailUserInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id left in {@code id}.
    int id;
    missingId: {
      // The twenty lookups run in field order, and the first miss stops the scan. For example, if
      // btn_video_detail_follow and tv_video_detail_username are both absent, only the follow
      // button is reported.
      id = R.id.btn_video_detail_follow;
      // findChildViewById is generic, so the cast happens at this assignment. If the layout
      // declared a view of another class under this id, this line would throw ClassCastException
      // rather than reach the null check.
      RelativeLayout btnVideoDetailFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoDetailFollow == null) {
        break missingId;
      }

      id = R.id.ib_video_detail_comment;
      ImageButton ibVideoDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (ibVideoDetailComment == null) {
        break missingId;
      }

      id = R.id.ib_video_detail_forward;
      ImageButton ibVideoDetailForward = ViewBindings.findChildViewById(rootView, id);
      if (ibVideoDetailForward == null) {
        break missingId;
      }

      id = R.id.ib_video_detail_like;
      ImageButton ibVideoDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (ibVideoDetailLike == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_avatar;
      // Typed as UserAvatarView from com.miridor.lib.view, so the layout entry with this id must
      // be that class or a subclass for the assignment to succeed.
      UserAvatarView ivVideoDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDetailAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_icon_plus;
      ImageView ivVideoDetailIconPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDetailIconPlus == null) {
        break missingId;
      }

      id = R.id.ll_video_detail_comment;
      LinearLayout llVideoDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (llVideoDetailComment == null) {
        break missingId;
      }

      id = R.id.ll_video_detail_forward;
      LinearLayout llVideoDetailForward = ViewBindings.findChildViewById(rootView, id);
      if (llVideoDetailForward == null) {
        break missingId;
      }

      id = R.id.ll_video_detail_like;
      LinearLayout llVideoDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (llVideoDetailLike == null) {
        break missingId;
      }

      id = R.id.ll_video_detail_time_count;
      LinearLayout llVideoDetailTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (llVideoDetailTimeCount == null) {
        break missingId;
      }

      id = R.id.rl_video_detail_user_follow;
      RelativeLayout rlVideoDetailUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoDetailUserFollow == null) {
        break missingId;
      }

      id = R.id.rv_video_detail_tag_list;
      // Only the RecyclerView reference is bound; this class sets no adapter or layout manager on
      // it.
      RecyclerView rvVideoDetailTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoDetailTagList == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_comment;
      TextView tvVideoDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailComment == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_follow_status;
      TextView tvVideoDetailFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_forward;
      TextView tvVideoDetailForward = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailForward == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_headline;
      // Kept as SuperTextView, so callers reach that class's own API without a cast. The same
      // assignment-time type rule applies as for the other lookups.
      SuperTextView tvVideoDetailHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailHeadline == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_like;
      TextView tvVideoDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailLike == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_play_count;
      TextView tvVideoDetailPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_time;
      TextView tvVideoDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_username;
      TextView tvVideoDetailUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailUsername == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the three ImageButtons, the four LinearLayouts and the TextViews, so a swap would
      // still compile but wire the wrong view to a field.
      return new ItemVideoDetailUserInfoBinding((RelativeLayout) rootView, btnVideoDetailFollow,
          ibVideoDetailComment, ibVideoDetailForward, ibVideoDetailLike, ivVideoDetailAvatar,
          ivVideoDetailIconPlus, llVideoDetailComment, llVideoDetailForward, llVideoDetailLike,
          llVideoDetailTimeCount, rlVideoDetailUserFollow, rvVideoDetailTagList,
          tvVideoDetailComment, tvVideoDetailFollowStatus, tvVideoDetailForward,
          tvVideoDetailHeadline, tvVideoDetailLike, tvVideoDetailPlayCount, tvVideoDetailTime,
          tvVideoDetailUsername);
    }
    // Resolves the id of the first missing view for the message. A missing
    // tv_video_detail_play_count, for example, gives a message ending in
    // package:id/tv_video_detail_play_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
