/*
 * Binds the dialog_balance_validate layout, whose FrameLayout root holds close and confirm
 * controls, a fetch-code button, a content container, a code EditText, a clear icon and a phone
 * TextView. Inflate turns the layout into views and passes the root to bind, which resolves all
 * seven children in the order the fields are declared. If any one is missing, bind stops at it and
 * throws instead of returning a partly filled binding. Every field is final and set once in the
 * private constructor.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class DialogBalanceValidateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnFetchCode;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvPhone;

  /**
   * Takes the root plus each child already resolved by bind; no lookup or null check happens here.
   */
  private DialogBalanceValidateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnConfirm, @NonNull TextView btnFetchCode,
      @NonNull LinearLayout content, @NonNull EditText etCode, @NonNull ImageView ivClear,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnFetchCode = btnFetchCode;
    this.content = content;
    this.etCode = etCode;
    this.ivClear = ivClear;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBalanceValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBalanceValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so bind always sees the inflated root, not the parent;
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_balance_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBalanceValidateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_close;
      // Lookups run top to bottom, so when several views are missing only the first, starting from
      // btn_close, is reported.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_fetch_code;
      TextView btnFetchCode = ViewBindings.findChildViewById(rootView, id);
      if (btnFetchCode == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null; the cast requires the root to be
      // a FrameLayout.
      return new DialogBalanceValidateBinding((FrameLayout) rootView, btnClose, btnConfirm,
          btnFetchCode, content, etCode, ivClear, tvPhone);
    }
    // Example: if et_code is absent, id holds R.id.et_code and the message ends with a name of the
    // form package:id/et_code; iv_clear and tv_phone are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
