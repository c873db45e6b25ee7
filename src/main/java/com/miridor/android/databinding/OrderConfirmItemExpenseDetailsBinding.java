/*
 * Binds the order_confirm_item_expense_details layout, a LinearLayout root holding the ivFeeTip
 * image and two TextViews, tvDesc and tvTitle. inflate creates the view and delegates to bind.
 * bind finds the three children by ID in declaration order and either builds the binding or throws
 * a NullPointerException carrying the resource name of the first missing child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class OrderConfirmItemExpenseDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeeTip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private OrderConfirmItemExpenseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFeeTip, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFeeTip = ivFeeTip;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmItemExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is used for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmItemExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so root is the layout's own root view. It is added to
    // parent only on request, and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.order_confirm_item_expense_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmItemExpenseDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If iv_fee_tip is missing, the block is left at once with id set to R.id.iv_fee_tip, and
    // tv_desc and tv_title are never searched.
    missingId: {
      id = R.id.iv_fee_tip;
      ImageView ivFeeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFeeTip == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so ClassCastException for a wrong root type only
      // appears when all three children exist.
      return new OrderConfirmItemExpenseDetailsBinding((LinearLayout) rootView, ivFeeTip, tvDesc,
          tvTitle);
    }
    // Converts the ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
