/*
 * Binds the view_user_share_pn_picture layout to typed fields, so callers reach its twelve child
 * views without looking them up again. Both inflate overloads inflate the layout unattached, add
 * it to the parent if asked, and then hand the root to bind. bind resolves each required child id
 * in a fixed order and stops at the first one it cannot find, throwing with that id's resource
 * name. A binding object therefore exists only when every field was found, and only when the root
 * is a UserShareScrollView, because bind casts it to that type.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.share.common.CommonShareQCodeView;
import com.miridor.share.view.UserShareScrollView;

public final class ViewUserSharePnPictureBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the return type to UserShareScrollView.
   */
  @NonNull
  private final UserShareScrollView rootView;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final ImageView ivBackgroundMask;

  @NonNull
  public final ImageView ivUserPnBackground;

  @NonNull
  public final TextView tvFollowerCount;

  @NonNull
  public final TextView tvFollowerText;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvFollowingText;

  @NonNull
  public final TextView tvUserBio;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewCenterLine;

  @NonNull
  public final CommonShareQCodeView viewQcode;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private ViewUserSharePnPictureBinding(@NonNull UserShareScrollView rootView,
      @NonNull UserAvatarView ivAvatar, @NonNull ImageView ivBackgroundMask,
      @NonNull ImageView ivUserPnBackground, @NonNull TextView tvFollowerCount,
      @NonNull TextView tvFollowerText, @NonNull TextView tvFollowingCount,
      @NonNull TextView tvFollowingText, @NonNull TextView tvUserBio, @NonNull TextView tvUserLevel,
      @NonNull TextView tvUserName, @NonNull View viewCenterLine,
      @NonNull CommonShareQCodeView viewQcode) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBackgroundMask = ivBackgroundMask;
    this.ivUserPnBackground = ivUserPnBackground;
    this.tvFollowerCount = tvFollowerCount;
    this.tvFollowerText = tvFollowerText;
    this.tvFollowingCount = tvFollowingCount;
    this.tvFollowingText = tvFollowingText;
    this.tvUserBio = tvUserBio;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
    this.viewCenterLine = viewCenterLine;
    this.viewQcode = viewQcode;
  }

  @Override
  @NonNull
  public UserShareScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserSharePnPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back with no parent and no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserSharePnPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand makes sure bind gets the
    // layout's own root. LayoutInflater.inflate would return the parent instead if it attached the
    // view itself.
    View root = inflater.inflate(R.layout.view_user_share_pn_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserSharePnPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks to the one shared throw below, and id still holds the id that
    // failed. For example, if tv_user_bio is absent, the seven lookups before it succeed, id
    // equals R.id.tv_user_bio when the break fires, and the message names that resource.
    missingId: {
      id = R.id.iv_avatar;
      // The generic return value is cast to the declared field type, so a view of another class
      // under this id fails with a ClassCastException rather than a null.
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background_mask;
      ImageView ivBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundMask == null) {
        break missingId;
      }

      id = R.id.iv_user_pn_background;
      ImageView ivUserPnBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPnBackground == null) {
        break missingId;
      }

      id = R.id.tv_follower_count;
      TextView tvFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerCount == null) {
        break missingId;
      }

      id = R.id.tv_follower_text;
      TextView tvFollowerText = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerText == null) {
        break missingId;
      }

      id = R.id.tv_following_count;
      TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.tv_following_text;
      TextView tvFollowingText = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingText == null) {
        break missingId;
      }

      id = R.id.tv_user_bio;
      TextView tvUserBio = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBio == null) {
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

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.view_qcode;
      CommonShareQCodeView viewQcode = ViewBindings.findChildViewById(rootView, id);
      if (viewQcode == null) {
        break missingId;
      }

      // Assumes the layout's root is a UserShareScrollView; any other root view throws a
      // ClassCastException here.
      return new ViewUserSharePnPictureBinding((UserShareScrollView) rootView, ivAvatar,
          ivBackgroundMask, ivUserPnBackground, tvFollowerCount, tvFollowerText, tvFollowingCount,
          tvFollowingText, tvUserBio, tvUserLevel, tvUserName, viewCenterLine, viewQcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view surfaces as this NullPointerException, whose text
    // ends with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
