/*
 * Exposes the three TextViews of the item_order_confirm_multi_ticket_info layout, whose root is a
 * RelativeLayout, as public final fields. Instances come only from bind, reached directly or
 * through either inflate overload. bind resolves tv_category, tv_price and tv_ticket_specification
 * in order and fails on the first one not found.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemOrderConfirmMultiTicketInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTicketSpecification;

  private ItemOrderConfirmMultiTicketInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCategory, @NonNull TextView tvPrice,
      @NonNull TextView tvTicketSpecification) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvPrice = tvPrice;
    this.tvTicketSpecification = tvTicketSpecification;
  }

  /**
   * Returns the RelativeLayout given to bind; the three fields are views found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmMultiTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmMultiTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the inflated root; attaching, if asked, happens
    // on the next line and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_order_confirm_multi_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmMultiTicketInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_ticket_specification;
      TextView tvTicketSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSpecification == null) {
        break missingId;
      }

      return new ItemOrderConfirmMultiTicketInfoBinding((RelativeLayout) rootView, tvCategory,
          tvPrice, tvTicketSpecification);
    }
    // Example: if tv_price is absent, id still holds R.id.tv_price, and the message becomes the
    // fixed prefix plus the name getResourceName returns for it, in package:id/tv_price form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
