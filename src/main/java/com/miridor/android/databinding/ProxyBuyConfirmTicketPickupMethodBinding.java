/*
 * Binds the ticket pickup section of the proxy-buy confirm page, which holds two fields for the
 * pickup person and their phone. Both are EditText despite the tv prefix, so the caller can read
 * typed text from them as well as set it. inflate creates the tree and bind looks each field up by
 * id, throwing if one is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * Binds proxy_buy_confirm_ticket_pickup_method: the pickup person and phone inputs.
 */
public final class ProxyBuyConfirmTicketPickupMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText tvTicketPickupPersonValue;

  @NonNull
  public final EditText tvTicketPickupPhoneValue;

  private ProxyBuyConfirmTicketPickupMethodBinding(@NonNull LinearLayout rootView,
      @NonNull EditText tvTicketPickupPersonValue,
      @NonNull EditText tvTicketPickupPhoneValue) {
    this.rootView = rootView;
    this.tvTicketPickupPersonValue = tvTicketPickupPersonValue;
    this.tvTicketPickupPhoneValue = tvTicketPickupPhoneValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyBuyConfirmTicketPickupMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyBuyConfirmTicketPickupMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends its layout params to the root here. Attaching happens in the next
    // step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.proxy_buy_confirm_ticket_pickup_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyBuyConfirmTicketPickupMethodBinding bind(@NonNull View rootView) {
    int id;
    // The person field is looked up before the phone field, so if both are missing the exception
    // names tvTicketPickupPersonValue.
    missingId: {
      id = R.id.tvTicketPickupPersonValue;
      EditText tvTicketPickupPersonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPickupPersonValue == null) {
        break missingId;
      }

      id = R.id.tvTicketPickupPhoneValue;
      EditText tvTicketPickupPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPickupPhoneValue == null) {
        break missingId;
      }

      // Both fields were found; the root still has to be a LinearLayout, or this cast throws
      // before any binding is returned.
      return new ProxyBuyConfirmTicketPickupMethodBinding((LinearLayout) rootView, tvTicketPickupPersonValue, tvTicketPickupPhoneValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
