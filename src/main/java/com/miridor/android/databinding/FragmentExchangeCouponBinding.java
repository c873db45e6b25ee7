/*
 * Binds the coupon exchange layout, a LinearLayout root holding a serial number input and an
 * exchange text view. The serial number field is typed as plain View, so callers see only View
 * methods and must cast to reach anything more specific. inflate and bind follow the usual order:
 * produce the root, then find both children or throw with the first missing id's name.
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

public final class FragmentExchangeCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View editSerialNumber;

  @NonNull
  public final TextView tvExchange;

  private FragmentExchangeCouponBinding(@NonNull LinearLayout rootView,
      @NonNull View editSerialNumber, @NonNull TextView tvExchange) {
    this.rootView = rootView;
    this.editSerialNumber = editSerialNumber;
    this.tvExchange = tvExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exchange_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_serial_number;
      // Because the declared type is View, any view class under this id passes; only absence makes
      // the lookup fail.
      View editSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (editSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      return new FragmentExchangeCouponBinding((LinearLayout) rootView, editSerialNumber,
          tvExchange);
    }
    // Reached when either lookup returned null; the serial number view is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
