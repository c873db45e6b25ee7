/*
 * Turns the dialog_money layout into a typed holder of its views. The inflate overloads build the
 * view tree and pass its root to bind, and bind can also take a root inflated elsewhere. Either
 * way bind resolves iv_click, iv_close and tv_msg by id, in that order, and builds the instance
 * only after all three are found.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class DialogMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClick;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMsg;

  private DialogMoneyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClick,
      @NonNull ImageView ivClose, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivClick = ivClick;
    this.ivClose = ivClose;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards lets the parent supply layout params
    // while bind still receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.dialog_money, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_click;
      ImageView ivClick = ViewBindings.findChildViewById(rootView, id);
      if (ivClick == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root of dialog_money must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogMoneyBinding((LinearLayout) rootView, ivClick, ivClose, tvMsg);
    }
    // If iv_click is found but iv_close is not, id still holds R.id.iv_close, so the message names
    // iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
