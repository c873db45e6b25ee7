/*
 * Keeps typed references to the view_share_qrcode layout: a ConstraintLayout root with an
 * ImageView and a TextView. Both inflate overloads inflate the layout and hand the root to bind.
 * bind builds the binding only when both children are found and throws otherwise.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewShareQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvQrcodeDesc;

  private ViewShareQrcodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQrcode,
      @NonNull TextView tvQrcodeDesc) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.tvQrcodeDesc = tvQrcodeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies LayoutParams, so root is the layout's own root view rather
    // than parent.
    View root = inflater.inflate(R.layout.view_share_qrcode, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareQrcodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_desc;
      TextView tvQrcodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeDesc == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after both children are found.
      return new ViewShareQrcodeBinding((ConstraintLayout) rootView, ivQrcode, tvQrcodeDesc);
    }
    // If iv_qrcode is found but tv_qrcode_desc is not, the message names tv_qrcode_desc. If
    // iv_qrcode is missing, tv_qrcode_desc is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
