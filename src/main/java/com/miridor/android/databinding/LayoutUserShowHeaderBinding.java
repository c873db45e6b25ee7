/*
 * Binds the user profile header layout, rooted in a LinearLayout, to eighteen typed views: a
 * nested channel bar binding, avatar and blurred image views, follow and fans count rows, and
 * name, level, rank, bio, edit and follow-status texts. inflate builds
 * R.layout.layout_user_show_header and passes it to bind. bind resolves every required child in
 * declaration order and builds the instance only after all of them are found. A single absent ID
 * stops the whole bind with an exception naming that ID, so no partly filled binding is returned.
 * Callers then work with the views through the public final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;

public final class LayoutUserShowHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a ViewUserHomeChannelBarBinding rather than a view, so the bar's own children are
   * reached through this nested binding.
   */
  @NonNull
  public final ViewUserHomeChannelBarBinding channelBar;

  @NonNull
  public final ImageView iconFollowAdd;

  /**
   * Typed as the library class UserAvatarView, so the element under iv_avatar must be that class
   * or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final LinearLayout layAmount;

  @NonNull
  public final LinearLayout layFans;

  @NonNull
  public final LinearLayout layFollow;

  @NonNull
  public final LinearLayout layFollowStatus;

  @NonNull
  public final RelativeLayout layUserInfo;

  @NonNull
  public final LinearLayout layUserName;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvFollowStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserRankV;

  /**
   * The constructor only stores references. bind, its one caller, has already checked every
   * argument for null.
   */
  private LayoutUserShowHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ViewUserHomeChannelBarBinding channelBar, @NonNull ImageView iconFollowAdd,
      @NonNull UserAvatarView ivAvatar, @NonNull ImageView ivBlur,
      @NonNull LinearLayout layAmount, @NonNull LinearLayout layFans,
      @NonNull LinearLayout layFollow, @NonNull LinearLayout layFollowStatus,
      @NonNull RelativeLayout layUserInfo, @NonNull LinearLayout layUserName,
      @NonNull TextView tvBio, @NonNull TextView tvEdit, @NonNull TextView tvFansCount,
      @NonNull TextView tvFollowCount, @NonNull TextView tvFollowStatus, @NonNull TextView tvName,
      @NonNull TextView tvUserLevel, @NonNull TextView tvUserRankV) {
    this.rootView = rootView;
    this.channelBar = channelBar;
    this.iconFollowAdd = iconFollowAdd;
    this.ivAvatar = ivAvatar;
    this.ivBlur = ivBlur;
    this.layAmount = layAmount;
    this.layFans = layFans;
    this.layFollow = layFollow;
    this.layFollowStatus = layFollowStatus;
    this.layUserInfo = layUserInfo;
    this.layUserName = layUserName;
    this.tvBio = tvBio;
    this.tvEdit = tvEdit;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowStatus = tvFollowStatus;
    this.tvName = tvName;
    this.tvUserLevel = tvUserLevel;
    this.tvUserRankV = tvUserRankV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserShowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserShowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params to the inflated root, but adding the root
    // is done separately so the same path serves both attach choices. Calling with attachToParent
    // true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_user_show_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserShowHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and id is reassigned before each one. When
    // several views are absent, the exception names the first of them: with both tv_bio and
    // tv_name missing, it reports tv_bio.
    missingId: {
      id = R.id.channel_bar;
      View channelBar = ViewBindings.findChildViewById(rootView, id);
      if (channelBar == null) {
        break missingId;
      }
      // The channel bar include is bound as soon as it is found, before the seventeen remaining
      // lookups run.
      ViewUserHomeChannelBarBinding binding_channelBar = ViewUserHomeChannelBarBinding.bind(channelBar);

      id = R.id.icon_follow_add;
      ImageView iconFollowAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconFollowAdd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.lay_amount;
      LinearLayout layAmount = ViewBindings.findChildViewById(rootView, id);
      if (layAmount == null) {
        break missingId;
      }

      id = R.id.lay_fans;
      LinearLayout layFans = ViewBindings.findChildViewById(rootView, id);
      if (layFans == null) {
        break missingId;
      }

      id = R.id.lay_follow;
      LinearLayout layFollow = ViewBindings.findChildViewById(rootView, id);
      if (layFollow == null) {
        break missingId;
      }

      id = R.id.lay_follow_status;
      LinearLayout layFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (layFollowStatus == null) {
        break missingId;
      }

      id = R.id.lay_user_info;
      // Unlike the other lay_ views, this child is a RelativeLayout. A type mismatch in the XML
      // surfaces as a ClassCastException at this assignment, not as the missing-ID exception.
      RelativeLayout layUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layUserInfo == null) {
        break missingId;
      }

      id = R.id.lay_user_name;
      LinearLayout layUserName = ViewBindings.findChildViewById(rootView, id);
      if (layUserName == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      TextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_rank_v;
      TextView tvUserRankV = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRankV == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast of the root to LinearLayout
      // throws ClassCastException if the layout's top element is another type.
      return new LayoutUserShowHeaderBinding((LinearLayout) rootView, binding_channelBar,
          iconFollowAdd, ivAvatar, ivBlur, layAmount, layFans, layFollow, layFollowStatus,
          layUserInfo, layUserName, tvBio, tvEdit, tvFansCount, tvFollowCount, tvFollowStatus,
          tvName, tvUserLevel, tvUserRankV);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
