/*
 * Binds the review content layout: a ConstraintLayout root holding eleven required child views,
 * among them text views, a rating bar, a tag list, a toolbar, a single picture view, a photo grid
 * and a video cover layout. Both inflate methods end in bind, which resolves every child by ID.
 * The private constructor then stores them in public final fields. A binding is therefore handed
 * out only when all eleven views exist, and callers can use any field without a null check.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.GifImageView;
import com.miridor.android.R;
import com.miridor.discovery.views.FeedDetailToolbar;
import com.miridor.feed.TagList;
import com.miridor.lib.view.LeftVideoAutoSizeCoverLayout;
import com.miridor.lib.view.RatingBar;
import com.miridor.ui.views.ImageNineGridView;

public final class LayoutReviewContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupShareTips;

  @NonNull
  public final GifImageView ivSinglePicture;

  @NonNull
  public final ImageNineGridView layPhoto;

  @NonNull
  public final LeftVideoAutoSizeCoverLayout layVideo;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final RatingBar rbRank;

  @NonNull
  public final TagList tagList;

  @NonNull
  public final FeedDetailToolbar toolbar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvShareTips;

  /**
   * The constructor is private, so an instance comes only from bind. bind passes a view only after
   * checking it is non-null, which is what backs the NonNull annotations on every field.
   */
  private LayoutReviewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupShareTips, @NonNull GifImageView ivSinglePicture,
      @NonNull ImageNineGridView layPhoto, @NonNull LeftVideoAutoSizeCoverLayout layVideo,
      @NonNull LinearLayout llMainContent, @NonNull RatingBar rbRank, @NonNull TagList tagList,
      @NonNull FeedDetailToolbar toolbar, @NonNull TextView tvAction, @NonNull TextView tvContent,
      @NonNull TextView tvShareTips) {
    this.rootView = rootView;
    this.groupShareTips = groupShareTips;
    this.ivSinglePicture = ivSinglePicture;
    this.layPhoto = layPhoto;
    this.layVideo = layVideo;
    this.llMainContent = llMainContent;
    this.rbRank = rbRank;
    this.tagList = tagList;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvShareTips = tvShareTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that adding to the parent stays a separate, optional step
    // below. Both paths still get parent-based layout params when a parent is given.
    View root = inflater.inflate(R.layout.layout_review_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first ID not found sets id and breaks out. When several
    // views are missing, only the earliest is reported: for example, lay_photo is named rather
    // than tv_content.
    missingId: {
      // findChildViewById returns null when the root is not a ViewGroup. Otherwise it searches
      // only the root's children and their descendants, so each ID must sit below the root, not on
      // it.
      ConstraintLayout groupShareTips = ViewBindings.findChildViewById(rootView, R.id.group_share_tips);
      if (groupShareTips == null) {
        id = R.id.group_share_tips;
        break missingId;
      }

      GifImageView ivSinglePicture = ViewBindings.findChildViewById(rootView, R.id.iv_single_picture);
      if (ivSinglePicture == null) {
        id = R.id.iv_single_picture;
        break missingId;
      }

      ImageNineGridView layPhoto = ViewBindings.findChildViewById(rootView, R.id.lay_photo);
      if (layPhoto == null) {
        id = R.id.lay_photo;
        break missingId;
      }

      LeftVideoAutoSizeCoverLayout layVideo = ViewBindings.findChildViewById(rootView, R.id.lay_video);
      if (layVideo == null) {
        id = R.id.lay_video;
        break missingId;
      }

      LinearLayout llMainContent = ViewBindings.findChildViewById(rootView, R.id.ll_main_content);
      if (llMainContent == null) {
        id = R.id.ll_main_content;
        break missingId;
      }

      RatingBar rbRank = ViewBindings.findChildViewById(rootView, R.id.rb_rank);
      if (rbRank == null) {
        id = R.id.rb_rank;
        break missingId;
      }

      TagList tagList = ViewBindings.findChildViewById(rootView, R.id.tag_list);
      if (tagList == null) {
        id = R.id.tag_list;
        break missingId;
      }

      FeedDetailToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView tvAction = ViewBindings.findChildViewById(rootView, R.id.tv_action);
      if (tvAction == null) {
        id = R.id.tv_action;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvShareTips = ViewBindings.findChildViewById(rootView, R.id.tv_share_tips);
      if (tvShareTips == null) {
        id = R.id.tv_share_tips;
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, even when every child was found.
      return new LayoutReviewContentBinding((ConstraintLayout) rootView, groupShareTips,
          ivSinglePicture, layPhoto, layVideo, llMainContent, rbRank, tagList, toolbar, tvAction,
          tvContent, tvShareTips);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the exception
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
