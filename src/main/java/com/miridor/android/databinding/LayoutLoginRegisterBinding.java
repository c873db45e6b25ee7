/*
 * Binds the layout_login_register view tree into 23 typed fields covering navigation buttons,
 * agreement controls, four EditTextHasClear inputs, the captcha and validation rows, bottom and
 * entrance rows, and text labels. inflate loads the layout detached, optionally attaches it, and
 * calls bind. bind checks every child in the alphabetical order of its id names. It returns an
 * instance only when all 23 exist and otherwise throws, naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.EditTextHasClear;

/**
 * The private constructor means instances exist only through bind, so all 24 view references are
 * non-null for the life of the object.
 */
public final class LayoutLoginRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAgreement;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPrivacyAgreement;

  /**
   * Typed as ImageView, not CheckBox, so the binding offers no isChecked or setChecked on it.
   */
  @NonNull
  public final ImageView cbAgreement;

  /**
   * editCaptcha, editPassword, editPhoneNumber and editValidate share the EditTextHasClear type,
   * so each lookup below is cast to that class on assignment.
   */
  @NonNull
  public final EditTextHasClear editCaptcha;

  @NonNull
  public final EditTextHasClear editPassword;

  @NonNull
  public final EditTextHasClear editPhoneNumber;

  @NonNull
  public final EditTextHasClear editValidate;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final LinearLayout layCaptcha;

  /**
   * Despite the lay prefix this is a TextView, not a container, so it holds text and has no child
   * views.
   */
  @NonNull
  public final TextView layTitleText;

  @NonNull
  public final LinearLayout layValidate;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutWxsso;

  @NonNull
  public final LinearLayout llTixbayEntrance;

  /**
   * Declared as a plain View, so only View methods such as click listeners and visibility are
   * available without a cast.
   */
  @NonNull
  public final View maskExpendClickCbAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementAnd;

  @NonNull
  public final TextView tvFastlogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSendValidate;

  /**
   * Arguments must arrive in the same order as bind's final call passes them; several are the same
   * type, such as the TextViews, so swapping two of them would still compile but would bind the
   * wrong views to those fields.
   */
  private LayoutLoginRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAgreement, @NonNull ImageView btnBack, @NonNull ImageView btnClose,
      @NonNull TextView btnPrivacyAgreement, @NonNull ImageView cbAgreement,
      @NonNull EditTextHasClear editCaptcha, @NonNull EditTextHasClear editPassword,
      @NonNull EditTextHasClear editPhoneNumber, @NonNull EditTextHasClear editValidate,
      @NonNull ImageView ivCaptcha, @NonNull LinearLayout layCaptcha,
      @NonNull TextView layTitleText, @NonNull LinearLayout layValidate,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutWxsso, @NonNull LinearLayout llTixbayEntrance,
      @NonNull View maskExpendClickCbAgreement, @NonNull TextView tvAgreement,
      @NonNull TextView tvAgreementAnd, @NonNull TextView tvFastlogin, @NonNull TextView tvLogin,
      @NonNull TextView tvSendValidate) {
    this.rootView = rootView;
    this.btnAgreement = btnAgreement;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnPrivacyAgreement = btnPrivacyAgreement;
    this.cbAgreement = cbAgreement;
    this.editCaptcha = editCaptcha;
    this.editPassword = editPassword;
    this.editPhoneNumber = editPhoneNumber;
    this.editValidate = editValidate;
    this.ivCaptcha = ivCaptcha;
    this.layCaptcha = layCaptcha;
    this.layTitleText = layTitleText;
    this.layValidate = layValidate;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutWxsso = layoutWxsso;
    this.llTixbayEntrance = llTixbayEntrance;
    this.maskExpendClickCbAgreement = maskExpendClickCbAgreement;
    this.tvAgreement = tvAgreement;
    this.tvAgreementAnd = tvAgreementAnd;
    this.tvFastlogin = tvFastlogin;
    this.tvLogin = tvLogin;
    this.tvSendValidate = tvSendValidate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root; attaching is done by the next
    // step, so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_login_register, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, and a null one throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block at once, so later views are not searched and id
    // still holds the failed one.
    missingId: {
      id = R.id.btn_agreement;
      TextView btnAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreement == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_privacy_agreement;
      TextView btnPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      ImageView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // The four input lookups run in a row; if edit_password and edit_validate are both missing,
      // id stops at R.id.edit_password and the message names only that one.
      id = R.id.edit_captcha;
      EditTextHasClear editCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (editCaptcha == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditTextHasClear editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditTextHasClear editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_validate;
      EditTextHasClear editValidate = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.lay_title_text;
      TextView layTitleText = ViewBindings.findChildViewById(rootView, id);
      if (layTitleText == null) {
        break missingId;
      }

      id = R.id.lay_validate;
      LinearLayout layValidate = ViewBindings.findChildViewById(rootView, id);
      if (layValidate == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_wxsso;
      LinearLayout layoutWxsso = ViewBindings.findChildViewById(rootView, id);
      if (layoutWxsso == null) {
        break missingId;
      }

      id = R.id.ll_tixbay_entrance;
      LinearLayout llTixbayEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llTixbayEntrance == null) {
        break missingId;
      }

      // A view of any class satisfies this lookup, since only View is required, so only its
      // absence can fail.
      id = R.id.mask_expend_click_cb_agreement;
      View maskExpendClickCbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (maskExpendClickCbAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement_and;
      TextView tvAgreementAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementAnd == null) {
        break missingId;
      }

      id = R.id.tv_fastlogin;
      TextView tvFastlogin = ViewBindings.findChildViewById(rootView, id);
      if (tvFastlogin == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_send_validate;
      TextView tvSendValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvSendValidate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all 23
      // lookups have succeeded.
      return new LayoutLoginRegisterBinding((ConstraintLayout) rootView, btnAgreement, btnBack,
          btnClose, btnPrivacyAgreement, cbAgreement, editCaptcha, editPassword, editPhoneNumber,
          editValidate, ivCaptcha, layCaptcha, layTitleText, layValidate, layoutBottom,
          layoutContent, layoutWxsso, llTixbayEntrance, maskExpendClickCbAgreement, tvAgreement,
          tvAgreementAnd, tvFastlogin, tvLogin, tvSendValidate);
    }
    // Only the first missing id is reported, so a layout missing several views takes repeated runs
    // to reveal each one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
