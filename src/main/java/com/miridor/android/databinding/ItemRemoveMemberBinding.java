/*
 * Binds item_remove_member, a ConstraintLayout root with an AppCompatCheckBox for selection, a
 * RoundedImageView avatar and a TextView name. inflate builds the tree and defers to bind. bind
 * looks up cb_select, iv_avatar and tv_name in turn and returns a holder only when all three are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRemoveMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view found under cb_select must be an AppCompatCheckBox or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemRemoveMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull RoundedImageView ivAvatar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoveMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remove_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoveMemberBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means one lookup returned null, and id is that lookup's id. If
    // cb_select is present but iv_avatar is not, id is R.id.iv_avatar and tv_name is never
    // searched.
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three children were found.
      return new ItemRemoveMemberBinding((ConstraintLayout) rootView, cbSelect, ivAvatar, tvName);
    }
    // Converts the failing id into its full resource name, so the exception message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
