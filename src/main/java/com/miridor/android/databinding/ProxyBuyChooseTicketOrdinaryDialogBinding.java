/*
 * Gives typed access to the views of the proxy_buy_choose_ticket_ordinary_dialog layout. inflate
 * builds the view tree and hands its root to bind, which looks up each required child by id,
 * stores it in a final field, and throws if any child is absent. The view with id
 * wv_number_ordinary is not kept as a raw view. It is wrapped by
 * ProxyBuyChooseTicketSelectNumBinding.bind, so that layout's children are checked in the same
 * call. The constructor is private, so instances come only from bind.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ProxyBuyChooseTicketOrdinaryDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView btnSubmit;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ConstraintLayout layoutTicketCategory;

  @NonNull
  public final SuperTextView pbctoXqhf;

  @NonNull
  public final RecyclerView rvEventFilter;

  @NonNull
  public final RecyclerView rvTicketCategory;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvChooseTicketTier;

  @NonNull
  public final TextView tvProxyBuyServiceFee;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final LinearLayout wvEventsVertical;

  /**
   * Binding for the included select-number layout rather than a raw view, so its children are
   * reached as wvNumberOrdinary.ivAdd and the like.
   */
  @NonNull
  public final ProxyBuyChooseTicketSelectNumBinding wvNumberOrdinary;

  private ProxyBuyChooseTicketOrdinaryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnSubmit, @NonNull LinearLayout contentView,
      @NonNull ConstraintLayout layoutTicketCategory, @NonNull SuperTextView pbctoXqhf,
      @NonNull RecyclerView rvEventFilter, @NonNull RecyclerView rvTicketCategory,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAmount,
      @NonNull TextView tvChooseTicketTier, @NonNull TextView tvProxyBuyServiceFee,
      @NonNull TextView tvTotalPrice, @NonNull LinearLayout wvEventsVertical,
      @NonNull ProxyBuyChooseTicketSelectNumBinding wvNumberOrdinary) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.contentView = contentView;
    this.layoutTicketCategory = layoutTicketCategory;
    this.pbctoXqhf = pbctoXqhf;
    this.rvEventFilter = rvEventFilter;
    this.rvTicketCategory = rvTicketCategory;
    this.scrollView = scrollView;
    this.tvAmount = tvAmount;
    this.tvChooseTicketTier = tvChooseTicketTier;
    this.tvProxyBuyServiceFee = tvProxyBuyServiceFee;
    this.tvTotalPrice = tvTotalPrice;
    this.wvEventsVertical = wvEventsVertical;
    this.wvNumberOrdinary = wvNumberOrdinary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyBuyChooseTicketOrdinaryDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyBuyChooseTicketOrdinaryDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while returning the layout's own root, not the parent. Attachment is then done
    // explicitly below.
    View root = inflater.inflate(R.layout.proxy_buy_choose_ticket_ordinary_dialog, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyBuyChooseTicketOrdinaryDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the first
    // missing view in this lookup order.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById searches below rootView, never rootView itself. A view with this id but
      // another class fails with ClassCastException, not the missing-view error.
      SuperTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.layoutTicketCategory;
      ConstraintLayout layoutTicketCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketCategory == null) {
        break missingId;
      }

      id = R.id.pbctoXqhf;
      SuperTextView pbctoXqhf = ViewBindings.findChildViewById(rootView, id);
      if (pbctoXqhf == null) {
        break missingId;
      }

      id = R.id.rv_event_filter;
      RecyclerView rvEventFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvEventFilter == null) {
        break missingId;
      }

      id = R.id.rv_ticket_category;
      RecyclerView rvTicketCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketCategory == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_choose_ticket_tier;
      TextView tvChooseTicketTier = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTicketTier == null) {
        break missingId;
      }

      id = R.id.tvProxyBuyServiceFee;
      TextView tvProxyBuyServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyServiceFee == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.wv_events_vertical;
      LinearLayout wvEventsVertical = ViewBindings.findChildViewById(rootView, id);
      if (wvEventsVertical == null) {
        break missingId;
      }

      id = R.id.wv_number_ordinary;
      View wvNumberOrdinary = ViewBindings.findChildViewById(rootView, id);
      if (wvNumberOrdinary == null) {
        break missingId;
      }
      // Binding the include also checks its children. If one is missing, that nested bind throws
      // with its own id and ends this bind as well.
      ProxyBuyChooseTicketSelectNumBinding binding_wvNumberOrdinary = ProxyBuyChooseTicketSelectNumBinding.bind(wvNumberOrdinary);

      // The root is cast to ConstraintLayout, so bind expects the top view of this layout, not any
      // view that merely contains these ids.
      return new ProxyBuyChooseTicketOrdinaryDialogBinding((ConstraintLayout) rootView, btnSubmit,
          contentView, layoutTicketCategory, pbctoXqhf, rvEventFilter, rvTicketCategory, scrollView,
          tvAmount, tvChooseTicketTier, tvProxyBuyServiceFee, tvTotalPrice, wvEventsVertical,
          binding_wvNumberOrdinary);
    }
    // getResourceName turns the numeric id into package:type/name form, e.g. a missing btnSubmit
    // gives a message ending in id/btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
