/*
 * Binds the amount and submit bar in layout_choose_ticket_amount, whose root is a
 * ChooseTicketAmountView holding a split-order group, credit-pay views, price texts and a
 * SuperTextView submit button. bind looks up ten children by id in declaration order. It stops at
 * the first absent one and throws a NullPointerException naming it. On success it exposes the root
 * both through getRoot and as wvAmount. The inflate overloads inflate the layout and delegate to
 * bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.purchase.view.ChooseTicketAmountView;

public final class LayoutChooseTicketAmountBinding implements ViewBinding {
  @NonNull
  private final ChooseTicketAmountView rootView;

  /**
   * A ConstraintLayout Group, a helper whose visibility is applied to the views it references; it
   * is found by id like the other children.
   */
  @NonNull
  public final Group groupSplitOrder;

  @NonNull
  public final ImageView ivCreditPayQuestion;

  @NonNull
  public final ImageView ivSplitOrder;

  @NonNull
  public final LinearLayout layoutCreditPay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPinTuanDesc;

  @NonNull
  public final TextView tvSplitOrder;

  @NonNull
  public final SuperTextView tvSubmit;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * The same object as rootView, assigned from the cast root in bind rather than found by a
   * lookup.
   */
  @NonNull
  public final ChooseTicketAmountView wvAmount;

  private LayoutChooseTicketAmountBinding(@NonNull ChooseTicketAmountView rootView,
      @NonNull Group groupSplitOrder, @NonNull ImageView ivCreditPayQuestion,
      @NonNull ImageView ivSplitOrder, @NonNull LinearLayout layoutCreditPay,
      @NonNull TextView tvAmount, @NonNull TextView tvOriginPrice, @NonNull TextView tvPinTuanDesc,
      @NonNull TextView tvSplitOrder, @NonNull SuperTextView tvSubmit,
      @NonNull TextView tvTotalPrice, @NonNull ChooseTicketAmountView wvAmount) {
    this.rootView = rootView;
    this.groupSplitOrder = groupSplitOrder;
    this.ivCreditPayQuestion = ivCreditPayQuestion;
    this.ivSplitOrder = ivSplitOrder;
    this.layoutCreditPay = layoutCreditPay;
    this.tvAmount = tvAmount;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPinTuanDesc = tvPinTuanDesc;
    this.tvSplitOrder = tvSplitOrder;
    this.tvSubmit = tvSubmit;
    this.tvTotalPrice = tvTotalPrice;
    this.wvAmount = wvAmount;
  }

  @Override
  @NonNull
  public ChooseTicketAmountView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTicketAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. attachToParent is honored by addView
    // instead, which requires parent to be non-null when it is true.
    View root = inflater.inflate(R.layout.layout_choose_ticket_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketAmountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it identifies the missing view. For example,
    // with tv_amount absent the checks stop there and id equals R.id.tv_amount.
    int id;
    missingId: {
      id = R.id.group_split_order;
      Group groupSplitOrder = ViewBindings.findChildViewById(rootView, id);
      if (groupSplitOrder == null) {
        break missingId;
      }

      id = R.id.iv_credit_pay_question;
      ImageView ivCreditPayQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditPayQuestion == null) {
        break missingId;
      }

      id = R.id.iv_split_order;
      ImageView ivSplitOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitOrder == null) {
        break missingId;
      }

      id = R.id.layout_credit_pay;
      LinearLayout layoutCreditPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditPay == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_pin_tuan_desc;
      TextView tvPinTuanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTuanDesc == null) {
        break missingId;
      }

      id = R.id.tv_split_order;
      TextView tvSplitOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitOrder == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      SuperTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type; it runs only after
      // all ten lookups succeed.
      ChooseTicketAmountView wvAmount = (ChooseTicketAmountView) rootView;

      return new LayoutChooseTicketAmountBinding((ChooseTicketAmountView) rootView, groupSplitOrder,
          ivCreditPayQuestion, ivSplitOrder, layoutCreditPay, tvAmount, tvOriginPrice, tvPinTuanDesc,
          tvSplitOrder, tvSubmit, tvTotalPrice, wvAmount);
    }
    // Reached only by a break; getResourceName maps the id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
