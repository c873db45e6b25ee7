/*
 * Binds the views of the layout_seat_map layout to typed final fields, so callers reach each child
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already-inflated root straight to bind. bind looks
 * up ten required children in a fixed order and wraps the footer child in its own binding. It
 * builds the instance only when every lookup succeeds; otherwise it throws with the name of the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.ScrollableLayout;
import com.miridor.android.R;
import com.miridor.business.purchase.view.EventsHorizontalView;
import com.miridor.business.purchase.view.SeatMapNativeView;

public final class LayoutSeatMapBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; clContainer holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with rootView itself, so it is the root, not a child of it.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flContainerToast;

  @NonNull
  public final FrameLayout flEmptyContainer;

  @NonNull
  public final ImageView ivPriceMarkerTip;

  @NonNull
  public final LinearLayout layoutEvent;

  /**
   * A nested binding rather than a view; its own fields reach the footer's children, and it wraps
   * the view found under layout_seat_map_footer.
   */
  @NonNull
  public final LayoutChooseTicketSeatMapFooterBinding layoutSeatMapFooter;

  @NonNull
  public final ScrollableLayout slSeatmapPurchaseViewTouch;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final View viewBackgroundMask;

  @NonNull
  public final EventsHorizontalView wvEventsHorizontal;

  @NonNull
  public final SeatMapNativeView wvSeatMap;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before calling it.
   */
  private LayoutSeatMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flContainerToast,
      @NonNull FrameLayout flEmptyContainer, @NonNull ImageView ivPriceMarkerTip,
      @NonNull LinearLayout layoutEvent,
      @NonNull LayoutChooseTicketSeatMapFooterBinding layoutSeatMapFooter,
      @NonNull ScrollableLayout slSeatmapPurchaseViewTouch, @NonNull TextView tvEvent,
      @NonNull View viewBackgroundMask, @NonNull EventsHorizontalView wvEventsHorizontal,
      @NonNull SeatMapNativeView wvSeatMap) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flContainerToast = flContainerToast;
    this.flEmptyContainer = flEmptyContainer;
    this.ivPriceMarkerTip = ivPriceMarkerTip;
    this.layoutEvent = layoutEvent;
    this.layoutSeatMapFooter = layoutSeatMapFooter;
    this.slSeatmapPurchaseViewTouch = slSeatmapPurchaseViewTouch;
    this.tvEvent = tvEvent;
    this.viewBackgroundMask = viewBackgroundMask;
    this.wvEventsHorizontal = wvEventsHorizontal;
    this.wvSeatMap = wvSeatMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached and makes inflate return the layout's own root. It is attached afterwards only on
    // request, and parent must then be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_seat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeatMapBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the failure exit: each lookup stores its id first, so a break leaves id
    // naming the view that was absent and skips all later lookups.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id check.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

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

      id = R.id.iv_price_marker_tip;
      ImageView ivPriceMarkerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceMarkerTip == null) {
        break missingId;
      }

      id = R.id.layout_event;
      LinearLayout layoutEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.layout_seat_map_footer;
      // Looked up as a plain View because the nested binding, not this class, decides what type
      // the footer's root must be.
      View layoutSeatMapFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeatMapFooter == null) {
        break missingId;
      }
      // The footer is bound as soon as it is found, ahead of the remaining five lookups.
      LayoutChooseTicketSeatMapFooterBinding binding_layoutSeatMapFooter = LayoutChooseTicketSeatMapFooterBinding.bind(layoutSeatMapFooter);

      id = R.id.sl_seatmap_purchase_view_touch;
      ScrollableLayout slSeatmapPurchaseViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (slSeatmapPurchaseViewTouch == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.view_background_mask;
      View viewBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundMask == null) {
        break missingId;
      }

      id = R.id.wv_events_horizontal;
      EventsHorizontalView wvEventsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (wvEventsHorizontal == null) {
        break missingId;
      }

      id = R.id.wv_seat_map;
      SeatMapNativeView wvSeatMap = ViewBindings.findChildViewById(rootView, id);
      if (wvSeatMap == null) {
        break missingId;
      }

      return new LayoutSeatMapBinding((ConstraintLayout) rootView, clContainer, flContainerToast,
          flEmptyContainer, ivPriceMarkerTip, layoutEvent, binding_layoutSeatMapFooter,
          slSeatmapPurchaseViewTouch, tvEvent, viewBackgroundMask, wvEventsHorizontal, wvSeatMap);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named, since the search stops at the first
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
