/*
 * Binds the dialog_orderpay_installment_num layout, rooted at a FrameLayout, to a holder of two
 * ImageViews, a TextView, a LinearLayout, a plain View and a RecyclerView. inflate creates the
 * tree, and bind resolves btn_back, btn_close, btn_pay, content, filler_top and rv_ticket_num in
 * that order. bind stops at the first id that is absent and throws with its name, so a returned
 * holder has all six fields set.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class DialogOrderpayInstallmentNumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View fillerTop;

  @NonNull
  public final RecyclerView rvTicketNum;

  private DialogOrderpayInstallmentNumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClose, @NonNull TextView btnPay,
      @NonNull LinearLayout content, @NonNull View fillerTop, @NonNull RecyclerView rvTicketNum) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnPay = btnPay;
    this.content = content;
    this.fillerTop = fillerTop;
    this.rvTicketNum = rvTicketNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderpayInstallmentNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is in no container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderpayInstallmentNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; attaching happens below through addView, so bind sees
    // the layout's own root.
    View root = inflater.inflate(R.layout.dialog_orderpay_installment_num, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderpayInstallmentNumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filler_top;
      // Typed as View, so any widget carrying the filler_top id passes this check.
      View fillerTop = ViewBindings.findChildViewById(rootView, id);
      if (fillerTop == null) {
        break missingId;
      }

      id = R.id.rv_ticket_num;
      // rv_ticket_num is checked last; if only it is absent, the five views before it are resolved
      // and then dropped when the exception is thrown.
      RecyclerView rvTicketNum = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketNum == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new DialogOrderpayInstallmentNumBinding((FrameLayout) rootView, btnBack, btnClose,
          btnPay, content, fillerTop, rvTicketNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
