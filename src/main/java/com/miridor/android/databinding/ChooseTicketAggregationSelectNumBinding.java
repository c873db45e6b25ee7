/*
 * Binds the choose_ticket_aggregation_select_num layout, whose root is itself a
 * ChooseTicketAggregationNumView holding two ImageViews, a RecyclerView and three TextViews. bind
 * resolves the six children in order and reports the first missing one by resource name. It also
 * exposes the root a second time as wvNumber. The holder stores only view references, so all state
 * lives in the views themselves.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.purchase.view.ChooseTicketAggregationNumView;

public final class ChooseTicketAggregationSelectNumBinding implements ViewBinding {
  /**
   * After bind, this and wvNumber refer to the same instance, so either can be used to reach the
   * custom root view.
   */
  @NonNull
  private final ChooseTicketAggregationNumView rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final RecyclerView rvTicketNum;

  @NonNull
  public final TextView tvNumbers;

  @NonNull
  public final TextView tvSelectDec;

  @NonNull
  public final TextView tvSelectNum;

  /**
   * Not searched among the children: bind assigns the cast root here, so this field can never
   * trigger the missing-view error.
   */
  @NonNull
  public final ChooseTicketAggregationNumView wvNumber;

  private ChooseTicketAggregationSelectNumBinding(
      @NonNull ChooseTicketAggregationNumView rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivRemove, @NonNull RecyclerView rvTicketNum, @NonNull TextView tvNumbers,
      @NonNull TextView tvSelectDec, @NonNull TextView tvSelectNum,
      @NonNull ChooseTicketAggregationNumView wvNumber) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
    this.rvTicketNum = rvTicketNum;
    this.tvNumbers = tvNumbers;
    this.tvSelectDec = tvSelectDec;
    this.tvSelectNum = tvSelectNum;
    this.wvNumber = wvNumber;
  }

  @Override
  @NonNull
  public ChooseTicketAggregationNumView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTicketAggregationSelectNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseTicketAggregationSelectNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a ChooseTicketAggregationNumView for both casts in bind to
    // succeed.
    View root = inflater.inflate(R.layout.choose_ticket_aggregation_select_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTicketAggregationSelectNumBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order: iv_add, iv_remove, rv_ticket_num, tv_numbers,
    // tv_select_dec, tv_select_num. If, say, tv_numbers and tv_select_num are both missing, the
    // loop stops at tv_numbers and only that name is reported.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.rv_ticket_num;
      RecyclerView rvTicketNum = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketNum == null) {
        break missingId;
      }

      id = R.id.tv_numbers;
      TextView tvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvNumbers == null) {
        break missingId;
      }

      id = R.id.tv_select_dec;
      TextView tvSelectDec = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDec == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      // Runs only after all six children are found. A root of any other type throws
      // ClassCastException here, before the constructor is reached.
      ChooseTicketAggregationNumView wvNumber = (ChooseTicketAggregationNumView) rootView;

      return new ChooseTicketAggregationSelectNumBinding((ChooseTicketAggregationNumView) rootView,
          ivAdd, ivRemove, rvTicketNum, tvNumbers, tvSelectDec, tvSelectNum, wvNumber);
    }
    // id still holds the failed lookup's id, which getResourceName turns into package:id/name form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
