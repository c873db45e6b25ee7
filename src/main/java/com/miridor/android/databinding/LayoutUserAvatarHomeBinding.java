/*
 * Binds layout_user_avatar_home, a LinearLayout root with three Buttons and a SquareImageView.
 * Instances come only from bind, reached directly or through inflate. bind looks up the four ids
 * one after another and jumps to the error path on the first null. Otherwise it wraps the root and
 * children in a new binding.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.SquareImageView;

public final class LayoutUserAvatarHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. The caller adds this view, not the binding, to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChangeAvatar;

  @NonNull
  public final Button btnSaveAvatar;

  @NonNull
  public final SquareImageView ivAvatar;

  private LayoutUserAvatarHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnChangeAvatar, @NonNull Button btnSaveAvatar,
      @NonNull SquareImageView ivAvatar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangeAvatar = btnChangeAvatar;
    this.btnSaveAvatar = btnSaveAvatar;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAvatarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; this one-argument form never touches a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAvatarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root. Any attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_avatar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAvatarHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // btn_cancel is resolved only under rootView, so the same id name in another layout does not
      // clash here.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_avatar;
      Button btnChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAvatar == null) {
        break missingId;
      }

      id = R.id.btn_save_avatar;
      Button btnSaveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAvatar == null) {
        break missingId;
      }

      // iv_avatar is checked last. For example, if only it is missing, the three Buttons are found
      // and id equals R.id.iv_avatar at the break.
      id = R.id.iv_avatar;
      SquareImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new LayoutUserAvatarHomeBinding((LinearLayout) rootView, btnCancel, btnChangeAvatar,
          btnSaveAvatar, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
