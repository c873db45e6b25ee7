/*
 * Binds the purchase bar layout of order confirmation, whose root is an OrderConfirmPurchaseView,
 * to typed fields for its children. The inflate overloads inflate the layout and pass it to bind;
 * callers holding an inflated view call bind directly. bind checks the children one at a time in a
 * fixed order and casts the root. It binds the plus-member child through its own binding class.
 * The object is built only when all lookups pass; on the first missing id, bind throws with that
 * id's resource name.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.orderconfirm.OrderConfirmPurchaseView;

public final class LayoutOrderConfirmPurchaseBinding implements ViewBinding {
  @NonNull
  private final OrderConfirmPurchaseView rootView;

  @NonNull
  public final SuperTextView btnSubmit;

  /**
   * The root view itself, not a child, so this field and getRoot return the same object.
   */
  @NonNull
  public final OrderConfirmPurchaseView layoutPurchase;

  @NonNull
  public final ConstraintLayout layoutPurchaseTicket;

  /**
   * Holds a nested binding for the included plus-member view; that view is reached through this
   * binding.
   */
  @NonNull
  public final ViewOrderConfirmPurchasePlusMemberBinding purchasePlusMemberView;

  @NonNull
  public final AppCompatImageView shadow;

  @NonNull
  public final SuperTextView tv7DaysPriceGuarantee;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountDesc;

  @NonNull
  public final SuperTextView tvSaleTicketPriceGuarantee;

  private LayoutOrderConfirmPurchaseBinding(@NonNull OrderConfirmPurchaseView rootView,
      @NonNull SuperTextView btnSubmit, @NonNull OrderConfirmPurchaseView layoutPurchase,
      @NonNull ConstraintLayout layoutPurchaseTicket,
      @NonNull ViewOrderConfirmPurchasePlusMemberBinding purchasePlusMemberView,
      @NonNull AppCompatImageView shadow, @NonNull SuperTextView tv7DaysPriceGuarantee,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountDesc,
      @NonNull SuperTextView tvSaleTicketPriceGuarantee) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.layoutPurchase = layoutPurchase;
    this.layoutPurchaseTicket = layoutPurchaseTicket;
    this.purchasePlusMemberView = purchasePlusMemberView;
    this.shadow = shadow;
    this.tv7DaysPriceGuarantee = tv7DaysPriceGuarantee;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvSaleTicketPriceGuarantee = tvSaleTicketPriceGuarantee;
  }

  @Override
  @NonNull
  public OrderConfirmPurchaseView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderConfirmPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderConfirmPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater give the root layout params
    // from parent, without adding it yet.
    View root = inflater.inflate(R.layout.layout_order_confirm_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderConfirmPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, starting with btn_submit, so when several ids are missing
      // only the first one checked appears in the message.
      id = R.id.btn_submit;
      SuperTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Done before the later lookups. It cannot break out of the block, but a root of the wrong
      // type throws ClassCastException here even when children are missing.
      OrderConfirmPurchaseView layoutPurchase = (OrderConfirmPurchaseView) rootView;

      id = R.id.layout_purchase_ticket;
      ConstraintLayout layoutPurchaseTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseTicket == null) {
        break missingId;
      }

      id = R.id.purchase_plus_member_view;
      View purchasePlusMemberView = ViewBindings.findChildViewById(rootView, id);
      if (purchasePlusMemberView == null) {
        break missingId;
      }
      // Runs before shadow and the text views are looked up, so any failure inside the nested bind
      // surfaces first.
      ViewOrderConfirmPurchasePlusMemberBinding binding_purchasePlusMemberView = ViewOrderConfirmPurchasePlusMemberBinding.bind(purchasePlusMemberView);

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_7_days_price_guarantee;
      SuperTextView tv7DaysPriceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (tv7DaysPriceGuarantee == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_desc;
      TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      // If this last lookup fails, id still holds R.id.tv_sale_ticket_price_guarantee, and the
      // message names it.
      id = R.id.tv_sale_ticket_price_guarantee;
      SuperTextView tvSaleTicketPriceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTicketPriceGuarantee == null) {
        break missingId;
      }

      return new LayoutOrderConfirmPurchaseBinding((OrderConfirmPurchaseView) rootView, btnSubmit,
          layoutPurchase, layoutPurchaseTicket, binding_purchasePlusMemberView, shadow,
          tv7DaysPriceGuarantee, tvAmount, tvAmountDesc, tvSaleTicketPriceGuarantee);
    }
    // Reached only by a break, so id is always the last one assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
