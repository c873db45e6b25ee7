/*
 * Gives typed, non-null handles to the views of the view_topic_share_pn_picture layout, whose root
 * is a TopicShareScrollView. Callers either use one of the two inflate methods, which build the
 * view tree and pass its root to bind, or call bind directly on a tree they already have. bind
 * looks up each of the 24 child views by id in a fixed order. It then either hands all of them to
 * the private constructor or throws on the first one it cannot find. The binding holds only final
 * references, so it always points into the tree it was built from.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.VideoRatioCoverImageView;
import com.miridor.share.common.CommonShareQCodeView;
import com.miridor.share.view.TopicShareScrollView;
import com.miridor.ui.views.ImageNineGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewTopicSharePnPictureBinding implements ViewBinding {
  /**
   * The root is kept as its concrete TopicShareScrollView type so getRoot can return it without
   * the caller casting.
   */
  @NonNull
  private final TopicShareScrollView rootView;

  /**
   * Each public view field is filled only through bind, which returns a binding only after every
   * lookup has found its view. So none of these is null, and each is final and points into the one
   * tree passed to bind.
   */
  @NonNull
  public final ConstraintLayout clPersonHead;

  @NonNull
  public final FrameLayout flVideoCover;

  @NonNull
  public final RoundedImageView ivActivityPoster;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBackgroundMask;

  @NonNull
  public final RoundedImageView ivTopicHead;

  @NonNull
  public final ImageView ivTopicHeadBlur;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final VideoRatioCoverImageView ivVideoCover;

  @NonNull
  public final RelativeLayout layoutActivity;

  @NonNull
  public final ImageNineGridView layoutPhoto;

  @NonNull
  public final TextView tvActivityDesc;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFeedTime;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicNumJoinEnd;

  @NonNull
  public final TextView tvTopicNumJoinNum;

  @NonNull
  public final TextView tvTopicNumJoinStart;

  @NonNull
  public final TextView tvUserFeedInfo;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final CommonShareQCodeView viewQcode;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against rootView.
   */
  private ViewTopicSharePnPictureBinding(@NonNull TopicShareScrollView rootView,
      @NonNull ConstraintLayout clPersonHead, @NonNull FrameLayout flVideoCover,
      @NonNull RoundedImageView ivActivityPoster, @NonNull ImageView ivBackground,
      @NonNull ImageView ivBackgroundMask, @NonNull RoundedImageView ivTopicHead,
      @NonNull ImageView ivTopicHeadBlur, @NonNull CircleImageView ivUserAvatar,
      @NonNull VideoRatioCoverImageView ivVideoCover, @NonNull RelativeLayout layoutActivity,
      @NonNull ImageNineGridView layoutPhoto, @NonNull TextView tvActivityDesc,
      @NonNull TextView tvActivityName, @NonNull TextView tvContent, @NonNull TextView tvFeedTime,
      @NonNull TextView tvTopicName, @NonNull TextView tvTopicNumJoinEnd,
      @NonNull TextView tvTopicNumJoinNum, @NonNull TextView tvTopicNumJoinStart,
      @NonNull TextView tvUserFeedInfo, @NonNull TextView tvUserLevel, @NonNull TextView tvUserName,
      @NonNull TextView tvVideoDuration, @NonNull CommonShareQCodeView viewQcode) {
    this.rootView = rootView;
    this.clPersonHead = clPersonHead;
    this.flVideoCover = flVideoCover;
    this.ivActivityPoster = ivActivityPoster;
    this.ivBackground = ivBackground;
    this.ivBackgroundMask = ivBackgroundMask;
    this.ivTopicHead = ivTopicHead;
    this.ivTopicHeadBlur = ivTopicHeadBlur;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVideoCover = ivVideoCover;
    this.layoutActivity = layoutActivity;
    this.layoutPhoto = layoutPhoto;
    this.tvActivityDesc = tvActivityDesc;
    this.tvActivityName = tvActivityName;
    this.tvContent = tvContent;
    this.tvFeedTime = tvFeedTime;
    this.tvTopicName = tvTopicName;
    this.tvTopicNumJoinEnd = tvTopicNumJoinEnd;
    this.tvTopicNumJoinNum = tvTopicNumJoinNum;
    this.tvTopicNumJoinStart = tvTopicNumJoinStart;
    this.tvUserFeedInfo = tvUserFeedInfo;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
    this.tvVideoDuration = tvVideoDuration;
    this.viewQcode = viewQcode;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the TopicShareScrollView itself rather
   * than a plain View.
   */
  @Override
  @NonNull
  public TopicShareScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewTopicSharePnPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ViewTopicSharePnPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always asking for no attachment lets the inflater build layout params
    // suited to parent for the root. It still returns the layout's own root rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.view_topic_share_pn_picture, parent, false);
    // Adding the root by hand after inflation attaches it just as the inflater would, while root
    // keeps referring to the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child of rootView in field order and builds the binding. Throws if
   * rootView lacks any of them or is not a TopicShareScrollView.
   */
  @NonNull
  public static ViewTopicSharePnPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding the
    // first missing view's id, which the code after the block turns into the error message. Only
    // that first missing view is reported; later ids are not searched.
    missingId: {
      id = R.id.cl_person_head;
      // ViewBindings.findChildViewById searches rootView's descendants, not rootView itself, and
      // returns null when the id is not found among them.
      ConstraintLayout clPersonHead = ViewBindings.findChildViewById(rootView, id);
      if (clPersonHead == null) {
        break missingId;
      }

      id = R.id.fl_video_cover;
      FrameLayout flVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (flVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_activity_poster;
      RoundedImageView ivActivityPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPoster == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_background_mask;
      ImageView ivBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundMask == null) {
        break missingId;
      }

      id = R.id.iv_topic_head;
      RoundedImageView ivTopicHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicHead == null) {
        break missingId;
      }

      id = R.id.iv_topic_head_blur;
      ImageView ivTopicHeadBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicHeadBlur == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      VideoRatioCoverImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.layout_activity;
      RelativeLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      ImageNineGridView layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.tv_activity_desc;
      TextView tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDesc == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_feed_time;
      TextView tvFeedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedTime == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tv_topic_num_join_end;
      TextView tvTopicNumJoinEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNumJoinEnd == null) {
        break missingId;
      }

      id = R.id.tv_topic_num_join_num;
      TextView tvTopicNumJoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNumJoinNum == null) {
        break missingId;
      }

      id = R.id.tv_topic_num_join_start;
      TextView tvTopicNumJoinStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNumJoinStart == null) {
        break missingId;
      }

      id = R.id.tv_user_feed_info;
      TextView tvUserFeedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFeedInfo == null) {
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
      CommonShareQCodeView viewQcode = ViewBindings.findChildViewById(rootView, id);
      if (viewQcode == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast throws ClassCastException if the
      // caller passed a root of another type, even though every child was found.
      return new ViewTopicSharePnPictureBinding((TopicShareScrollView) rootView, clPersonHead,
          flVideoCover, ivActivityPoster, ivBackground, ivBackgroundMask, ivTopicHead,
          ivTopicHeadBlur, ivUserAvatar, ivVideoCover, layoutActivity, layoutPhoto, tvActivityDesc,
          tvActivityName, tvContent, tvFeedTime, tvTopicName, tvTopicNumJoinEnd, tvTopicNumJoinNum,
          tvTopicNumJoinStart, tvUserFeedInfo, tvUserLevel, tvUserName, tvVideoDuration, viewQcode);
    }
    // getResourceName yields the full package:type/entry name, so the message names the layout id
    // rather than a bare integer; when the very first lookup fails, the text ends in
    // id/cl_person_head.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
