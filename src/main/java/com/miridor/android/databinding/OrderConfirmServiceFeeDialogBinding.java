/*
 * Binds the order_confirm_service_fee_dialog layout: a title container, a content container and a
 * close image under a ConstraintLayout root. Field names are camel case, while the ids they are
 * looked up by are snake case; for example, layoutContent comes from R.id.layout_content. inflate
 * and bind share one path, and bind returns a holder only when all three ids resolve beneath the
 * root.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class OrderConfirmServiceFeeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final AppCompatImageView rightBtnClose;

  private OrderConfirmServiceFeeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutTitle,
      @NonNull AppCompatImageView rightBtnClose) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.rightBtnClose = rightBtnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmServiceFeeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmServiceFeeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and does not attach; attaching is done by
    // hand on the next lines, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.order_confirm_service_fee_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmServiceFeeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checked in the order content, title, close: if only right_btn_close is absent, the first two
    // lookups pass and id is left at right_btn_close when control breaks out.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.right_btn_close;
      AppCompatImageView rightBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnClose == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast; the three found children are
      // passed in the same order as the fields.
      return new OrderConfirmServiceFeeDialogBinding((ConstraintLayout) rootView, layoutContent,
          layoutTitle, rightBtnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
