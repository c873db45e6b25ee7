/*
 * Binds the ticket_number_event_picker layout: a LinearLayout root with minus and plus ImageViews,
 * a continuous-seat row, several TextViews, a SuperTextView confirm control and a
 * ConstraintLayout. inflate creates the tree from the layout and passes it to bind. bind resolves
 * nine children by id, one after another, and creates the holder through the private constructor
 * only when all nine are present. The fields are public and final, so callers read the views
 * straight off the binding instead of repeating lookups.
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

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class TicketNumberEventPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LinearLayout layoutContinuousSeat;

  @NonNull
  public final SuperTextView tvConfirm;

  @NonNull
  public final TextView tvContinuousSeat;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final ConstraintLayout wvNumber;

  /**
   * Only stores the references; bind passes in views it has already checked against null.
   */
  private TicketNumberEventPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull LinearLayout layoutContinuousSeat, @NonNull SuperTextView tvConfirm,
      @NonNull TextView tvContinuousSeat, @NonNull TextView tvDesc, @NonNull TextView tvNumber,
      @NonNull TextView tvSelectNum, @NonNull ConstraintLayout wvNumber) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.layoutContinuousSeat = layoutContinuousSeat;
    this.tvConfirm = tvConfirm;
    this.tvContinuousSeat = tvContinuousSeat;
    this.tvDesc = tvDesc;
    this.tvNumber = tvNumber;
    this.tvSelectNum = tvSelectNum;
    this.wvNumber = wvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketNumberEventPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketNumberEventPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView rather than by the inflater, so attachToParent true
    // requires a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ticket_number_event_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketNumberEventPickerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in 'id'.
    int id;
    // The lookups run in the order the fields are declared, which fixes which id is reported when
    // several views are missing.
    missingId: {
      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.layout_continuous_seat;
      LinearLayout layoutContinuousSeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutContinuousSeat == null) {
        break missingId;
      }

      // Example: if tv_confirm is absent but iv_minus, iv_plus and layout_continuous_seat were
      // found, id holds R.id.tv_confirm at the break, and the message ends with that id's resource
      // name. Later views such as tv_number are never looked up.
      id = R.id.tv_confirm;
      SuperTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_continuous_seat;
      TextView tvContinuousSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousSeat == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      id = R.id.wv_number;
      ConstraintLayout wvNumber = ViewBindings.findChildViewById(rootView, id);
      if (wvNumber == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, so a root of another type throws ClassCastException
      // even after all nine lookups succeeded.
      return new TicketNumberEventPickerBinding((LinearLayout) rootView, ivMinus, ivPlus,
          layoutContinuousSeat, tvConfirm, tvContinuousSeat, tvDesc, tvNumber, tvSelectNum,
          wvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
