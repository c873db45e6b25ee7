/*
 * Binding for the deduction section of the order-confirmation screen, used when the larger binding
 * binds its deduction_view include. Inflate builds layout_order_confirm_deduction_view and passes
 * its root to bind, which finds each required child by id and gives them to the private
 * constructor. The root must be a LinearLayout; it is exposed through getRoot and again as
 * layoutDeduction. A missing child stops binding with a NullPointerException that names its id.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * Fields are final and set once in bind, so a bound instance keeps the views found at that moment.
 */
public final class LayoutOrderConfirmDeductionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDiscountTip;

  @NonNull
  public final AppCompatCheckBox checkSelect;

  @NonNull
  public final LinearLayout layCoupon;

  @NonNull
  public final LinearLayout layGiftcard;

  @NonNull
  public final LinearLayout laySales;

  /**
   * Same object as rootView, taken from the root by cast because the child lookup never matches
   * the root itself.
   */
  @NonNull
  public final LinearLayout layoutDeduction;

  @NonNull
  public final TextView tvCouponNull;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvGiftcardNull;

  @NonNull
  public final TextView tvGiftcardTitle;

  @NonNull
  public final TextView tvSalesDes;

  @NonNull
  public final TextView tvSalesTip;

  @NonNull
  public final TextView tvSalesTitle;

  /**
   * Argument order must match the call in bind, since most parameters are TextView or LinearLayout
   * and a swap would compile unnoticed.
   */
  private LayoutOrderConfirmDeductionViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDiscountTip, @NonNull AppCompatCheckBox checkSelect,
      @NonNull LinearLayout layCoupon, @NonNull LinearLayout layGiftcard,
      @NonNull LinearLayout laySales, @NonNull LinearLayout layoutDeduction,
      @NonNull TextView tvCouponNull, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvGiftcardNull, @NonNull TextView tvGiftcardTitle,
      @NonNull TextView tvSalesDes, @NonNull TextView tvSalesTip, @NonNull TextView tvSalesTitle) {
    this.rootView = rootView;
    this.btnDiscountTip = btnDiscountTip;
    this.checkSelect = checkSelect;
    this.layCoupon = layCoupon;
    this.layGiftcard = layGiftcard;
    this.laySales = laySales;
    this.layoutDeduction = layoutDeduction;
    this.tvCouponNull = tvCouponNull;
    this.tvCouponTitle = tvCouponTitle;
    this.tvGiftcardNull = tvGiftcardNull;
    this.tvGiftcardTitle = tvGiftcardTitle;
    this.tvSalesDes = tvSalesDes;
    this.tvSalesTip = tvSalesTip;
    this.tvSalesTitle = tvSalesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the caller must place getRoot() in a container, and the
   * root's layout_ attributes get no parent to build params from.
   */
  @NonNull
  public static LayoutOrderConfirmDeductionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it; attachToRoot
   * stays false in the inflate call so the returned view is the layout's root, which bind needs.
   */
  @NonNull
  public static LayoutOrderConfirmDeductionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_confirm_deduction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from LayoutOrderConfirmBinding.bind, rootView is the included deduction_view, and
   * any exception thrown here leaves that outer bind unchanged.
   */
  @NonNull
  public static LayoutOrderConfirmDeductionViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so with several views absent only
      // the earliest is reported; a view of another class under an id throws ClassCastException at
      // the assignment instead.
      id = R.id.btn_discount_tip;
      ImageView btnDiscountTip = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscountTip == null) {
        break missingId;
      }

      id = R.id.check_select;
      AppCompatCheckBox checkSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkSelect == null) {
        break missingId;
      }

      id = R.id.lay_coupon;
      LinearLayout layCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layCoupon == null) {
        break missingId;
      }

      id = R.id.lay_giftcard;
      LinearLayout layGiftcard = ViewBindings.findChildViewById(rootView, id);
      if (layGiftcard == null) {
        break missingId;
      }

      id = R.id.lay_sales;
      LinearLayout laySales = ViewBindings.findChildViewById(rootView, id);
      if (laySales == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the five lookups
      // above have already succeeded.
      LinearLayout layoutDeduction = (LinearLayout) rootView;

      id = R.id.tv_coupon_null;
      TextView tvCouponNull = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNull == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_giftcard_null;
      TextView tvGiftcardNull = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftcardNull == null) {
        break missingId;
      }

      id = R.id.tv_giftcard_title;
      TextView tvGiftcardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftcardTitle == null) {
        break missingId;
      }

      id = R.id.tv_sales_des;
      TextView tvSalesDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesDes == null) {
        break missingId;
      }

      id = R.id.tv_sales_tip;
      TextView tvSalesTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesTip == null) {
        break missingId;
      }

      id = R.id.tv_sales_title;
      TextView tvSalesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesTitle == null) {
        break missingId;
      }

      // rootView fills both the private root and the layoutDeduction field.
      return new LayoutOrderConfirmDeductionViewBinding((LinearLayout) rootView, btnDiscountTip,
          checkSelect, layCoupon, layGiftcard, laySales, layoutDeduction, tvCouponNull,
          tvCouponTitle, tvGiftcardNull, tvGiftcardTitle, tvSalesDes, tvSalesTip, tvSalesTitle);
    }
    // id still holds the lookup that failed, so the message names that view, for example
    // "com.miridor.android:id/check_select".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
