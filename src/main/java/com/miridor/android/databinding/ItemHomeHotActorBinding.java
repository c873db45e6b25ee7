/*
 * Wraps the item_home_hot_actor layout, a ConstraintLayout root with a poster FrameLayout, an
 * arrow image, a RoundImageView avatar and a name text. avatarRoot is the root itself cast to
 * ConstraintLayout, so it and getRoot() are one object. inflate creates the tree and passes it to
 * bind, which resolves the four children by id and throws, naming the id, on the first one that is
 * missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.RoundImageView;

public final class ItemHomeHotActorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate view: it holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout avatarRoot;

  @NonNull
  public final FrameLayout flPosterContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemHomeHotActorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarRoot, @NonNull FrameLayout flPosterContainer,
      @NonNull ImageView ivArrow, @NonNull RoundImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarRoot = avatarRoot;
    this.flPosterContainer = flPosterContainer;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_hot_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotActorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The cast comes first, before any id is set, so a root of another type fails here with
      // ClassCastException before any lookup runs.
      ConstraintLayout avatarRoot = (ConstraintLayout) rootView;

      id = R.id.fl_poster_container;
      FrameLayout flPosterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPosterContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The result is assigned to RoundImageView, so if the view at iv_avatar is of another type,
      // the assignment fails with ClassCastException rather than the missing-view error.
      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemHomeHotActorBinding((ConstraintLayout) rootView, avatarRoot,
          flPosterContainer, ivArrow, ivAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
