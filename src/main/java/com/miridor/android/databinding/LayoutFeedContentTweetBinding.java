/*
 * Wraps layout_feed_content_tweet and gives typed, non-null references to its child views, plus a
 * nested binding for an included author section. Both inflate overloads build the view tree and
 * pass its root to bind. Callers may also hand an existing view straight to bind. bind looks up
 * every required child by id in a fixed order and constructs the object only once all are found.
 * The first absent id aborts with a NullPointerException that names that resource. The fields are
 * final and set once in the private constructor, so a binding stays tied to the one view tree it
 * was built from.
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
import com.miridor.ui.views.ImageNineGridView;

public final class LayoutFeedContentTweetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupShareTips;

  @NonNull
  public final GifImageView ivSinglePicture;

  /**
   * A binding object for an included sub-layout rather than a plain view; its own fields reach the
   * views inside that include.
   */
  @NonNull
  public final LayoutFeedAuthorDetailBinding layFeedAuthor;

  @NonNull
  public final ImageNineGridView layPhoto;

  @NonNull
  public final LeftVideoAutoSizeCoverLayout layVideo;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final TagList tagList;

  @NonNull
  public final FeedDetailToolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvShareTips;

  private LayoutFeedContentTweetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupShareTips, @NonNull GifImageView ivSinglePicture,
      @NonNull LayoutFeedAuthorDetailBinding layFeedAuthor, @NonNull ImageNineGridView layPhoto,
      @NonNull LeftVideoAutoSizeCoverLayout layVideo, @NonNull LinearLayout llMainContent,
      @NonNull TagList tagList, @NonNull FeedDetailToolbar toolbar, @NonNull TextView tvContent,
      @NonNull TextView tvShareTips) {
    this.rootView = rootView;
    this.groupShareTips = groupShareTips;
    this.ivSinglePicture = ivSinglePicture;
    this.layFeedAuthor = layFeedAuthor;
    this.layPhoto = layPhoto;
    this.layVideo = layVideo;
    this.llMainContent = llMainContent;
    this.tagList = tagList;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvShareTips = tvShareTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedContentTweetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root gets no layout params from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedContentTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching is done by addView below, so bind receives the layout
    // root rather than the parent that an attaching inflate would return. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_feed_content_tweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedContentTweetBinding bind(@NonNull View rootView) {
    // Holds the id of the view being searched for. Each step assigns it before searching, so after
    // a break it names exactly the view that was not found.
    int id;
    // Labeled block: any break skips the constructor and falls through to the exception below.
    // Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.group_share_tips;
      ConstraintLayout groupShareTips = ViewBindings.findChildViewById(rootView, id);
      if (groupShareTips == null) {
        break missingId;
      }

      id = R.id.iv_single_picture;
      GifImageView ivSinglePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglePicture == null) {
        break missingId;
      }

      id = R.id.lay_feed_author;
      View layFeedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layFeedAuthor == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped by its own binding class's bind;
      // lookups inside that include belong to that class.
      LayoutFeedAuthorDetailBinding binding_layFeedAuthor = LayoutFeedAuthorDetailBinding.bind(layFeedAuthor);

      id = R.id.lay_photo;
      ImageNineGridView layPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layPhoto == null) {
        break missingId;
      }

      id = R.id.lay_video;
      LeftVideoAutoSizeCoverLayout layVideo = ViewBindings.findChildViewById(rootView, id);
      if (layVideo == null) {
        break missingId;
      }

      id = R.id.ll_main_content;
      LinearLayout llMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.tag_list;
      TagList tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FeedDetailToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_share_tips;
      TextView tvShareTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A root of any other type fails
      // here with ClassCastException rather than with the missing-view message.
      return new LayoutFeedContentTweetBinding((ConstraintLayout) rootView, groupShareTips,
          ivSinglePicture, binding_layFeedAuthor, layPhoto, layVideo, llMainContent, tagList,
          toolbar, tvContent, tvShareTips);
    }
    // Example: if tv_content is absent but every earlier view exists, id still equals
    // R.id.tv_content, so the message ends with a resource name of the form package:id/tv_content.
    // Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
