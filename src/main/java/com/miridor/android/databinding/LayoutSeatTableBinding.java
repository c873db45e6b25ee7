/*
 * Binds the views of the layout_seat_table layout to typed final fields. Both inflate methods end
 * in bind, which can also be called directly on an already-inflated root. bind looks up twenty-six
 * required children one by one in a fixed order and constructs the instance only when all are
 * present. The first absent id stops the search and is reported by name in a NullPointerException.
 * Unlike the seat map binding, the root is cast only after all lookups, when the constructor is
 * called.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.widget.ScrollableLayout;
import com.miridor.android.R;
import com.miridor.business.purchase.view.EventsHorizontalView;
import com.miridor.business.purchase.view.PanoramaThumbnailView;
import com.miridor.ui.views.SeatTableView;

public final class LayoutSeatTableBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; no public field refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup in bind casts to whatever class this field declares, so the view under btn_panorama
   * must be a PanoramaThumbnailView.
   */
  @NonNull
  public final PanoramaThumbnailView btnPanorama;

  @NonNull
  public final SuperTextView btnSubmit;

  @NonNull
  public final View dividerArea;

  @NonNull
  public final FrameLayout flContainerToast;

  @NonNull
  public final FrameLayout flEmptyContainer;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final FrameLayout layoutArea;

  /**
   * Whatever the layout declares under layout_category must be a RecyclerView, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView layoutCategory;

  @NonNull
  public final FrameLayout layoutChange;

  @NonNull
  public final LinearLayout layoutCreditPay;

  /**
   * A FrameLayout here, while the seat map binding types the same id name as a LinearLayout; each
   * binding casts only to its own declared type.
   */
  @NonNull
  public final FrameLayout layoutEvent;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutScrollHead;

  @NonNull
  public final ScrollableLayout layoutScrollable;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerArea;

  @NonNull
  public final RecyclerView rvCheckList;

  @NonNull
  public final SeatTableView seatTableView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final View viewBackgroundMask;

  @NonNull
  public final EventsHorizontalView wvEventsHorizontal;

  /**
   * Private so instances come only from bind, after every lookup has returned non-null.
   */
  private LayoutSeatTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull PanoramaThumbnailView btnPanorama, @NonNull SuperTextView btnSubmit,
      @NonNull View dividerArea, @NonNull FrameLayout flContainerToast,
      @NonNull FrameLayout flEmptyContainer, @NonNull ImageView ivChange,
      @NonNull ImageView ivNotice, @NonNull FrameLayout layoutArea,
      @NonNull RecyclerView layoutCategory, @NonNull FrameLayout layoutChange,
      @NonNull LinearLayout layoutCreditPay, @NonNull FrameLayout layoutEvent,
      @NonNull LinearLayout layoutFooter, @NonNull LinearLayout layoutScrollHead,
      @NonNull ScrollableLayout layoutScrollable, @NonNull LinearLayout layoutTop,
      @NonNull RecyclerView recyclerArea, @NonNull RecyclerView rvCheckList,
      @NonNull SeatTableView seatTableView, @NonNull TextView tvAmount, @NonNull TextView tvEvent,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvTip, @NonNull TextView tvTotalPrice,
      @NonNull View viewBackgroundMask, @NonNull EventsHorizontalView wvEventsHorizontal) {
    this.rootView = rootView;
    this.btnPanorama = btnPanorama;
    this.btnSubmit = btnSubmit;
    this.dividerArea = dividerArea;
    this.flContainerToast = flContainerToast;
    this.flEmptyContainer = flEmptyContainer;
    this.ivChange = ivChange;
    this.ivNotice = ivNotice;
    this.layoutArea = layoutArea;
    this.layoutCategory = layoutCategory;
    this.layoutChange = layoutChange;
    this.layoutCreditPay = layoutCreditPay;
    this.layoutEvent = layoutEvent;
    this.layoutFooter = layoutFooter;
    this.layoutScrollHead = layoutScrollHead;
    this.layoutScrollable = layoutScrollable;
    this.layoutTop = layoutTop;
    this.recyclerArea = recyclerArea;
    this.rvCheckList = rvCheckList;
    this.seatTableView = seatTableView;
    this.tvAmount = tvAmount;
    this.tvEvent = tvEvent;
    this.tvOriginPrice = tvOriginPrice;
    this.tvTip = tvTip;
    this.tvTotalPrice = tvTotalPrice;
    this.viewBackgroundMask = viewBackgroundMask;
    this.wvEventsHorizontal = wvEventsHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to the constructor; the narrowed return type spares
    // callers a cast.
    return rootView;
  }

  @NonNull
  public static LayoutSeatTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeatTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater: with false the inflater returns the
    // inflated view itself, not the parent, so bind always receives the layout's root. parent must
    // be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_seat_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeatTableBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break out of this block leaves id holding the
    // one that was absent and skips every later lookup.
    missingId: {
      id = R.id.btn_panorama;
      // findChildViewById searches the views under rootView, and its result is cast to the
      // declared type at this assignment. A view of another class under this id therefore throws
      // ClassCastException instead of reaching the missing-id report.
      PanoramaThumbnailView btnPanorama = ViewBindings.findChildViewById(rootView, id);
      if (btnPanorama == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      SuperTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.divider_area;
      // Kept as a plain View, so any view class is accepted under divider_area.
      View dividerArea = ViewBindings.findChildViewById(rootView, id);
      if (dividerArea == null) {
        break missingId;
      }

      id = R.id.fl_container_toast;
      FrameLayout flContainerToast = ViewBindings.findChildViewById(rootView, id);
      if (flContainerToast == null) {
        break missingId;
      }

      id = R.id.fl_empty_container;
      FrameLayout flEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyContainer == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.layout_area;
      FrameLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.layout_category;
      RecyclerView layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layout_change;
      FrameLayout layoutChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutChange == null) {
        break missingId;
      }

      id = R.id.layout_credit_pay;
      LinearLayout layoutCreditPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditPay == null) {
        break missingId;
      }

      id = R.id.layout_event;
      FrameLayout layoutEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_scroll_head;
      LinearLayout layoutScrollHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollHead == null) {
        break missingId;
      }

      id = R.id.layout_scrollable;
      ScrollableLayout layoutScrollable = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollable == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_area;
      RecyclerView recyclerArea = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArea == null) {
        break missingId;
      }

      id = R.id.rv_check_list;
      RecyclerView rvCheckList = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckList == null) {
        break missingId;
      }

      id = R.id.seat_table_view;
      // Same rule as the other lookups: the view under seat_table_view must be a SeatTableView, or
      // the assignment throws ClassCastException.
      SeatTableView seatTableView = ViewBindings.findChildViewById(rootView, id);
      if (seatTableView == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.view_background_mask;
      // Another plain View, accepting any view class for this id.
      View viewBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundMask == null) {
        break missingId;
      }

      id = R.id.wv_events_horizontal;
      EventsHorizontalView wvEventsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (wvEventsHorizontal == null) {
        break missingId;
      }

      // The root cast happens only here, after all twenty-six lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only once every child was found.
      return new LayoutSeatTableBinding((ConstraintLayout) rootView, btnPanorama, btnSubmit, dividerArea, flContainerToast, flEmptyContainer, ivChange, ivNotice, layoutArea, layoutCategory, layoutChange, layoutCreditPay, layoutEvent, layoutFooter, layoutScrollHead, layoutScrollable, layoutTop, recyclerArea, rvCheckList, seatTableView, tvAmount, tvEvent, tvOriginPrice, tvTip, tvTotalPrice, viewBackgroundMask, wvEventsHorizontal);
    }
    // Reached only by a break; getResourceName turns the stored id into its package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named; other absent views stay unreported until
    // that one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
