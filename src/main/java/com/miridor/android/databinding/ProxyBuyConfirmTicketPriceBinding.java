/*
 * Binds the price breakdown of the proxy-buy confirm page: five value text views for ticket price,
 * service fee, coupon, gift card and total. The binding only finds the views; nothing here
 * computes the amounts or the total, so the caller sets all five. inflate builds the tree and
 * hands it to bind, which returns only once all five views are found.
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

/**
 * Binds proxy_buy_confirm_ticket_price: ticket price, service fee, coupon, gift card and total rows.
 */
public final class ProxyBuyConfirmTicketPriceBinding implements ViewBinding {
  /**
   * This is the LinearLayout that getRoot() returns; the five value fields are looked up below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvGiftCardValue;

  @NonNull
  public final TextView tvServiceFeeValue;

  @NonNull
  public final TextView tvTicketPriceValue;

  @NonNull
  public final TextView tvTotalPriceValue;

  private ProxyBuyConfirmTicketPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCouponValue,
      @NonNull TextView tvGiftCardValue,
      @NonNull TextView tvServiceFeeValue,
      @NonNull TextView tvTicketPriceValue,
      @NonNull TextView tvTotalPriceValue) {
    this.rootView = rootView;
    this.tvCouponValue = tvCouponValue;
    this.tvGiftCardValue = tvGiftCardValue;
    this.tvServiceFeeValue = tvServiceFeeValue;
    this.tvTicketPriceValue = tvTicketPriceValue;
    this.tvTotalPriceValue = tvTotalPriceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyBuyConfirmTicketPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyBuyConfirmTicketPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root its layout params without attaching. attachToParent true
    // adds it in the next step and needs that parent.
    View root = inflater.inflate(R.layout.proxy_buy_confirm_ticket_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyBuyConfirmTicketPriceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go coupon, gift card, service fee, ticket price, total, following the field names.
    // The first null breaks out with id pointing at it; e.g. a missing tvServiceFeeValue is
    // reported even when tvTotalPriceValue is also gone.
    missingId: {
      id = R.id.tvCouponValue;
      TextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tvGiftCardValue;
      TextView tvGiftCardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCardValue == null) {
        break missingId;
      }

      id = R.id.tvServiceFeeValue;
      TextView tvServiceFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFeeValue == null) {
        break missingId;
      }

      id = R.id.tvTicketPriceValue;
      TextView tvTicketPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPriceValue == null) {
        break missingId;
      }

      id = R.id.tvTotalPriceValue;
      TextView tvTotalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceValue == null) {
        break missingId;
      }

      // All five views exist at this point, but the root must be a LinearLayout or the cast
      // throws.
      return new ProxyBuyConfirmTicketPriceBinding((LinearLayout) rootView, tvCouponValue, tvGiftCardValue, tvServiceFeeValue, tvTicketPriceValue, tvTotalPriceValue);
    }
    // getResourceName turns the int id into its package-qualified resource name, so the message
    // shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
