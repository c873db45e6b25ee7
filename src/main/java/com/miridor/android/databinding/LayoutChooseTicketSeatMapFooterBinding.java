/*
 * Holds typed references to the views of layout_choose_ticket_seat_map_footer, whose root is a
 * ChooseTicketSeatMapFooter view. inflate builds the tree and passes its root to bind. bind looks
 * up seventeen required descendants by id in a fixed order and wraps the one included sub-layout
 * in LayoutChooseTicketSelectNumBinding. It builds the binding only when all of them are found and
 * otherwise throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.purchase.ChooseTicketSeatMapFooter;

public final class LayoutChooseTicketSeatMapFooterBinding implements ViewBinding {
  /**
   * Typed as ChooseTicketSeatMapFooter, so getRoot hands callers that class's own members without
   * a cast.
   */
  @NonNull
  private final ChooseTicketSeatMapFooter rootView;

  @NonNull
  public final SuperTextView btnSortDefault;

  @NonNull
  public final SuperTextView btnSortPriceFirst;

  @NonNull
  public final SuperTextView btnSortSeatFirst;

  @NonNull
  public final ConstraintLayout clFooterHeader;

  @NonNull
  public final ConstraintLayout clFooterHeaderTicketSelected;

  @NonNull
  public final ConstraintLayout clSortPriceHeaderTouch;

  /**
   * Declared only as View, so any view class placed under fl_touch_indicator satisfies the lookup.
   */
  @NonNull
  public final View flTouchIndicator;

  @NonNull
  public final ImageView ivFastDeliver;

  @NonNull
  public final ImageView ivTicketCategoryClose;

  /**
   * Nested binding over the child under layout_select; the ordinary layouts use this same binding
   * class.
   */
  @NonNull
  public final LayoutChooseTicketSelectNumBinding layoutSelect;

  @NonNull
  public final LinearLayout llSortFirst;

  @NonNull
  public final RecyclerView rvTicketList;

  @NonNull
  public final SuperTextView stvTicketSelectedBackground;

  @NonNull
  public final SuperTextView stvTicketSelectedCircle;

  @NonNull
  public final TextView tvTicketCategory;

  @NonNull
  public final TextView tvTicketSelectedName;

  @NonNull
  public final LinearLayout viewChooseTicketSubmit;

  /**
   * Stores the arguments unchanged; bind passes the nested binding for layout_select, not the raw
   * View it found.
   */
  private LayoutChooseTicketSeatMapFooterBinding(@NonNull ChooseTicketSeatMapFooter rootView,
      @NonNull SuperTextView btnSortDefault, @NonNull SuperTextView btnSortPriceFirst,
      @NonNull SuperTextView btnSortSeatFirst, @NonNull ConstraintLayout clFooterHeader,
      @NonNull ConstraintLayout clFooterHeaderTicketSelected,
      @NonNull ConstraintLayout clSortPriceHeaderTouch, @NonNull View flTouchIndicator,
      @NonNull ImageView ivFastDeliver, @NonNull ImageView ivTicketCategoryClose,
      @NonNull LayoutChooseTicketSelectNumBinding layoutSelect, @NonNull LinearLayout llSortFirst,
      @NonNull RecyclerView rvTicketList, @NonNull SuperTextView stvTicketSelectedBackground,
      @NonNull SuperTextView stvTicketSelectedCircle, @NonNull TextView tvTicketCategory,
      @NonNull TextView tvTicketSelectedName, @NonNull LinearLayout viewChooseTicketSubmit) {
    this.rootView = rootView;
    this.btnSortDefault = btnSortDefault;
    this.btnSortPriceFirst = btnSortPriceFirst;
    this.btnSortSeatFirst = btnSortSeatFirst;
    this.clFooterHeader = clFooterHeader;
    this.clFooterHeaderTicketSelected = clFooterHeaderTicketSelected;
    this.clSortPriceHeaderTouch = clSortPriceHeaderTouch;
    this.flTouchIndicator = flTouchIndicator;
    this.ivFastDeliver = ivFastDeliver;
    this.ivTicketCategoryClose = ivTicketCategoryClose;
    this.layoutSelect = layoutSelect;
    this.llSortFirst = llSortFirst;
    this.rvTicketList = rvTicketList;
    this.stvTicketSelectedBackground = stvTicketSelectedBackground;
    this.stvTicketSelectedCircle = stvTicketSelectedCircle;
    this.tvTicketCategory = tvTicketCategory;
    this.tvTicketSelectedName = tvTicketSelectedName;
    this.viewChooseTicketSubmit = viewChooseTicketSubmit;
  }

  @Override
  @NonNull
  public ChooseTicketSeatMapFooter getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTicketSeatMapFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from the layout's root element until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketSeatMapFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is always the layout's own
    // root even when parent is given.
    View root = inflater.inflate(R.layout.layout_choose_ticket_seat_map_footer, parent, false);
    // Here the root is added to parent with the LayoutParams the inflater derived from parent; a
    // null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketSeatMapFooterBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, and
    // then id names the lookup that failed.
    missingId: {
      id = R.id.btn_sort_default;
      // findChildViewById returns an unchecked generic type, so a view of another class under this
      // id fails with ClassCastException on assignment, not with the missing-id error.
      SuperTextView btnSortDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnSortDefault == null) {
        break missingId;
      }

      id = R.id.btn_sort_price_first;
      SuperTextView btnSortPriceFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnSortPriceFirst == null) {
        break missingId;
      }

      id = R.id.btn_sort_seat_first;
      SuperTextView btnSortSeatFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnSortSeatFirst == null) {
        break missingId;
      }

      id = R.id.cl_footer_header;
      ConstraintLayout clFooterHeader = ViewBindings.findChildViewById(rootView, id);
      if (clFooterHeader == null) {
        break missingId;
      }

      id = R.id.cl_footer_header_ticket_selected;
      ConstraintLayout clFooterHeaderTicketSelected = ViewBindings.findChildViewById(rootView, id);
      if (clFooterHeaderTicketSelected == null) {
        break missingId;
      }

      id = R.id.cl_sort_price_header_touch;
      ConstraintLayout clSortPriceHeaderTouch = ViewBindings.findChildViewById(rootView, id);
      if (clSortPriceHeaderTouch == null) {
        break missingId;
      }

      id = R.id.fl_touch_indicator;
      View flTouchIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flTouchIndicator == null) {
        break missingId;
      }

      id = R.id.iv_fast_deliver;
      ImageView ivFastDeliver = ViewBindings.findChildViewById(rootView, id);
      if (ivFastDeliver == null) {
        break missingId;
      }

      id = R.id.iv_ticket_category_close;
      ImageView ivTicketCategoryClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketCategoryClose == null) {
        break missingId;
      }

      id = R.id.layout_select;
      View layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children, and its exception names one of
      // those ids before the remaining outer lookups run.
      LayoutChooseTicketSelectNumBinding binding_layoutSelect = LayoutChooseTicketSelectNumBinding.bind(layoutSelect);

      id = R.id.ll_sort_first;
      LinearLayout llSortFirst = ViewBindings.findChildViewById(rootView, id);
      if (llSortFirst == null) {
        break missingId;
      }

      id = R.id.rv_ticket_list;
      RecyclerView rvTicketList = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketList == null) {
        break missingId;
      }

      id = R.id.stv_ticket_selected_background;
      SuperTextView stvTicketSelectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (stvTicketSelectedBackground == null) {
        break missingId;
      }

      id = R.id.stv_ticket_selected_circle;
      SuperTextView stvTicketSelectedCircle = ViewBindings.findChildViewById(rootView, id);
      if (stvTicketSelectedCircle == null) {
        break missingId;
      }

      id = R.id.tv_ticket_category;
      TextView tvTicketCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCategory == null) {
        break missingId;
      }

      id = R.id.tv_ticket_selected_name;
      TextView tvTicketSelectedName = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSelectedName == null) {
        break missingId;
      }

      id = R.id.view_choose_ticket_submit;
      LinearLayout viewChooseTicketSubmit = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseTicketSubmit == null) {
        break missingId;
      }

      // Cast only after all seventeen lookups succeed; a root of another class throws
      // ClassCastException here.
      return new LayoutChooseTicketSeatMapFooterBinding((ChooseTicketSeatMapFooter) rootView,
          btnSortDefault, btnSortPriceFirst, btnSortSeatFirst, clFooterHeader,
          clFooterHeaderTicketSelected, clSortPriceHeaderTouch, flTouchIndicator, ivFastDeliver,
          ivTicketCategoryClose, binding_layoutSelect, llSortFirst, rvTicketList,
          stvTicketSelectedBackground, stvTicketSelectedCircle, tvTicketCategory,
          tvTicketSelectedName, viewChooseTicketSubmit);
    }
    // If iv_fast_deliver is the first id absent, the lookups before it pass, id stays at that
    // resource, and the message ends in ":id/iv_fast_deliver".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
