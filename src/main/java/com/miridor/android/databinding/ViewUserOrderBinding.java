/*
 * Binds the user order section, rooted at a UserOrderInfoView, to twenty-four typed child views
 * plus the root. inflate builds the view tree from the layout and passes it to bind, or callers
 * pass an existing root to bind directly. bind looks up each id in declaration order, breaks out
 * on the first one missing and turns that id into a NullPointerException message, so a returned
 * binding always has every field filled. The fields are final views only; the binding sets no
 * listeners, adapters or text on them. The root is exposed both through getRoot and through the
 * public viewUserOrder field.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.user.buyer.UserOrderInfoView;

public final class ViewUserOrderBinding implements ViewBinding {
  @NonNull
  private final UserOrderInfoView rootView;

  @NonNull
  public final AppCompatImageView btnArrowLeft;

  @NonNull
  public final AppCompatImageView btnArrowRight;

  @NonNull
  public final AppCompatImageView ivPaying;

  @NonNull
  public final AppCompatImageView ivReceipt;

  @NonNull
  public final AppCompatImageView ivReview;

  @NonNull
  public final AppCompatImageView ivToDelivery;

  @NonNull
  public final LinearLayout layCoupon;

  @NonNull
  public final LinearLayout layGiftcard;

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout lay fields around it, so code that treats
   * it as a LinearLayout will not compile.
   */
  @NonNull
  public final ConstraintLayout layMyPocket;

  @NonNull
  public final LinearLayout layOrderStatus;

  @NonNull
  public final LinearLayout layPaying;

  @NonNull
  public final LinearLayout layReceipt;

  @NonNull
  public final LinearLayout layReview;

  @NonNull
  public final LinearLayout layToDelivery;

  @NonNull
  public final ConstraintLayout layoutMyOrder;

  @NonNull
  public final ConstraintLayout layoutToWatch;

  /**
   * Typed as a text view despite its layout prefix, so callers can set text on it directly.
   */
  @NonNull
  public final AppCompatTextView layoutTodoAll;

  @NonNull
  public final LinearLayout layoutUserAssets;

  /**
   * Only the RecyclerView itself is held; the binding sets no adapter or layout manager, so
   * whoever shows the list must attach those before items appear.
   */
  @NonNull
  public final RecyclerView listToWatch;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvGiftcard;

  @NonNull
  public final TextView tvMyOrderTitle;

  @NonNull
  public final TextView tvMyPocket;

  @NonNull
  public final TextView tvOrderPocketTitle;

  /**
   * Same object as rootView, taken from a cast of the root rather than found as a child.
   */
  @NonNull
  public final UserOrderInfoView viewUserOrder;

  /**
   * Only bind calls this, and only after all twenty-four lookups returned non-null views.
   */
  private ViewUserOrderBinding(@NonNull UserOrderInfoView rootView,
      @NonNull AppCompatImageView btnArrowLeft, @NonNull AppCompatImageView btnArrowRight,
      @NonNull AppCompatImageView ivPaying, @NonNull AppCompatImageView ivReceipt,
      @NonNull AppCompatImageView ivReview, @NonNull AppCompatImageView ivToDelivery,
      @NonNull LinearLayout layCoupon, @NonNull LinearLayout layGiftcard,
      @NonNull ConstraintLayout layMyPocket, @NonNull LinearLayout layOrderStatus,
      @NonNull LinearLayout layPaying, @NonNull LinearLayout layReceipt,
      @NonNull LinearLayout layReview, @NonNull LinearLayout layToDelivery,
      @NonNull ConstraintLayout layoutMyOrder, @NonNull ConstraintLayout layoutToWatch,
      @NonNull AppCompatTextView layoutTodoAll, @NonNull LinearLayout layoutUserAssets,
      @NonNull RecyclerView listToWatch, @NonNull TextView tvCoupon, @NonNull TextView tvGiftcard,
      @NonNull TextView tvMyOrderTitle, @NonNull TextView tvMyPocket,
      @NonNull TextView tvOrderPocketTitle, @NonNull UserOrderInfoView viewUserOrder) {
    this.rootView = rootView;
    this.btnArrowLeft = btnArrowLeft;
    this.btnArrowRight = btnArrowRight;
    this.ivPaying = ivPaying;
    this.ivReceipt = ivReceipt;
    this.ivReview = ivReview;
    this.ivToDelivery = ivToDelivery;
    this.layCoupon = layCoupon;
    this.layGiftcard = layGiftcard;
    this.layMyPocket = layMyPocket;
    this.layOrderStatus = layOrderStatus;
    this.layPaying = layPaying;
    this.layReceipt = layReceipt;
    this.layReview = layReview;
    this.layToDelivery = layToDelivery;
    this.layoutMyOrder = layoutMyOrder;
    this.layoutToWatch = layoutToWatch;
    this.layoutTodoAll = layoutTodoAll;
    this.layoutUserAssets = layoutUserAssets;
    this.listToWatch = listToWatch;
    this.tvCoupon = tvCoupon;
    this.tvGiftcard = tvGiftcard;
    this.tvMyOrderTitle = tvMyOrderTitle;
    this.tvMyPocket = tvMyPocket;
    this.tvOrderPocketTitle = tvOrderPocketTitle;
    this.viewUserOrder = viewUserOrder;
  }

  @Override
  @NonNull
  public UserOrderInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root from that
    // parent while leaving attachment to the explicit check below.
    View root = inflater.inflate(R.layout.view_user_order, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The first lookup; if btnArrowLeft is absent, no other id is checked and the message names
      // btnArrowLeft.
      id = R.id.btnArrowLeft;
      AppCompatImageView btnArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowLeft == null) {
        break missingId;
      }

      id = R.id.btnArrowRight;
      AppCompatImageView btnArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_paying;
      AppCompatImageView ivPaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPaying == null) {
        break missingId;
      }

      id = R.id.iv_receipt;
      AppCompatImageView ivReceipt = ViewBindings.findChildViewById(rootView, id);
      if (ivReceipt == null) {
        break missingId;
      }

      id = R.id.iv_review;
      AppCompatImageView ivReview = ViewBindings.findChildViewById(rootView, id);
      if (ivReview == null) {
        break missingId;
      }

      id = R.id.iv_to_delivery;
      AppCompatImageView ivToDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivToDelivery == null) {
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

      id = R.id.lay_my_pocket;
      // The found view is cast to ConstraintLayout on assignment, so a view of another class with
      // this id throws ClassCastException rather than reaching the missing-id message.
      ConstraintLayout layMyPocket = ViewBindings.findChildViewById(rootView, id);
      if (layMyPocket == null) {
        break missingId;
      }

      id = R.id.lay_order_status;
      LinearLayout layOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (layOrderStatus == null) {
        break missingId;
      }

      id = R.id.lay_paying;
      LinearLayout layPaying = ViewBindings.findChildViewById(rootView, id);
      if (layPaying == null) {
        break missingId;
      }

      id = R.id.lay_receipt;
      LinearLayout layReceipt = ViewBindings.findChildViewById(rootView, id);
      if (layReceipt == null) {
        break missingId;
      }

      id = R.id.lay_review;
      LinearLayout layReview = ViewBindings.findChildViewById(rootView, id);
      if (layReview == null) {
        break missingId;
      }

      id = R.id.lay_to_delivery;
      LinearLayout layToDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layToDelivery == null) {
        break missingId;
      }

      id = R.id.layoutMyOrder;
      ConstraintLayout layoutMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyOrder == null) {
        break missingId;
      }

      id = R.id.layout_to_watch;
      ConstraintLayout layoutToWatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutToWatch == null) {
        break missingId;
      }

      id = R.id.layout_todo_all;
      AppCompatTextView layoutTodoAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodoAll == null) {
        break missingId;
      }

      id = R.id.layout_user_assets;
      LinearLayout layoutUserAssets = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAssets == null) {
        break missingId;
      }

      id = R.id.list_to_watch;
      // A missing list stops binding here even though every view before it was found; none of the
      // found views are returned.
      RecyclerView listToWatch = ViewBindings.findChildViewById(rootView, id);
      if (listToWatch == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_giftcard;
      TextView tvGiftcard = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftcard == null) {
        break missingId;
      }

      id = R.id.tvMyOrderTitle;
      TextView tvMyOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_pocket;
      TextView tvMyPocket = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPocket == null) {
        break missingId;
      }

      id = R.id.tv_order_pocket_title;
      TextView tvOrderPocketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPocketTitle == null) {
        break missingId;
      }

      // No lookup for the root: a root that is not a UserOrderInfoView throws ClassCastException
      // here, after all child lookups have already passed.
      UserOrderInfoView viewUserOrder = (UserOrderInfoView) rootView;

      // The root is passed twice, once as rootView for getRoot and once as viewUserOrder.
      return new ViewUserOrderBinding((UserOrderInfoView) rootView, btnArrowLeft, btnArrowRight,
          ivPaying, ivReceipt, ivReview, ivToDelivery, layCoupon, layGiftcard, layMyPocket,
          layOrderStatus, layPaying, layReceipt, layReview, layToDelivery, layoutMyOrder,
          layoutToWatch, layoutTodoAll, layoutUserAssets, listToWatch, tvCoupon, tvGiftcard,
          tvMyOrderTitle, tvMyPocket, tvOrderPocketTitle, viewUserOrder);
    }
    // id still holds the value set just before the failing lookup, for example R.id.tv_giftcard if
    // tv_coupon was found but tv_giftcard was not, and getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
