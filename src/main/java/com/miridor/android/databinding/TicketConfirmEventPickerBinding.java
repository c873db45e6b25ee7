/*
 * Binds the ticket_confirm_event_picker layout, a LinearLayout root with a SuperTextView confirm
 * control and a ConstraintLayout. The inflate overloads produce the view tree and hand it to bind,
 * and a caller with an already inflated view can call bind alone. bind resolves both children in a
 * fixed order and constructs the holder only once each has been found.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class TicketConfirmEventPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView tvConfirm;

  @NonNull
  public final ConstraintLayout wvNumber;

  private TicketConfirmEventPickerBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView tvConfirm, @NonNull ConstraintLayout wvNumber) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.wvNumber = wvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketConfirmEventPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketConfirmEventPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens by addView below, so
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.ticket_confirm_event_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketConfirmEventPickerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      SuperTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Looked up after tv_confirm, so when both views are missing the exception names tv_confirm,
      // the first one reached.
      id = R.id.wv_number;
      ConstraintLayout wvNumber = ViewBindings.findChildViewById(rootView, id);
      if (wvNumber == null) {
        break missingId;
      }

      return new TicketConfirmEventPickerBinding((LinearLayout) rootView, tvConfirm, wvNumber);
    }
    // The message is the fixed prefix followed by the resource name of whichever id was current at
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
