/*
 * Binds the grab-ticket header layout of order confirmation to typed fields for its children. Both
 * inflate methods end in bind, and bind also serves a view that already holds this layout. bind
 * looks up each child by id and wraps the notice child in its own binding. It builds the object
 * only if every lookup succeeds; otherwise it throws with the name of the first id it failed to
 * find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.orderconfirm.OrderConfirmGrabTicketHeader;

public final class LayoutOrderConfirmGrabTicketHeaderBinding implements ViewBinding {
  /**
   * Same object as viewOrderConfirmGrabTicketHeader, since both come from casting the view passed
   * to bind.
   */
  @NonNull
  private final OrderConfirmGrabTicketHeader rootView;

  @NonNull
  public final RecyclerView rvGrabTicketPackage;

  /**
   * Holds the wrapper binding for the notice child, not the view itself; reach the view through
   * its getRoot.
   */
  @NonNull
  public final LayoutOrderConfirmNoticeBinding tvGrabOrderNotice;

  @NonNull
  public final TextView tvGrapDesc;

  @NonNull
  public final SuperTextView tvLeftTime;

  @NonNull
  public final TextView tvRateGrabTicketPrediction;

  @NonNull
  public final TextView tvRateGrabTicketValue;

  @NonNull
  public final OrderConfirmGrabTicketHeader viewOrderConfirmGrabTicketHeader;

  private LayoutOrderConfirmGrabTicketHeaderBinding(
      @NonNull OrderConfirmGrabTicketHeader rootView, @NonNull RecyclerView rvGrabTicketPackage,
      @NonNull LayoutOrderConfirmNoticeBinding tvGrabOrderNotice, @NonNull TextView tvGrapDesc,
      @NonNull SuperTextView tvLeftTime, @NonNull TextView tvRateGrabTicketPrediction,
      @NonNull TextView tvRateGrabTicketValue,
      @NonNull OrderConfirmGrabTicketHeader viewOrderConfirmGrabTicketHeader) {
    this.rootView = rootView;
    this.rvGrabTicketPackage = rvGrabTicketPackage;
    this.tvGrabOrderNotice = tvGrabOrderNotice;
    this.tvGrapDesc = tvGrapDesc;
    this.tvLeftTime = tvLeftTime;
    this.tvRateGrabTicketPrediction = tvRateGrabTicketPrediction;
    this.tvRateGrabTicketValue = tvRateGrabTicketValue;
    this.viewOrderConfirmGrabTicketHeader = viewOrderConfirmGrabTicketHeader;
  }

  @Override
  @NonNull
  public OrderConfirmGrabTicketHeader getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static LayoutOrderConfirmGrabTicketHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root by hand, so bind gets the layout
   * root and not the parent. attachToParent true needs a non-null parent, because addView is
   * called on it directly.
   */
  @NonNull
  public static LayoutOrderConfirmGrabTicketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_confirm_grab_ticket_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderConfirmGrabTicketHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the failing id. For example, if
      // tv_left_time is absent, the first three lookups pass and id is R.id.tv_left_time at the
      // break.
      id = R.id.rv_grab_ticket_package;
      RecyclerView rvGrabTicketPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvGrabTicketPackage == null) {
        break missingId;
      }

      id = R.id.tv_grab_order_notice;
      View tvGrabOrderNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabOrderNotice == null) {
        break missingId;
      }
      // Binding the notice child casts it to SuperTextView, so a child of another type throws
      // ClassCastException and not the missing-view message.
      LayoutOrderConfirmNoticeBinding binding_tvGrabOrderNotice = LayoutOrderConfirmNoticeBinding.bind(tvGrabOrderNotice);

      id = R.id.tv_grap_desc;
      TextView tvGrapDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGrapDesc == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      SuperTextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_rate_grab_ticket_prediction;
      TextView tvRateGrabTicketPrediction = ViewBindings.findChildViewById(rootView, id);
      if (tvRateGrabTicketPrediction == null) {
        break missingId;
      }

      id = R.id.tv_rate_grab_ticket_value;
      TextView tvRateGrabTicketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRateGrabTicketValue == null) {
        break missingId;
      }

      // The root needs no lookup, only a cast, so a root of another type throws ClassCastException
      // here after every child id has been found.
      OrderConfirmGrabTicketHeader viewOrderConfirmGrabTicketHeader = (OrderConfirmGrabTicketHeader) rootView;

      return new LayoutOrderConfirmGrabTicketHeaderBinding((OrderConfirmGrabTicketHeader) rootView,
          rvGrabTicketPackage, binding_tvGrabOrderNotice, tvGrapDesc, tvLeftTime,
          tvRateGrabTicketPrediction, tvRateGrabTicketValue, viewOrderConfirmGrabTicketHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
