/*
 * Binds the order_confirm_item_cost layout, which has a LinearLayout root holding a divider, a
 * details LinearLayout and a name TextView. Both inflate overloads load the layout and hand its
 * root to bind, and bind can also be called on a view inflated elsewhere. bind looks up the three
 * children by ID and throws, naming the first one not found.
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

public final class OrderConfirmItemCostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final TextView tvName;

  private OrderConfirmItemCostBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout layoutDetails, @NonNull TextView tvName) {
    // The three child references are fixed for the binding's life; rootView is the LinearLayout
    // that contains them.
    this.rootView = rootView;
    this.divider = divider;
    this.layoutDetails = layoutDetails;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmItemCostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmItemCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root. It is
    // added by hand only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.order_confirm_item_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmItemCostBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookups run in the order divider, layout_details, tv_name. If only tv_name is absent, id
    // is R.id.tv_name when the block is left.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_details;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a wrong root type fails with
      // ClassCastException only once every child has been found.
      return new OrderConfirmItemCostBinding((LinearLayout) rootView, divider, layoutDetails,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
