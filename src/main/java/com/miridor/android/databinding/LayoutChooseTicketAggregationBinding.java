/*
 * Binds the layout_choose_ticket_aggregation screen: a ConstraintLayout root holding a scroll
 * view, two RecyclerViews, event list views, text notices, a background mask and three included
 * sub-layouts (seat map, confirm button and ordinary number selector). bind checks each id in a
 * fixed order. For an included layout, it hands the found view to that layout's own bind, so the
 * field is a nested binding rather than a plain View. Any absent view stops the lookup and throws
 * a NullPointerException naming it. The inflate overloads only produce a root and call bind.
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

public final class LayoutChooseTicketAggregationBinding implements ViewBinding {
  /**
   * This is the same object as container; bind passes the one root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: this is the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ConstraintLayout layoutTicketCategory;

  @NonNull
  public final RecyclerView rvEventFilter;

  @NonNull
  public final RecyclerView rvTicketCategory;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nested binding for the included seat map view, built by IvSeatMapBinding.bind inside this
   * class's bind.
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
   * Nested binding for the confirm button include, so callers reach its children through this
   * object.
   */
  @NonNull
  public final LayoutChooseTicketConfirmButtonBinding wvConfirmButton;

  @NonNull
  public final EventsHorizontalView wvEventsHorizontal;

  @NonNull
  public final LinearLayout wvEventsVertical;

  /**
   * Nested binding for the ordinary number selector include, built after its root view is found.
   */
  @NonNull
  public final ChooseTicketAggregationSelectNumBinding wvNumberOrdinary;

  private LayoutChooseTicketAggregationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout contentView,
      @NonNull ConstraintLayout layoutTicketCategory, @NonNull RecyclerView rvEventFilter,
      @NonNull RecyclerView rvTicketCategory, @NonNull NestedScrollView scrollView,
      @NonNull IvSeatMapBinding seatMap, @NonNull TextView tvChooseTicketTier,
      @NonNull TextView tvNoReturns, @NonNull SuperTextView tvNoticeGrabTicket,
      @NonNull View viewOrdinaryBackgroundMask,
      @NonNull LayoutChooseTicketConfirmButtonBinding wvConfirmButton,
      @NonNull EventsHorizontalView wvEventsHorizontal, @NonNull LinearLayout wvEventsVertical,
      @NonNull ChooseTicketAggregationSelectNumBinding wvNumberOrdinary) {
    this.rootView = rootView;
    this.container = container;
    this.contentView = contentView;
    this.layoutTicketCategory = layoutTicketCategory;
    this.rvEventFilter = rvEventFilter;
    this.rvTicketCategory = rvTicketCategory;
    this.scrollView = scrollView;
    this.seatMap = seatMap;
    this.tvChooseTicketTier = tvChooseTicketTier;
    this.tvNoReturns = tvNoReturns;
    this.tvNoticeGrabTicket = tvNoticeGrabTicket;
    this.viewOrdinaryBackgroundMask = viewOrdinaryBackgroundMask;
    this.wvConfirmButton = wvConfirmButton;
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
  public static LayoutChooseTicketAggregationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does. A true attachToParent with a null
    // parent therefore fails at that call.
    View root = inflater.inflate(R.layout.layout_choose_ticket_aggregation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketAggregationBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message after a break names the first missing view. For
    // example, if only rv_ticket_category is absent, id ends as R.id.rv_ticket_category.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.seat_map;
      View seatMap = ViewBindings.findChildViewById(rootView, id);
      if (seatMap == null) {
        break missingId;
      }
      // Reached only after the null check. The nested bind checks the seat map's own children and
      // can throw its own missing-id exception, in which case the lookups after this line do not
      // run.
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

      id = R.id.wv_confirm_button;
      View wvConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (wvConfirmButton == null) {
        break missingId;
      }
      // Same pattern: the confirm button include is first checked for presence here, then its
      // children are checked by its own bind.
      LayoutChooseTicketConfirmButtonBinding binding_wvConfirmButton = LayoutChooseTicketConfirmButtonBinding.bind(wvConfirmButton);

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
      // The number selector is the last lookup; its nested bind can still throw for a missing
      // child inside the include.
      ChooseTicketAggregationSelectNumBinding binding_wvNumberOrdinary = ChooseTicketAggregationSelectNumBinding.bind(wvNumberOrdinary);

      // The three includes are passed as nested bindings, not raw views, in the same order as the
      // constructor's parameters.
      return new LayoutChooseTicketAggregationBinding((ConstraintLayout) rootView, container,
          contentView, layoutTicketCategory, rvEventFilter, rvTicketCategory, scrollView,
          binding_seatMap, tvChooseTicketTier, tvNoReturns, tvNoticeGrabTicket,
          viewOrdinaryBackgroundMask, binding_wvConfirmButton, wvEventsHorizontal, wvEventsVertical,
          binding_wvNumberOrdinary);
    }
    // Reached only by a break from the labeled block; the resource name gives a readable id in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
