/*
 * Wraps the inflated dialog_show_detail_more_safegurad layout in an object that holds typed
 * references to its content container, six notice rows, close image and scroll view. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up every required child
 * by id, wraps each notice row in its own DialogShowDetailMorePurchaseNoticeItemBinding, and only
 * then calls the private constructor. All references are final, so an instance stays tied to the
 * one tree it was bound to, and a new tree needs a new bind call.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class DialogShowDetailMoreSafeguradBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Each of the six notice fields holds a nested binding rather than a view, so that row's root
   * and children are reached through the nested binding's own members.
   */
  @NonNull
  public final DialogShowDetailMorePurchaseNoticeItemBinding layoutDispatchTicket;

  @NonNull
  public final DialogShowDetailMorePurchaseNoticeItemBinding layoutNotRefund;

  @NonNull
  public final DialogShowDetailMorePurchaseNoticeItemBinding layoutNotTicket;

  @NonNull
  public final DialogShowDetailMorePurchaseNoticeItemBinding layoutPaySale;

  @NonNull
  public final DialogShowDetailMorePurchaseNoticeItemBinding layoutSupportRefund;

  @NonNull
  public final DialogShowDetailMorePurchaseNoticeItemBinding layoutTrueTicket;

  @NonNull
  public final AppCompatImageView rightBtnClose;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Reached only from bind, which has already found every argument, so no field is ever null once
   * constructed.
   */
  private DialogShowDetailMoreSafeguradBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent,
      @NonNull DialogShowDetailMorePurchaseNoticeItemBinding layoutDispatchTicket,
      @NonNull DialogShowDetailMorePurchaseNoticeItemBinding layoutNotRefund,
      @NonNull DialogShowDetailMorePurchaseNoticeItemBinding layoutNotTicket,
      @NonNull DialogShowDetailMorePurchaseNoticeItemBinding layoutPaySale,
      @NonNull DialogShowDetailMorePurchaseNoticeItemBinding layoutSupportRefund,
      @NonNull DialogShowDetailMorePurchaseNoticeItemBinding layoutTrueTicket,
      @NonNull AppCompatImageView rightBtnClose, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutDispatchTicket = layoutDispatchTicket;
    this.layoutNotRefund = layoutNotRefund;
    this.layoutNotTicket = layoutNotTicket;
    this.layoutPaySale = layoutPaySale;
    this.layoutSupportRefund = layoutSupportRefund;
    this.layoutTrueTicket = layoutTrueTicket;
    this.rightBtnClose = rightBtnClose;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowDetailMoreSafeguradBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowDetailMoreSafeguradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens by hand below, while a
    // given parent still supplies layout params; when attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_show_detail_more_safegurad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required child throws only after its root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogShowDetailMoreSafeguradBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed;
    // lookups follow field order, so with both layout_content and layout_true_ticket missing the
    // message names layout_content.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_ticket;
      View layoutDispatchTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutDispatchTicket == null) {
        break missingId;
      }
      // The nested bind runs on the row that was just found and checks that row's own children; it
      // is reached only after the null check above passes.
      DialogShowDetailMorePurchaseNoticeItemBinding binding_layoutDispatchTicket = DialogShowDetailMorePurchaseNoticeItemBinding.bind(layoutDispatchTicket);

      id = R.id.layout_not_refund;
      View layoutNotRefund = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotRefund == null) {
        break missingId;
      }
      DialogShowDetailMorePurchaseNoticeItemBinding binding_layoutNotRefund = DialogShowDetailMorePurchaseNoticeItemBinding.bind(layoutNotRefund);

      id = R.id.layout_not_ticket;
      View layoutNotTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotTicket == null) {
        break missingId;
      }
      DialogShowDetailMorePurchaseNoticeItemBinding binding_layoutNotTicket = DialogShowDetailMorePurchaseNoticeItemBinding.bind(layoutNotTicket);

      id = R.id.layout_pay_sale;
      View layoutPaySale = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaySale == null) {
        break missingId;
      }
      DialogShowDetailMorePurchaseNoticeItemBinding binding_layoutPaySale = DialogShowDetailMorePurchaseNoticeItemBinding.bind(layoutPaySale);

      id = R.id.layout_support_refund;
      View layoutSupportRefund = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupportRefund == null) {
        break missingId;
      }
      DialogShowDetailMorePurchaseNoticeItemBinding binding_layoutSupportRefund = DialogShowDetailMorePurchaseNoticeItemBinding.bind(layoutSupportRefund);

      id = R.id.layout_true_ticket;
      View layoutTrueTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrueTicket == null) {
        break missingId;
      }
      // The last of the six rows; once it is bound, only the close image and scroll view remain to
      // be checked.
      DialogShowDetailMorePurchaseNoticeItemBinding binding_layoutTrueTicket = DialogShowDetailMorePurchaseNoticeItemBinding.bind(layoutTrueTicket);

      id = R.id.right_btn_close;
      AppCompatImageView rightBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnClose == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with ClassCastException instead of the missing-view exception.
      return new DialogShowDetailMoreSafeguradBinding((LinearLayout) rootView, layoutContent,
          binding_layoutDispatchTicket, binding_layoutNotRefund, binding_layoutNotTicket,
          binding_layoutPaySale, binding_layoutSupportRefund, binding_layoutTrueTicket,
          rightBtnClose, scrollView);
    }
    // Turns the failed numeric id into its full resource name for the message, for example a name
    // ending in :id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
