/*
 * Binds the proxy_buy_confirm layout so the whole screen is reached through one object. inflate
 * builds the tree, and bind finds ten plain child views and five included sections by id. Each
 * section is wrapped in its own binding class, whose bind runs right after the section's view is
 * found. Lookups follow a fixed order and stop at the first failure. A missing plain view is
 * reported by id in a NullPointerException, and a section with a missing child throws from its own
 * bind before later sections are looked up.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ProxyBuyConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView btnSubmit;

  @NonNull
  public final CardView cdvRealName;

  @NonNull
  public final ConstraintLayout layoutPurchaseTicket;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout llXqhfError;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final TextView tvXqhfError;

  /**
   * This and the next four fields wrap included layouts. Their views are reached through these
   * bindings, e.g. viewTicketPrice's own fields, not through this class.
   */
  @NonNull
  public final OrderConfirmRealnameViewBinding viewRealName;

  @NonNull
  public final ProxyBuyConfirmGoodsBinding viewShowDetail;

  @NonNull
  public final ProxyBuyConfirmTicketPickupMethodBinding viewTicketPickupMethod;

  @NonNull
  public final ProxyBuyConfirmTicketPriceBinding viewTicketPrice;

  @NonNull
  public final ProxyBuyConfirmTicketXqhfBinding viewTicketXqhf;

  private ProxyBuyConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnSubmit, @NonNull CardView cdvRealName,
      @NonNull ConstraintLayout layoutPurchaseTicket, @NonNull ConstraintLayout llContainer,
      @NonNull LinearLayout llXqhfError, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView tvAmount,
      @NonNull AppCompatTextView tvUserAgreement, @NonNull TextView tvXqhfError,
      @NonNull OrderConfirmRealnameViewBinding viewRealName,
      @NonNull ProxyBuyConfirmGoodsBinding viewShowDetail,
      @NonNull ProxyBuyConfirmTicketPickupMethodBinding viewTicketPickupMethod,
      @NonNull ProxyBuyConfirmTicketPriceBinding viewTicketPrice,
      @NonNull ProxyBuyConfirmTicketXqhfBinding viewTicketXqhf) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cdvRealName = cdvRealName;
    this.layoutPurchaseTicket = layoutPurchaseTicket;
    this.llContainer = llContainer;
    this.llXqhfError = llXqhfError;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvUserAgreement = tvUserAgreement;
    this.tvXqhfError = tvXqhfError;
    this.viewRealName = viewRealName;
    this.viewShowDetail = viewShowDetail;
    this.viewTicketPickupMethod = viewTicketPickupMethod;
    this.viewTicketPrice = viewTicketPrice;
    this.viewTicketXqhf = viewTicketXqhf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyBuyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyBuyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. attachToRoot stays false so bind
    // receives the layout root, and attaching is done by addView below when requested.
    View root = inflater.inflate(R.layout.proxy_buy_confirm, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyBuyConfirmBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error path after the block can name whichever view
    // returned null.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById searches below rootView, never the root itself. A view found with this
      // id but of another class fails with ClassCastException, not the missing-view message.
      SuperTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cdvRealName;
      CardView cdvRealName = ViewBindings.findChildViewById(rootView, id);
      if (cdvRealName == null) {
        break missingId;
      }

      id = R.id.layoutPurchaseTicket;
      ConstraintLayout layoutPurchaseTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseTicket == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llXqhfError;
      LinearLayout llXqhfError = ViewBindings.findChildViewById(rootView, id);
      if (llXqhfError == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      // Declared as AppCompatTextView, so the view with this id must be that class or a subclass,
      // unlike tvAmount, which may be any TextView.
      AppCompatTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvXqhfError;
      TextView tvXqhfError = ViewBindings.findChildViewById(rootView, id);
      if (tvXqhfError == null) {
        break missingId;
      }

      id = R.id.viewRealName;
      View viewRealName = ViewBindings.findChildViewById(rootView, id);
      if (viewRealName == null) {
        break missingId;
      }
      // The nested bind checks the included section's own views at once. A failure there throws
      // with the nested id, and later sections are never looked up.
      OrderConfirmRealnameViewBinding binding_viewRealName = OrderConfirmRealnameViewBinding.bind(viewRealName);

      id = R.id.viewShowDetail;
      View viewShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewShowDetail == null) {
        break missingId;
      }
      ProxyBuyConfirmGoodsBinding binding_viewShowDetail = ProxyBuyConfirmGoodsBinding.bind(viewShowDetail);

      id = R.id.viewTicketPickupMethod;
      View viewTicketPickupMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketPickupMethod == null) {
        break missingId;
      }
      ProxyBuyConfirmTicketPickupMethodBinding binding_viewTicketPickupMethod = ProxyBuyConfirmTicketPickupMethodBinding.bind(viewTicketPickupMethod);

      id = R.id.viewTicketPrice;
      View viewTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketPrice == null) {
        break missingId;
      }
      ProxyBuyConfirmTicketPriceBinding binding_viewTicketPrice = ProxyBuyConfirmTicketPriceBinding.bind(viewTicketPrice);

      id = R.id.viewTicketXqhf;
      View viewTicketXqhf = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketXqhf == null) {
        break missingId;
      }
      ProxyBuyConfirmTicketXqhfBinding binding_viewTicketXqhf = ProxyBuyConfirmTicketXqhfBinding.bind(viewTicketXqhf);

      // Reached only when all fifteen lookups and all five nested binds succeed. The cast expects
      // the ConstraintLayout at the top of proxy_buy_confirm.
      return new ProxyBuyConfirmBinding((ConstraintLayout) rootView, btnSubmit, cdvRealName,
          layoutPurchaseTicket, llContainer, llXqhfError, scrollView, toolbar, tvAmount,
          tvUserAgreement, tvXqhfError, binding_viewRealName, binding_viewShowDetail,
          binding_viewTicketPickupMethod, binding_viewTicketPrice, binding_viewTicketXqhf);
    }
    // Only breaks land here, so id names the first missing view. For example, if the first six
    // lookups succeed and toolbar is absent, the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
