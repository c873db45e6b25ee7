/*
 * Holds typed references to the views of the layout_choose_ticket_ordinary resource, so callers
 * can reach them without looking up ids themselves. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required descendant by id and wraps the five included
 * sub-layouts in their own bindings, and only then calls the private constructor. Every field is
 * final and is set once there, so a returned binding never holds a null reference. A layout that
 * lacks any required id makes bind throw instead of returning.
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
import com.miridor.business.purchase.view.EventsHorizontalView;

/**
 * The public fields are final and can be read freely; rootView stays private and is reached only
 * through getRoot.
 */
public final class LayoutChooseTicketOrdinaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Nested binding made by LayoutChooseTicketTipViewBinding.bind on the child under
   * cttv_ordinary_tip_view; its own fields reach the views inside that included layout.
   */
  @NonNull
  public final LayoutChooseTicketTipViewBinding cttvOrdinaryTipView;

  @NonNull
  public final ConstraintLayout layoutTicketCategory;

  /**
   * Nested binding built by LayoutChooseTicketOrdinaryPopViewBinding.bind, so every view that
   * class requires is also present whenever this binding exists.
   */
  @NonNull
  public final LayoutChooseTicketOrdinaryPopViewBinding llOrdinaryPopView;

  @NonNull
  public final RecyclerView rvEventFilter;

  @NonNull
  public final RecyclerView rvTicketCategory;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nested binding made by IvSeatMapBinding.bind on the child under the seatMap id.
   */
  @NonNull
  public final IvSeatMapBinding seatMap;

  @NonNull
  public final TextView tvChooseTicketTier;

  @NonNull
  public final TextView tvNoReturns;

  @NonNull
  public final SuperTextView tvNoticeGrabTicket;

  @NonNull
  public final View viewOrdinaryBackgroundMask;

  /**
   * Nested binding over the child under wv_amount_ordinary_mini.
   */
  @NonNull
  public final LayoutChooseTicketAmountBinding wvAmountOrdinaryMini;

  @NonNull
  public final EventsHorizontalView wvEventsHorizontal;

  @NonNull
  public final LinearLayout wvEventsVertical;

  /**
   * Uses the same binding class as the pop view's wvNumberOrdinaryMini, so both expose the same
   * set of views, but from two separate instances of that layout.
   */
  @NonNull
  public final LayoutChooseTicketSelectNumBinding wvNumberOrdinary;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned
   * non-null.
   */
  private LayoutChooseTicketOrdinaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentView,
      @NonNull LayoutChooseTicketTipViewBinding cttvOrdinaryTipView,
      @NonNull ConstraintLayout layoutTicketCategory,
      @NonNull LayoutChooseTicketOrdinaryPopViewBinding llOrdinaryPopView,
      @NonNull RecyclerView rvEventFilter, @NonNull RecyclerView rvTicketCategory,
      @NonNull NestedScrollView scrollView, @NonNull IvSeatMapBinding seatMap,
      @NonNull TextView tvChooseTicketTier, @NonNull TextView tvNoReturns,
      @NonNull SuperTextView tvNoticeGrabTicket, @NonNull View viewOrdinaryBackgroundMask,
      @NonNull LayoutChooseTicketAmountBinding wvAmountOrdinaryMini,
      @NonNull EventsHorizontalView wvEventsHorizontal, @NonNull LinearLayout wvEventsVertical,
      @NonNull LayoutChooseTicketSelectNumBinding wvNumberOrdinary) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.cttvOrdinaryTipView = cttvOrdinaryTipView;
    this.layoutTicketCategory = layoutTicketCategory;
    this.llOrdinaryPopView = llOrdinaryPopView;
    this.rvEventFilter = rvEventFilter;
    this.rvTicketCategory = rvTicketCategory;
    this.scrollView = scrollView;
    this.seatMap = seatMap;
    this.tvChooseTicketTier = tvChooseTicketTier;
    this.tvNoReturns = tvNoReturns;
    this.tvNoticeGrabTicket = tvNoticeGrabTicket;
    this.viewOrdinaryBackgroundMask = viewOrdinaryBackgroundMask;
    this.wvAmountOrdinaryMini = wvAmountOrdinaryMini;
    this.wvEventsHorizontal = wvEventsHorizontal;
    this.wvEventsVertical = wvEventsVertical;
    this.wvNumberOrdinary = wvNumberOrdinary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTicketOrdinaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater drops the root element's layout_ attributes, so the root
    // has no LayoutParams until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketOrdinaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater returns the layout's own root and not parent; parent
    // only supplies LayoutParams, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_choose_ticket_ordinary, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketOrdinaryBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // break missingId jumps past the return with id still holding the lookup that failed; the only
    // way out of the block without a break is the return at its end.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.cttv_ordinary_tip_view;
      View cttvOrdinaryTipView = ViewBindings.findChildViewById(rootView, id);
      if (cttvOrdinaryTipView == null) {
        break missingId;
      }
      // The included layout is found as a plain View and passed to the nested bind, which checks
      // that layout's own children and can throw before the lookups below run.
      LayoutChooseTicketTipViewBinding binding_cttvOrdinaryTipView = LayoutChooseTicketTipViewBinding.bind(cttvOrdinaryTipView);

      id = R.id.layoutTicketCategory;
      ConstraintLayout layoutTicketCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketCategory == null) {
        break missingId;
      }

      id = R.id.ll_ordinary_pop_view;
      View llOrdinaryPopView = ViewBindings.findChildViewById(rootView, id);
      if (llOrdinaryPopView == null) {
        break missingId;
      }
      LayoutChooseTicketOrdinaryPopViewBinding binding_llOrdinaryPopView = LayoutChooseTicketOrdinaryPopViewBinding.bind(llOrdinaryPopView);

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

      id = R.id.seatMap;
      View seatMap = ViewBindings.findChildViewById(rootView, id);
      if (seatMap == null) {
        break missingId;
      }
      IvSeatMapBinding binding_seatMap = IvSeatMapBinding.bind(seatMap);

      id = R.id.tv_choose_ticket_tier;
      TextView tvChooseTicketTier = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTicketTier == null) {
        break missingId;
      }

      id = R.id.tv_no_returns;
      TextView tvNoReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReturns == null) {
        break missingId;
      }

      id = R.id.tv_notice_grab_ticket;
      SuperTextView tvNoticeGrabTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeGrabTicket == null) {
        break missingId;
      }

      id = R.id.view_ordinary_background_mask;
      View viewOrdinaryBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (viewOrdinaryBackgroundMask == null) {
        break missingId;
      }

      id = R.id.wv_amount_ordinary_mini;
      View wvAmountOrdinaryMini = ViewBindings.findChildViewById(rootView, id);
      if (wvAmountOrdinaryMini == null) {
        break missingId;
      }
      LayoutChooseTicketAmountBinding binding_wvAmountOrdinaryMini = LayoutChooseTicketAmountBinding.bind(wvAmountOrdinaryMini);

      id = R.id.wv_events_horizontal;
      EventsHorizontalView wvEventsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (wvEventsHorizontal == null) {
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
      LayoutChooseTicketSelectNumBinding binding_wvNumberOrdinary = LayoutChooseTicketSelectNumBinding.bind(wvNumberOrdinary);

      // rootView is cast only after every child has been found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-id error.
      return new LayoutChooseTicketOrdinaryBinding((ConstraintLayout) rootView, contentView,
          binding_cttvOrdinaryTipView, layoutTicketCategory, binding_llOrdinaryPopView,
          rvEventFilter, rvTicketCategory, scrollView, binding_seatMap, tvChooseTicketTier,
          tvNoReturns, tvNoticeGrabTicket, viewOrdinaryBackgroundMask, binding_wvAmountOrdinaryMini,
          wvEventsHorizontal, wvEventsVertical, binding_wvNumberOrdinary);
    }
    // getResourceName gives the package:type/entry form, so a missing rv_event_filter produces a
    // message ending in ":id/rv_event_filter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
