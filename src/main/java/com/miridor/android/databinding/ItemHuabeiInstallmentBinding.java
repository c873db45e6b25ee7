/*
 * Binds the item_huabei_installment layout's FrameLayout root and three required children: the
 * ImageView ivCheck and the TextViews tvPoundage and tvPrice. The inflate overloads converge on
 * the three-argument one, which inflates detached, adds the root to parent on request, then calls
 * bind. bind checks iv_check, tv_poundage and tv_price in that order. It either returns a complete
 * binding or throws naming the first absent id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemHuabeiInstallmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvPoundage;

  @NonNull
  public final TextView tvPrice;

  /**
   * tvPoundage and tvPrice share a type, so swapping them in a call would compile yet bind the
   * wrong views; bind passes them in the declared order.
   */
  private ItemHuabeiInstallmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvPoundage, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvPoundage = tvPoundage;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHuabeiInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHuabeiInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent is, so the returned root is the item
    // itself; attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_huabei_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHuabeiInstallmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_poundage;
      TextView tvPoundage = ViewBindings.findChildViewById(rootView, id);
      if (tvPoundage == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemHuabeiInstallmentBinding((FrameLayout) rootView, ivCheck, tvPoundage, tvPrice);
    }
    // For example, with iv_check and tv_poundage present but tv_price absent, id equals
    // R.id.tv_price at this point and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
