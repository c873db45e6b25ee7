/*
 * Binds the cell_forget layout: inflate() builds its view tree and hands the root to bind(), which
 * looks up seven required children by ID. bind() stores them with the root in final fields.
 * Callers either inflate a new tree or bind an existing view, then read the public fields; the
 * instance holds no other state.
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

public final class CellForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three edit fields are typed as plain View, so callers need a cast to reach any text-entry
   * methods.
   */
  @NonNull
  public final View editCaptcha;

  @NonNull
  public final View editPhoneNumber;

  @NonNull
  public final View editValidate;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final LinearLayout layCaptcha;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSendValidate;

  /**
   * Private: instances come only from bind(), after every child lookup has returned non-null.
   */
  private CellForgetBinding(@NonNull LinearLayout rootView, @NonNull View editCaptcha,
      @NonNull View editPhoneNumber, @NonNull View editValidate, @NonNull ImageView ivCaptcha,
      @NonNull LinearLayout layCaptcha, @NonNull TextView tvNext,
      @NonNull TextView tvSendValidate) {
    this.rootView = rootView;
    this.editCaptcha = editCaptcha;
    this.editPhoneNumber = editPhoneNumber;
    this.editValidate = editValidate;
    this.ivCaptcha = ivCaptcha;
    this.layCaptcha = layCaptcha;
    this.tvNext = tvNext;
    this.tvSendValidate = tvSendValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand lets a non-null parent supply
    // LayoutParams, while bind() still receives the inflated root itself; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellForgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_captcha;
      View editCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (editCaptcha == null) {
        // If edit_captcha and edit_phone_number are found but edit_validate is not, the break
        // leaves id equal to R.id.edit_validate, and that name goes into the message.
        break missingId;
      }

      id = R.id.edit_phone_number;
      View editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_validate;
      View editValidate = ViewBindings.findChildViewById(rootView, id);
      if (editValidate == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.lay_captcha;
      LinearLayout layCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (layCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_send_validate;
      TextView tvSendValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvSendValidate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CellForgetBinding((LinearLayout) rootView, editCaptcha, editPhoneNumber,
          editValidate, ivCaptcha, layCaptcha, tvNext, tvSendValidate);
    }
    // getResourceName gives the full name in package:id/entry form, e.g. ending in id/tv_next when
    // tv_next is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
