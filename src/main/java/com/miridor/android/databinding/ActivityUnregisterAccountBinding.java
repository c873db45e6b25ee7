/*
 * Binds activity_unregister_account, a LinearLayout root with fourteen required children:
 * agreement controls, a mask view, two SuperTextViews, four dot views and four tip titles. inflate
 * creates the tree, bind resolves every child in declaration order, and the private constructor
 * stores them. bind throws a NullPointerException naming the first child it cannot find, so a
 * binding either holds all fourteen views or is never created.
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

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ActivityUnregisterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgreement;

  /**
   * cbAgreement is typed as ImageView, so it offers no checked state of its own.
   */
  @NonNull
  public final ImageView cbAgreement;

  /**
   * The mask is typed as a plain View, so any widget may sit under this id without failing a cast.
   */
  @NonNull
  public final View maskExpendClickCbAgreement;

  @NonNull
  public final SuperTextView tvAbandon;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final SuperTextView tvConfirm;

  @NonNull
  public final TextView tvDot1;

  @NonNull
  public final TextView tvDot2;

  @NonNull
  public final TextView tvDot3;

  @NonNull
  public final TextView tvDot4;

  @NonNull
  public final TextView tvTipTitle1;

  @NonNull
  public final TextView tvTipTitle2;

  @NonNull
  public final TextView tvTipTitle3;

  @NonNull
  public final TextView tvTipTitle4;

  /**
   * The parameter order must match the argument order in bind. Many parameters are TextView, so
   * swapping two of them still compiles but binds the wrong views.
   */
  private ActivityUnregisterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAgreement, @NonNull ImageView cbAgreement,
      @NonNull View maskExpendClickCbAgreement, @NonNull SuperTextView tvAbandon,
      @NonNull TextView tvAgreement, @NonNull SuperTextView tvConfirm, @NonNull TextView tvDot1,
      @NonNull TextView tvDot2, @NonNull TextView tvDot3, @NonNull TextView tvDot4,
      @NonNull TextView tvTipTitle1, @NonNull TextView tvTipTitle2, @NonNull TextView tvTipTitle3,
      @NonNull TextView tvTipTitle4) {
    this.rootView = rootView;
    this.btnAgreement = btnAgreement;
    this.cbAgreement = cbAgreement;
    this.maskExpendClickCbAgreement = maskExpendClickCbAgreement;
    this.tvAbandon = tvAbandon;
    this.tvAgreement = tvAgreement;
    this.tvConfirm = tvConfirm;
    this.tvDot1 = tvDot1;
    this.tvDot2 = tvDot2;
    this.tvDot3 = tvDot3;
    this.tvDot4 = tvDot4;
    this.tvTipTitle1 = tvTipTitle1;
    this.tvTipTitle2 = tvTipTitle2;
    this.tvTipTitle3 = tvTipTitle3;
    this.tvTipTitle4 = tvTipTitle4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the inflater returns the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_unregister_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_agreement;
      TextView btnAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreement == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      ImageView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // This lookup is found as a plain View, so it can fail only on absence, not on type.
      id = R.id.mask_expend_click_cb_agreement;
      View maskExpendClickCbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (maskExpendClickCbAgreement == null) {
        break missingId;
      }

      id = R.id.tv_abandon;
      SuperTextView tvAbandon = ViewBindings.findChildViewById(rootView, id);
      if (tvAbandon == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // tv_confirm must be a SuperTextView in this layout. A plain TextView under this id throws a
      // ClassCastException at this assignment.
      id = R.id.tv_confirm;
      SuperTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // From here the id names are camel case. The name must match the layout exactly, so tvDot1
      // and tv_dot1 would be different resources.
      id = R.id.tvDot1;
      TextView tvDot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot1 == null) {
        break missingId;
      }

      id = R.id.tvDot2;
      TextView tvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot2 == null) {
        break missingId;
      }

      id = R.id.tvDot3;
      TextView tvDot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot3 == null) {
        break missingId;
      }

      id = R.id.tvDot4;
      TextView tvDot4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot4 == null) {
        break missingId;
      }

      // Lookups run top to bottom, so a layout missing both tvDot4 and tvTipTitle1 reports only
      // tvDot4.
      id = R.id.tvTipTitle1;
      TextView tvTipTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTipTitle2;
      TextView tvTipTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTipTitle3;
      TextView tvTipTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTipTitle4;
      TextView tvTipTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle4 == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed. A root of another type throws a
      // ClassCastException here.
      return new ActivityUnregisterAccountBinding((LinearLayout) rootView, btnAgreement, cbAgreement,
          maskExpendClickCbAgreement, tvAbandon, tvAgreement, tvConfirm, tvDot1, tvDot2, tvDot3,
          tvDot4, tvTipTitle1, tvTipTitle2, tvTipTitle3, tvTipTitle4);
    }
    // For example, a layout with btn_agreement and cb_agreement but without
    // mask_expend_click_cb_agreement produces a message ending in
    // id/mask_expend_click_cb_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
