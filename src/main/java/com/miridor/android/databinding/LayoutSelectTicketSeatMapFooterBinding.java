/*
 * Binds the children of the layout_select_ticket_seat_map_footer layout, whose root is a
 * SelectTicketSeatMapFooter, to typed final fields. Both inflate methods end in bind, which looks
 * up nine required children in a fixed order. It stops at the first one absent and throws with its
 * resource name; otherwise it casts the root and builds the binding.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.ticket.view.SeatMapSelectCategoryView;
import com.miridor.business.ticket.view.SelectTicketSeatMapFooter;

public final class LayoutSelectTicketSeatMapFooterBinding implements ViewBinding {
  /**
   * The root's type is a SelectTicketSeatMapFooter, so getRoot hands callers that class directly.
   */
  @NonNull
  private final SelectTicketSeatMapFooter rootView;

  @NonNull
  public final SuperTextView btnSortPriceFirst;

  @NonNull
  public final SuperTextView btnSortSeatFirst;

  @NonNull
  public final ConstraintLayout clFooterHeader;

  @NonNull
  public final ConstraintLayout clSortPriceHeaderTouch;

  /**
   * Declared as a plain View, so the layout may use any view class for fl_touch_indicator.
   */
  @NonNull
  public final View flTouchIndicator;

  @NonNull
  public final LinearLayout llSortFirst;

  @NonNull
  public final RecyclerView rvTicketList;

  @NonNull
  public final LinearLayout viewChooseTicketSubmit;

  @NonNull
  public final SeatMapSelectCategoryView viewSeatMapSelectCategory;

  /**
   * Private; bind calls it only after all nine lookups have returned non-null.
   */
  private LayoutSelectTicketSeatMapFooterBinding(@NonNull SelectTicketSeatMapFooter rootView,
      @NonNull SuperTextView btnSortPriceFirst, @NonNull SuperTextView btnSortSeatFirst,
      @NonNull ConstraintLayout clFooterHeader, @NonNull ConstraintLayout clSortPriceHeaderTouch,
      @NonNull View flTouchIndicator, @NonNull LinearLayout llSortFirst,
      @NonNull RecyclerView rvTicketList, @NonNull LinearLayout viewChooseTicketSubmit,
      @NonNull SeatMapSelectCategoryView viewSeatMapSelectCategory) {
    this.rootView = rootView;
    this.btnSortPriceFirst = btnSortPriceFirst;
    this.btnSortSeatFirst = btnSortSeatFirst;
    this.clFooterHeader = clFooterHeader;
    this.clSortPriceHeaderTouch = clSortPriceHeaderTouch;
    this.flTouchIndicator = flTouchIndicator;
    this.llSortFirst = llSortFirst;
    this.rvTicketList = rvTicketList;
    this.viewChooseTicketSubmit = viewChooseTicketSubmit;
    this.viewSeatMapSelectCategory = viewSeatMapSelectCategory;
  }

  @Override
  @NonNull
  public SelectTicketSeatMapFooter getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectTicketSeatMapFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectTicketSeatMapFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root rather than the parent, so bind always
    // receives that root. Attaching happens manually afterwards, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_ticket_seat_map_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectTicketSeatMapFooterBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and falls through to the error path,
    // with id still holding the failed lookup.
    missingId: {
      id = R.id.btn_sort_price_first;
      // The result is cast to the declared type at this assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-id exception.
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

      id = R.id.view_choose_ticket_submit;
      LinearLayout viewChooseTicketSubmit = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseTicketSubmit == null) {
        break missingId;
      }

      id = R.id.view_seat_map_select_category;
      // The last lookup; a failure here is reported only after the eight earlier ids were all
      // found.
      SeatMapSelectCategoryView viewSeatMapSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatMapSelectCategory == null) {
        break missingId;
      }

      // The root is cast to SelectTicketSeatMapFooter only here, so a root of another class throws
      // ClassCastException only after every child was found.
      return new LayoutSelectTicketSeatMapFooterBinding((SelectTicketSeatMapFooter) rootView,
          btnSortPriceFirst, btnSortSeatFirst, clFooterHeader, clSortPriceHeaderTouch,
          flTouchIndicator, llSortFirst, rvTicketList, viewChooseTicketSubmit,
          viewSeatMapSelectCategory);
    }
    // getResourceName converts the stored id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id, since lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
