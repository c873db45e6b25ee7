/*
 * Binds the credit pay info layout, a ConstraintLayout root with a check box, an image, and title
 * and description texts, all exposed as final fields. bind checks the four ids in field order and
 * throws naming the first one missing. Both inflate overloads build the tree and hand it to bind,
 * differing only in whether the root is added to a parent. Nothing here reads or sets the views'
 * state; callers work through the exposed fields.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewCreditPayInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding registers no listener and reads no checked state on this box.
   */
  @NonNull
  public final CheckBox cbCreditPay;

  @NonNull
  public final ImageView ivCreditPay;

  @NonNull
  public final TextView tvCreditPayDesc;

  @NonNull
  public final TextView tvCreditPayTitle;

  private ViewCreditPayInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCreditPay, @NonNull ImageView ivCreditPay,
      @NonNull TextView tvCreditPayDesc, @NonNull TextView tvCreditPayTitle) {
    this.rootView = rootView;
    this.cbCreditPay = cbCreditPay;
    this.ivCreditPay = ivCreditPay;
    this.tvCreditPayDesc = tvCreditPayDesc;
    this.tvCreditPayTitle = tvCreditPayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.view_credit_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditPayInfoBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cb_credit_pay;
      CheckBox cbCreditPay = ViewBindings.findChildViewById(rootView, id);
      if (cbCreditPay == null) {
        break missingId;
      }

      id = R.id.iv_credit_pay;
      ImageView ivCreditPay = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditPay == null) {
        break missingId;
      }

      id = R.id.tv_credit_pay_desc;
      TextView tvCreditPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditPayDesc == null) {
        break missingId;
      }

      // Checked last, so a missing title is reported only when the other three views were all
      // found.
      id = R.id.tv_credit_pay_title;
      TextView tvCreditPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditPayTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ViewCreditPayInfoBinding((ConstraintLayout) rootView, cbCreditPay, ivCreditPay,
          tvCreditPayDesc, tvCreditPayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
