/*
 * Holds typed references to the six child views of a star list item layout. An instance comes from
 * either inflate method or from passing an existing root to bind, which looks up each id in order,
 * builds the binding only when all six are present, and otherwise throws an exception naming the
 * first absent id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutStarListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so any other root type
   * fails that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final CircleImageView ivActorAvatar;

  @NonNull
  public final TextView tvActivityCount;

  @NonNull
  public final TextView tvActorName;

  /**
   * Declared as a Button, so the view under tv_follow must be a Button, or a subclass of one, for
   * bind's assignment to hold.
   */
  @NonNull
  public final Button tvFollow;

  @NonNull
  public final TextView tvFollowerCount;

  private LayoutStarListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull CircleImageView ivActorAvatar,
      @NonNull TextView tvActivityCount, @NonNull TextView tvActorName, @NonNull Button tvFollow,
      @NonNull TextView tvFollowerCount) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.ivActorAvatar = ivActorAvatar;
    this.tvActivityCount = tvActivityCount;
    this.tvActorName = tvActorName;
    this.tvFollow = tvFollow;
    this.tvFollowerCount = tvFollowerCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params here. Attaching is done by the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_star_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // Lookups stop at the first miss, so only that one view is reported.
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_actor_avatar;
      CircleImageView ivActorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivActorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_activity_count;
      TextView tvActivityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCount == null) {
        break missingId;
      }

      id = R.id.tv_actor_name;
      TextView tvActorName = ViewBindings.findChildViewById(rootView, id);
      if (tvActorName == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      Button tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follower_count;
      TextView tvFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerCount == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new LayoutStarListItemBinding((ConstraintLayout) rootView, dividerHorizontal,
          ivActorAvatar, tvActivityCount, tvActorName, tvFollow, tvFollowerCount);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
