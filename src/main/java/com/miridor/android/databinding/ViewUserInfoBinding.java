/*
 * Binds the user info header layout, rooted at a UserInfoView, to sixteen typed child views plus
 * the root itself. inflate creates the view tree and hands it to bind, which checks each required
 * id in a fixed order and either builds the binding or throws naming the first absent id, so no
 * partly filled binding is returned. The root shows up twice in the result: as the private
 * rootView returned by getRoot and as the public viewUserInfo field. Fields are final and set only
 * in the private constructor, so a binding always points at the same views for its whole life.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.user.UserInfoView;

public final class ViewUserInfoBinding implements ViewBinding {
  @NonNull
  private final UserInfoView rootView;

  @NonNull
  public final AppCompatImageView btnSet;

  @NonNull
  public final SuperTextView douliTagView;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final LinearLayout layFollow;

  @NonNull
  public final LinearLayout layWannaSee;

  @NonNull
  public final LinearLayout layoutUserLevel;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llUserNameInfo;

  @NonNull
  public final TextView tvFollowCount;

  /**
   * Typed as AppCompatImageView, so callers set an image on it, not text.
   */
  @NonNull
  public final AppCompatImageView tvMessage;

  @NonNull
  public final AppCompatTextView tvUserHome;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameNoLoginInfo;

  @NonNull
  public final TextView tvUserRankV;

  @NonNull
  public final TextView tvWannaSeeCount;

  /**
   * Same object as rootView: bind takes it from a cast of the root, not from a child lookup, so it
   * can never cause the missing-id error.
   */
  @NonNull
  public final UserInfoView viewUserInfo;

  private ViewUserInfoBinding(@NonNull UserInfoView rootView, @NonNull AppCompatImageView btnSet,
      @NonNull SuperTextView douliTagView, @NonNull UserAvatarView ivAvatar,
      @NonNull LinearLayout layFollow, @NonNull LinearLayout layWannaSee,
      @NonNull LinearLayout layoutUserLevel, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout llUserNameInfo, @NonNull TextView tvFollowCount,
      @NonNull AppCompatImageView tvMessage, @NonNull AppCompatTextView tvUserHome,
      @NonNull TextView tvUserLevel, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameNoLoginInfo, @NonNull TextView tvUserRankV,
      @NonNull TextView tvWannaSeeCount, @NonNull UserInfoView viewUserInfo) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.douliTagView = douliTagView;
    this.ivAvatar = ivAvatar;
    this.layFollow = layFollow;
    this.layWannaSee = layWannaSee;
    this.layoutUserLevel = layoutUserLevel;
    this.llUserInfo = llUserInfo;
    this.llUserNameInfo = llUserNameInfo;
    this.tvFollowCount = tvFollowCount;
    this.tvMessage = tvMessage;
    this.tvUserHome = tvUserHome;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
    this.tvUserNameNoLoginInfo = tvUserNameNoLoginInfo;
    this.tvUserRankV = tvUserRankV;
    this.tvWannaSeeCount = tvWannaSeeCount;
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  @NonNull
  public UserInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created detached and without container layout
    // params; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the inflater from attaching it, since attaching is left to the check below.
    View root = inflater.inflate(R.layout.view_user_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws
      // NullPointerException; the single-argument overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // This order decides which id is reported when several are missing: with both btn_set and
      // iv_avatar absent, only btn_set is named.
      id = R.id.btn_set;
      // findChildViewById searches below rootView, and the result is cast to the declared type, so
      // a view of another class under this id throws ClassCastException instead of taking the
      // missing-id path.
      AppCompatImageView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.douli_tag_view;
      SuperTextView douliTagView = ViewBindings.findChildViewById(rootView, id);
      if (douliTagView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.lay_follow;
      LinearLayout layFollow = ViewBindings.findChildViewById(rootView, id);
      if (layFollow == null) {
        break missingId;
      }

      id = R.id.lay_wanna_see;
      LinearLayout layWannaSee = ViewBindings.findChildViewById(rootView, id);
      if (layWannaSee == null) {
        break missingId;
      }

      id = R.id.layout_user_level;
      LinearLayout layoutUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLevel == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_name_info;
      LinearLayout llUserNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserNameInfo == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatImageView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_user_home;
      AppCompatTextView tvUserHome = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHome == null) {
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

      id = R.id.tv_user_name_no_login_info;
      TextView tvUserNameNoLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameNoLoginInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_rank_v;
      TextView tvUserRankV = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRankV == null) {
        break missingId;
      }

      id = R.id.tv_wanna_see_count;
      TextView tvWannaSeeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWannaSeeCount == null) {
        break missingId;
      }

      // No lookup is done for the root; a root of another type fails here with ClassCastException
      // before the constructor runs.
      UserInfoView viewUserInfo = (UserInfoView) rootView;

      return new ViewUserInfoBinding((UserInfoView) rootView, btnSet, douliTagView, ivAvatar,
          layFollow, layWannaSee, layoutUserLevel, llUserInfo, llUserNameInfo, tvFollowCount,
          tvMessage, tvUserHome, tvUserLevel, tvUserName, tvUserNameNoLoginInfo, tvUserRankV,
          tvWannaSeeCount, viewUserInfo);
    }
    // id holds whichever lookup broke out last, for example R.id.tv_user_rank_v if every earlier
    // view was found, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
