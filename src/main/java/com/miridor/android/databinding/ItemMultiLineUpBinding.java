/*
 * Wraps the item_multi_line_up layout, a LinearLayout root holding a RoundedImageView from the
 * roundedimageview library and two TextViews. The inflate overloads build the view tree and pass
 * its root to bind. bind finds the three children by id, stops at the first absent one, and
 * otherwise builds the binding.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMultiLineUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivActorAvatar;

  @NonNull
  public final TextView tvActorName;

  @NonNull
  public final TextView tvActorRole;

  /**
   * Stores the views bind found; no checks happen here, since the constructor is private and bind
   * is its only caller.
   */
  private ItemMultiLineUpBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivActorAvatar, @NonNull TextView tvActorName,
      @NonNull TextView tvActorRole) {
    this.rootView = rootView;
    this.ivActorAvatar = ivActorAvatar;
    this.tvActorName = tvActorName;
    this.tvActorRole = tvActorRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiLineUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the item is not attached, and no parent supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiLineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multi_line_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiLineUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_actor_avatar;
      // The view with id iv_actor_avatar must be a RoundedImageView, or the generic lookup's
      // implicit cast throws ClassCastException.
      RoundedImageView ivActorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivActorAvatar == null) {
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

      return new ItemMultiLineUpBinding((LinearLayout) rootView, ivActorAvatar, tvActorName,
          tvActorRole);
    }
    // Turns the id kept when leaving the block into its resource name, so the exception names the
    // view, for example ending in id/tv_actor_role when only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
