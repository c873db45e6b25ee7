/*
 * Keeps typed references to the view_share layout: a LinearLayout root, a TextView held as
 * btnCancel and three ImageViews. Both inflate overloads inflate the layout and pass its root to
 * bind. bind builds the binding only when all four children are found.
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

public final class ViewShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout may put a TextView or any subclass, such as Button, under
   * btn_cancel.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final ImageView ivWxq;

  private ViewShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView ivWeibo, @NonNull ImageView ivWx, @NonNull ImageView ivWxq) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivWeibo = ivWeibo;
    this.ivWx = ivWx;
    this.ivWxq = ivWxq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, parent only supplies LayoutParams and the returned root is the layout's own.
    // Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_weibo;
      ImageView ivWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivWeibo == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.iv_wxq;
      ImageView ivWxq = ViewBindings.findChildViewById(rootView, id);
      if (ivWxq == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all four children are found.
      return new ViewShareBinding((LinearLayout) rootView, btnCancel, ivWeibo, ivWx, ivWxq);
    }
    // With the first two children found but iv_wx missing, iv_wxq is never looked up and the
    // message names iv_wx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
