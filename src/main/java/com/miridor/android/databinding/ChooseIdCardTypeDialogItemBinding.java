/*
 * Binds the choose_id_card_type_dialog_item layout, a FrameLayout root with an ImageView ivFlag
 * and a TextView tvName. inflate produces the tree and bind resolves the two children, throwing
 * NullPointerException with the resource name if either is missing. Each bind call creates a new
 * holder for the given view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ChooseIdCardTypeDialogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvName;

  private ChooseIdCardTypeDialogItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFlag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseIdCardTypeDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached, with no parent for layout params; the caller adds it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseIdCardTypeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_id_card_type_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseIdCardTypeDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // iv_flag is checked before tv_name. If both are absent, only iv_flag appears in the message.
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, so a root of the wrong type throws ClassCastException
      // only after both children were found.
      return new ChooseIdCardTypeDialogItemBinding((FrameLayout) rootView, ivFlag, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
