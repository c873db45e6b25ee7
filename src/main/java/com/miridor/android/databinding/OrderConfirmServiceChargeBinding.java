/*
 * Holds the views of the order_confirm_service_charge layout: an image view and two text views
 * under a ConstraintLayout root. Inflating goes through bind, which resolves each view by id. It
 * returns a holder only when all three are found; otherwise it throws with the resource name of
 * the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class OrderConfirmServiceChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnServiceFeeTip;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvServiceFeeValue;

  private OrderConfirmServiceChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnServiceFeeTip, @NonNull TextView tvServiceFee,
      @NonNull TextView tvServiceFeeValue) {
    this.rootView = rootView;
    this.btnServiceFeeTip = btnServiceFeeTip;
    this.tvServiceFee = tvServiceFee;
    this.tvServiceFeeValue = tvServiceFeeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmServiceChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmServiceChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching is done by hand below and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.order_confirm_service_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmServiceChargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checked in the order btnServiceFeeTip, tvServiceFee, tvServiceFeeValue, so the error always
    // names the earliest of these that is absent.
    missingId: {
      id = R.id.btnServiceFeeTip;
      ImageView btnServiceFeeTip = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceFeeTip == null) {
        break missingId;
      }

      id = R.id.tvServiceFee;
      TextView tvServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFee == null) {
        break missingId;
      }

      id = R.id.tvServiceFeeValue;
      TextView tvServiceFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFeeValue == null) {
        break missingId;
      }

      return new OrderConfirmServiceChargeBinding((ConstraintLayout) rootView, btnServiceFeeTip,
          tvServiceFee, tvServiceFeeValue);
    }
    // getResourceName returns the full package:type/entry form, so a missing tvServiceFeeValue
    // gives a message ending in id/tvServiceFeeValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
