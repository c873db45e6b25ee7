/*
 * Binds the item_line_up layout: a RelativeLayout root with two LinearLayouts, two ImageViews and
 * five TextViews, each exposed as a public final field. Both inflate overloads end in bind, which
 * resolves the nine children by id in a fixed order and hands them to the private constructor, so
 * a binding exists only when every view was found.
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

public final class ItemLineUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final ImageView iconPlus;

  @NonNull
  public final ImageView ivActorAvatar;

  @NonNull
  public final LinearLayout layoutFans;

  @NonNull
  public final TextView tvActorName;

  @NonNull
  public final TextView tvActorRole;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFansStatus;

  @NonNull
  public final TextView tvFollowStatus;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ItemLineUpBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnFollow,
      @NonNull ImageView iconPlus, @NonNull ImageView ivActorAvatar,
      @NonNull LinearLayout layoutFans, @NonNull TextView tvActorName,
      @NonNull TextView tvActorRole, @NonNull TextView tvFansCount, @NonNull TextView tvFansStatus,
      @NonNull TextView tvFollowStatus) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.iconPlus = iconPlus;
    this.ivActorAvatar = ivActorAvatar;
    this.layoutFans = layoutFans;
    this.tvActorName = tvActorName;
    this.tvActorRole = tvActorRole;
    this.tvFansCount = tvFansCount;
    this.tvFansStatus = tvFansStatus;
    this.tvFollowStatus = tvFollowStatus;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root of item_line_up are not turned
   * into LayoutParams.
   */
  @NonNull
  public static ItemLineUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the inflated root
    // rather than parent and bind receives the right view; the manual addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_line_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_follow;
      // findChildViewById is generic, so its result is cast to LinearLayout on assignment; a view
      // with this id of another class throws ClassCastException instead of reaching the null
      // check.
      LinearLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.icon_plus;
      ImageView iconPlus = ViewBindings.findChildViewById(rootView, id);
      if (iconPlus == null) {
        break missingId;
      }

      id = R.id.iv_actor_avatar;
      ImageView ivActorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivActorAvatar == null) {
        break missingId;
      }

      id = R.id.layout_fans;
      LinearLayout layoutFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutFans == null) {
        break missingId;
      }

      id = R.id.tv_actor_name;
      TextView tvActorName = ViewBindings.findChildViewById(rootView, id);
      if (tvActorName == null) {
        break missingId;
      }

      id = R.id.tv_actor_role;
      TextView tvActorRole = ViewBindings.findChildViewById(rootView, id);
      if (tvActorRole == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_fans_status;
      TextView tvFansStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFansStatus == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      TextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      return new ItemLineUpBinding((RelativeLayout) rootView, btnFollow, iconPlus, ivActorAvatar,
          layoutFans, tvActorName, tvActorRole, tvFansCount, tvFansStatus, tvFollowStatus);
    }
    // Example: if tv_actor_role and tv_fans_count are both absent, the block is left at
    // tv_actor_role, so only that name appears in the message, in the package:id/tv_actor_role
    // form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
