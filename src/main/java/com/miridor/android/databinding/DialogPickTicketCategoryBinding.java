/*
 * Binds the dialog_pick_ticket_category layout, rooted at a LinearLayout, to a holder with two
 * WheelViews, three TextViews, an inner LinearLayout and a plain View. The inflate overloads
 * create the tree and hand its root to bind. bind resolves content, filler_top, picker_date,
 * picker_price, tv_submit, tv_tip and tv_title one after another. It returns a holder only when
 * all seven are found; otherwise it throws, naming the first absent id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.WheelView;

public final class DialogPickTicketCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View fillerTop;

  @NonNull
  public final WheelView pickerDate;

  @NonNull
  public final WheelView pickerPrice;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogPickTicketCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull View fillerTop, @NonNull WheelView pickerDate,
      @NonNull WheelView pickerPrice, @NonNull TextView tvSubmit, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.fillerTop = fillerTop;
    this.pickerDate = pickerDate;
    this.pickerPrice = pickerPrice;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickTicketCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickTicketCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so inflate returns the layout's root; attaching, if asked for,
    // happens through addView below.
    View root = inflater.inflate(R.layout.dialog_pick_ticket_category, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickTicketCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filler_top;
      // Typed as View, so this check accepts any widget with the filler_top id.
      View fillerTop = ViewBindings.findChildViewById(rootView, id);
      if (fillerTop == null) {
        break missingId;
      }

      id = R.id.picker_date;
      WheelView pickerDate = ViewBindings.findChildViewById(rootView, id);
      if (pickerDate == null) {
        break missingId;
      }

      id = R.id.picker_price;
      // If picker_date is absent, this lookup and the later ones never run, and the exception
      // names picker_date.
      WheelView pickerPrice = ViewBindings.findChildViewById(rootView, id);
      if (pickerPrice == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogPickTicketCategoryBinding((LinearLayout) rootView, content, fillerTop,
          pickerDate, pickerPrice, tvSubmit, tvTip, tvTitle);
    }
    // Seven ids are checked, so id here holds whichever of them was first found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
