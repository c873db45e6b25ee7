/*
 * Binds an inflated dialog_pintuan_guarantee tree whose root view is itself a
 * PinTuanGuaranteeDialog and exposes five of its descendants as non-null fields. Both inflate
 * methods delegate to bind. bind checks contentView, iv_title, layout_list, right_btn_close and
 * tv_got_it in that order and throws, naming the first one absent.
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

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.orderconfirm.PinTuanGuaranteeDialog;

public final class DialogPintuanGuaranteeBinding implements ViewBinding {
  /**
   * Kept with its concrete type so getRoot gives callers the PinTuanGuaranteeDialog without a
   * cast.
   */
  @NonNull
  private final PinTuanGuaranteeDialog rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final AppCompatImageView rightBtnClose;

  /**
   * The lookup result is assigned to SuperTextView, so tv_got_it must be declared with that class
   * in the layout, or bind fails with a ClassCastException.
   */
  @NonNull
  public final SuperTextView tvGotIt;

  private DialogPintuanGuaranteeBinding(@NonNull PinTuanGuaranteeDialog rootView,
      @NonNull ConstraintLayout contentView, @NonNull AppCompatImageView ivTitle,
      @NonNull LinearLayout layoutList, @NonNull AppCompatImageView rightBtnClose,
      @NonNull SuperTextView tvGotIt) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivTitle = ivTitle;
    this.layoutList = layoutList;
    this.rightBtnClose = rightBtnClose;
    this.tvGotIt = tvGotIt;
  }

  @Override
  @NonNull
  public PinTuanGuaranteeDialog getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPintuanGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPintuanGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root; a null parent
    // combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_pintuan_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPintuanGuaranteeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.right_btn_close;
      AppCompatImageView rightBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnClose == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      SuperTextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root element is a PinTuanGuaranteeDialog.
      return new DialogPintuanGuaranteeBinding((PinTuanGuaranteeDialog) rootView, contentView,
          ivTitle, layoutList, rightBtnClose, tvGotIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
