/*
 * Binds the item_recommend_user layout: a RelativeLayout root and eight child views. These are the
 * btnFollow container, a UserAvatarView, the ivFollow image and five text views. bind checks each
 * id in a fixed order and stops at the first one absent, so a holder is built only when all eight
 * exist. inflate creates the tree and delegates to bind. Callers read the public final fields
 * directly, and each field stays tied to the tree that was bound.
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

public final class ItemRecommendUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout. If btn_follow were another class in the layout, the assignment in bind
   * would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserLevel;

  private ItemRecommendUserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnFollow, @NonNull UserAvatarView ivAvatar,
      @NonNull ImageView ivFollow, @NonNull TextView tvDesc, @NonNull TextView tvFans,
      @NonNull TextView tvFollow, @NonNull TextView tvName, @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.tvDesc = tvDesc;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Attaching waits for the
    // addView below so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: btn_follow, iv_avatar, iv_follow, tv_desc, tv_fans, tv_follow,
    // tv_name, tv_user_level. If iv_avatar and tv_fans were both absent, the break at iv_avatar
    // fires first, and only that id is reported.
    missingId: {
      id = R.id.btn_follow;
      LinearLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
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

      // The cast to RelativeLayout runs only after all eight lookups succeed. A wrong root type
      // therefore shows up as a ClassCastException rather than a missing-id error.
      return new ItemRecommendUserBinding((RelativeLayout) rootView, btnFollow, ivAvatar, ivFollow,
          tvDesc, tvFans, tvFollow, tvName, tvUserLevel);
    }
    // Reached only through a break. id holds the single lookup that returned null, and
    // getResourceName turns it into the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
