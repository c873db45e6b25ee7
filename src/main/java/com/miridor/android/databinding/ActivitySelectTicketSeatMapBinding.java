/*
 * Wraps the activity_select_ticket_seat_map layout in an object with typed fields for its views.
 * inflate builds the views and passes the root to bind. bind casts the root to ConstraintLayout
 * and looks up eleven required children in a fixed order. Four of those children are handed to the
 * bind methods of nested binding classes: the footer, both pickers and the page error view. The
 * rest are kept as typed views, including a ScrollableLayout and a TicketSeatMapView. contentView
 * is the root itself under a second field.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.ScrollableLayout;
import com.miridor.android.R;
import com.miridor.business.ticket.view.SelectTicketNavigationView;
import com.miridor.business.ticket.view.TicketSeatMapView;

public final class ActivitySelectTicketSeatMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * contentView is the same instance as rootView, because bind assigns it from the cast root.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivBackToSeatMap;

  @NonNull
  public final ImageView ivNoTicketTips;

  @NonNull
  public final ImageView ivPriceMarkerTip;

  @NonNull
  public final ImageView ivReset;

  /**
   * This field holds a nested binding for an included layout, so the footer's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutSelectTicketSeatMapFooterBinding layoutSeatMapFooter;

  @NonNull
  public final SelectTicketNavigationView navigationView;

  @NonNull
  public final SelectEventPickerBinding selectEventPicker;

  @NonNull
  public final SelectTicketNumberPickerBinding selectTicketNumberPicker;

  @NonNull
  public final ScrollableLayout slSeatmapPurchaseViewTouch;

  @NonNull
  public final LayoutPageErrorViewBinding viewPageError;

  @NonNull
  public final TicketSeatMapView wvSeatMap;

  /**
   * The constructor is private, so every instance comes from bind with all eleven lookups and four
   * nested binds completed.
   */
  private ActivitySelectTicketSeatMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivBackToSeatMap,
      @NonNull ImageView ivNoTicketTips, @NonNull ImageView ivPriceMarkerTip,
      @NonNull ImageView ivReset, @NonNull LayoutSelectTicketSeatMapFooterBinding layoutSeatMapFooter,
      @NonNull SelectTicketNavigationView navigationView,
      @NonNull SelectEventPickerBinding selectEventPicker,
      @NonNull SelectTicketNumberPickerBinding selectTicketNumberPicker,
      @NonNull ScrollableLayout slSeatmapPurchaseViewTouch,
      @NonNull LayoutPageErrorViewBinding viewPageError, @NonNull TicketSeatMapView wvSeatMap) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivBackToSeatMap = ivBackToSeatMap;
    this.ivNoTicketTips = ivNoTicketTips;
    this.ivPriceMarkerTip = ivPriceMarkerTip;
    this.ivReset = ivReset;
    this.layoutSeatMapFooter = layoutSeatMapFooter;
    this.navigationView = navigationView;
    this.selectEventPicker = selectEventPicker;
    this.selectTicketNumberPicker = selectTicketNumberPicker;
    this.slSeatmapPurchaseViewTouch = slSeatmapPurchaseViewTouch;
    this.viewPageError = viewPageError;
    this.wvSeatMap = wvSeatMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTicketSeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTicketSeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. If attachToParent is true, addView attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_ticket_seat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTicketSeatMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order runs from iv_back_to_seat_map to wv_seat_map. If iv_reset and wv_seat_map are both
    // absent, id is R.id.iv_reset when the block is left, and only iv_reset is reported.
    missingId: {
      // The cast comes first, so a root of the wrong type throws ClassCastException before any
      // child is checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.iv_back_to_seat_map;
      ImageView ivBackToSeatMap = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToSeatMap == null) {
        break missingId;
      }

      id = R.id.iv_no_ticket_tips;
      ImageView ivNoTicketTips = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTicketTips == null) {
        break missingId;
      }

      id = R.id.iv_price_marker_tip;
      ImageView ivPriceMarkerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceMarkerTip == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.layout_seat_map_footer;
      // The footer is fetched as a plain View and passed whole to its binding's bind. An exception
      // there ends this method before navigationView and later ids are checked.
      View layoutSeatMapFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeatMapFooter == null) {
        break missingId;
      }
      LayoutSelectTicketSeatMapFooterBinding binding_layoutSeatMapFooter = LayoutSelectTicketSeatMapFooterBinding.bind(layoutSeatMapFooter);

      id = R.id.navigationView;
      SelectTicketNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.select_event_picker;
      // Both picker views are wrapped the same way as in the normal ticket layout binding. Each is
      // null-checked first, so its nested bind never receives null.
      View selectEventPicker = ViewBindings.findChildViewById(rootView, id);
      if (selectEventPicker == null) {
        break missingId;
      }
      SelectEventPickerBinding binding_selectEventPicker = SelectEventPickerBinding.bind(selectEventPicker);

      id = R.id.select_ticket_number_picker;
      View selectTicketNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (selectTicketNumberPicker == null) {
        break missingId;
      }
      SelectTicketNumberPickerBinding binding_selectTicketNumberPicker = SelectTicketNumberPickerBinding.bind(selectTicketNumberPicker);

      id = R.id.sl_seatmap_purchase_view_touch;
      ScrollableLayout slSeatmapPurchaseViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (slSeatmapPurchaseViewTouch == null) {
        break missingId;
      }

      id = R.id.view_page_error;
      // The page error view is wrapped before wv_seat_map is looked up, so that nested bind runs
      // even when wv_seat_map is absent.
      View viewPageError = ViewBindings.findChildViewById(rootView, id);
      if (viewPageError == null) {
        break missingId;
      }
      LayoutPageErrorViewBinding binding_viewPageError = LayoutPageErrorViewBinding.bind(viewPageError);

      id = R.id.wv_seat_map;
      // wv_seat_map is checked last. Its absence is reported only if every earlier lookup and
      // nested bind succeeded.
      TicketSeatMapView wvSeatMap = ViewBindings.findChildViewById(rootView, id);
      if (wvSeatMap == null) {
        break missingId;
      }

      // The root is cast again for rootView. contentView and rootView therefore end up as one
      // object.
      return new ActivitySelectTicketSeatMapBinding((ConstraintLayout) rootView, contentView,
          ivBackToSeatMap, ivNoTicketTips, ivPriceMarkerTip, ivReset, binding_layoutSeatMapFooter,
          navigationView, binding_selectEventPicker, binding_selectTicketNumberPicker,
          slSeatmapPurchaseViewTouch, binding_viewPageError, wvSeatMap);
    }
    // id still holds the failed lookup. Its resource name becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
