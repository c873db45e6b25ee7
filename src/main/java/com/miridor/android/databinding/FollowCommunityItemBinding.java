/*
 * Binds follow_community_item, a ConstraintLayout root with a RoundedImageView avatar from an
 * external library and two TextViews. Inflating and binding an existing view both end in bind.
 * bind requires all three children and otherwise throws with the resource name of the missing ID.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FollowCommunityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView, so the layout element with iv_avatar must be that class or a
   * subclass, or bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private FollowCommunityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowCommunityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would reach addView on null, so callers that attach
    // must pass a parent.
    View root = inflater.inflate(R.layout.follow_community_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowCommunityItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break on the first null lookup, leaving id at that lookup's
    // value for the message below.
    missingId: {
      View view = rootView;

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // IDs such as tv_desc and tv_title are found only within this root's subtree, so the same ID
      // name used in another layout elsewhere on screen does not interfere.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(view, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new FollowCommunityItemBinding((ConstraintLayout) rootView, ivAvatar, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the missing ID, so the failing
    // view can be identified from the log alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
