/*
 * Binds the view_order_confirm_purchase_plus_member layout, whose root is an
 * OrderConfirmPlusMemberPurchaseView, to typed references. inflate creates the tree and passes it
 * to bind, which finds the two required children by ID and builds the holder. bind also exposes
 * the root a second time as layoutPurchasePlusMember. Both paths throw the same
 * NullPointerException when a required child is missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.orderconfirm.OrderConfirmPlusMemberPurchaseView;

public final class ViewOrderConfirmPurchasePlusMemberBinding implements ViewBinding {
  @NonNull
  private final OrderConfirmPlusMemberPurchaseView rootView;

  @NonNull
  public final TextView btnGrapTicketAgreement;

  @NonNull
  public final SuperTextView btnPurchasePlusMember;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final OrderConfirmPlusMemberPurchaseView layoutPurchasePlusMember;

  private ViewOrderConfirmPurchasePlusMemberBinding(
      @NonNull OrderConfirmPlusMemberPurchaseView rootView,
      @NonNull TextView btnGrapTicketAgreement, @NonNull SuperTextView btnPurchasePlusMember,
      @NonNull OrderConfirmPlusMemberPurchaseView layoutPurchasePlusMember) {
    this.rootView = rootView;
    this.btnGrapTicketAgreement = btnGrapTicketAgreement;
    this.btnPurchasePlusMember = btnPurchasePlusMember;
    this.layoutPurchasePlusMember = layoutPurchasePlusMember;
  }

  @Override
  @NonNull
  public OrderConfirmPlusMemberPurchaseView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderConfirmPurchasePlusMemberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderConfirmPurchasePlusMemberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params. Attaching happens
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_order_confirm_purchase_plus_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderConfirmPurchasePlusMemberBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // id keeps the last ID searched, so a break reports the first missing view. If
    // btn_grap_ticket_agreement is absent, btn_purchase_plus_member is never looked up.
    missingId: {
      id = R.id.btn_grap_ticket_agreement;
      TextView btnGrapTicketAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnGrapTicketAgreement == null) {
        break missingId;
      }

      id = R.id.btn_purchase_plus_member;
      SuperTextView btnPurchasePlusMember = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchasePlusMember == null) {
        break missingId;
      }

      // No lookup is done for this reference because the root view itself is reused, so it can
      // never be missing. The cast fails with ClassCastException if the root is another type.
      OrderConfirmPlusMemberPurchaseView layoutPurchasePlusMember =
          (OrderConfirmPlusMemberPurchaseView) rootView;

      return new ViewOrderConfirmPurchasePlusMemberBinding((OrderConfirmPlusMemberPurchaseView) rootView,
          btnGrapTicketAgreement, btnPurchasePlusMember, layoutPurchasePlusMember);
    }
    // Converts the failed numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
