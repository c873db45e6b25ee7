/*
 * Wraps one inflated list-item layout and gives callers typed references to its ten child views
 * plus a nested footer binding, all fixed at construction. Callers either inflate the layout
 * through an inflate overload or pass an existing view to bind. Both routes end in bind, which
 * looks up each child by id in a fixed order. It then either builds the binding or throws with the
 * name of the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.lib.view.VideoRatioCoverView;

public final class ItemAdFeatureDetailListItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to RelativeLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAdFeaturedVideoDetailFollow;

  @NonNull
  public final ConstraintLayout clAdFeaturedVideoDetailUsername;

  @NonNull
  public final UserAvatarView ivAdFeaturedVideoDetailAvatar;

  /**
   * Nested binding for the footer sub-layout, built by bind from the view found under
   * layout_footer rather than kept as a raw view.
   */
  @NonNull
  public final LayoutDiscoveryFooterFullBinding layoutFooter;

  @NonNull
  public final ConstraintLayout rlAdFeaturedVideoDetailUserFollow;

  @NonNull
  public final VideoRatioCoverView rlVideoPlayer;

  @NonNull
  public final SuperTextView stvAdFeaturedVideoDetailFollow;

  @NonNull
  public final TextView tvAdFeaturedVideoDetailContent;

  @NonNull
  public final TextView tvAdFeaturedVideoDetailTime;

  @NonNull
  public final TextView tvAdFeaturedVideoDetailUsername;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ItemAdFeatureDetailListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAdFeaturedVideoDetailFollow,
      @NonNull ConstraintLayout clAdFeaturedVideoDetailUsername,
      @NonNull UserAvatarView ivAdFeaturedVideoDetailAvatar,
      @NonNull LayoutDiscoveryFooterFullBinding layoutFooter,
      @NonNull ConstraintLayout rlAdFeaturedVideoDetailUserFollow,
      @NonNull VideoRatioCoverView rlVideoPlayer,
      @NonNull SuperTextView stvAdFeaturedVideoDetailFollow,
      @NonNull TextView tvAdFeaturedVideoDetailContent,
      @NonNull TextView tvAdFeaturedVideoDetailTime,
      @NonNull TextView tvAdFeaturedVideoDetailUsername) {
    this.rootView = rootView;
    this.btnAdFeaturedVideoDetailFollow = btnAdFeaturedVideoDetailFollow;
    this.clAdFeaturedVideoDetailUsername = clAdFeaturedVideoDetailUsername;
    this.ivAdFeaturedVideoDetailAvatar = ivAdFeaturedVideoDetailAvatar;
    this.layoutFooter = layoutFooter;
    this.rlAdFeaturedVideoDetailUserFollow = rlAdFeaturedVideoDetailUserFollow;
    this.rlVideoPlayer = rlVideoPlayer;
    this.stvAdFeaturedVideoDetailFollow = stvAdFeaturedVideoDetailFollow;
    this.tvAdFeaturedVideoDetailContent = tvAdFeaturedVideoDetailContent;
    this.tvAdFeaturedVideoDetailTime = tvAdFeaturedVideoDetailTime;
    this.tvAdFeaturedVideoDetailUsername = tvAdFeaturedVideoDetailUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdFeatureDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdFeatureDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params. Attaching
    // is done separately below, so root stays the layout's own root rather than the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.item_ad_feature_detail_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdFeatureDetailListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id holding the first missing view. If the avatar is absent, the first two lookups
    // pass and id ends as R.id.iv_ad_featured_video_detail_avatar.
    missingId: {
      id = R.id.btn_ad_featured_video_detail_follow;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // no view carries the id.
      RelativeLayout btnAdFeaturedVideoDetailFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnAdFeaturedVideoDetailFollow == null) {
        break missingId;
      }

      id = R.id.cl_ad_featured_video_detail_username;
      ConstraintLayout clAdFeaturedVideoDetailUsername = ViewBindings.findChildViewById(rootView, id);
      if (clAdFeaturedVideoDetailUsername == null) {
        break missingId;
      }

      id = R.id.iv_ad_featured_video_detail_avatar;
      UserAvatarView ivAdFeaturedVideoDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFeaturedVideoDetailAvatar == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      // The footer is bound only after its view is found, so a missing footer is reported with
      // this file's message. An exception from the nested bind itself passes straight through.
      LayoutDiscoveryFooterFullBinding binding_layoutFooter = LayoutDiscoveryFooterFullBinding.bind(layoutFooter);

      id = R.id.rl_ad_featured_video_detail_user_follow;
      ConstraintLayout rlAdFeaturedVideoDetailUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlAdFeaturedVideoDetailUserFollow == null) {
        break missingId;
      }

      id = R.id.rl_video_player;
      VideoRatioCoverView rlVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPlayer == null) {
        break missingId;
      }

      id = R.id.stv_ad_featured_video_detail_follow;
      SuperTextView stvAdFeaturedVideoDetailFollow = ViewBindings.findChildViewById(rootView, id);
      if (stvAdFeaturedVideoDetailFollow == null) {
        break missingId;
      }

      id = R.id.tv_ad_featured_video_detail_content;
      TextView tvAdFeaturedVideoDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFeaturedVideoDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_ad_featured_video_detail_time;
      TextView tvAdFeaturedVideoDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFeaturedVideoDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_ad_featured_video_detail_username;
      TextView tvAdFeaturedVideoDetailUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFeaturedVideoDetailUsername == null) {
        break missingId;
      }

      return new ItemAdFeatureDetailListItemBinding((RelativeLayout) rootView,
          btnAdFeaturedVideoDetailFollow, clAdFeaturedVideoDetailUsername,
          ivAdFeaturedVideoDetailAvatar, binding_layoutFooter, rlAdFeaturedVideoDetailUserFollow,
          rlVideoPlayer, stvAdFeaturedVideoDetailFollow, tvAdFeaturedVideoDetailContent,
          tvAdFeaturedVideoDetailTime, tvAdFeaturedVideoDetailUsername);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
