/*
 * Holds typed references to the child views of the layout_choose_ticket_b2c_calendar layout, whose
 * root is a LinearLayout. Either inflate method builds the view tree and passes its root to bind.
 * bind looks up ten required children by ID in a fixed order and throws a NullPointerException
 * naming the first one that is absent. The iv_seat_map child is kept as an IvSeatMapBinding rather
 * than as a raw view. A binding exists only for a fully resolved tree, so every public field is
 * non-null for its lifetime.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.android.R;
import com.miridor.calendar.widget.calendar.month.MonthCalendarView;
import com.miridor.calendar.widget.calendar.schedule.ScheduleLayout;
import com.miridor.calendar.widget.calendar.schedule.ScheduleRecyclerView;

public final class LayoutChooseTicketB2cCalendarBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private and reached only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view found under iv_seat_map, not that view itself.
   */
  @NonNull
  public final IvSeatMapBinding ivSeatMap;

  @NonNull
  public final MonthCalendarView mcvCalendar;

  @NonNull
  public final PagerSlidingTabStrip pagerSlidingTab;

  @NonNull
  public final RelativeLayout rlMonthCalendar;

  @NonNull
  public final RelativeLayout rlScheduleList;

  @NonNull
  public final RecyclerView rvNumbers;

  @NonNull
  public final ScheduleRecyclerView rvScheduleList;

  @NonNull
  public final ScheduleLayout slSchedule;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewRectangle;

  /**
   * Private, so instances come only from bind, after every child has been found; the arguments are
   * stored unchanged.
   */
  private LayoutChooseTicketB2cCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull IvSeatMapBinding ivSeatMap, @NonNull MonthCalendarView mcvCalendar,
      @NonNull PagerSlidingTabStrip pagerSlidingTab, @NonNull RelativeLayout rlMonthCalendar,
      @NonNull RelativeLayout rlScheduleList, @NonNull RecyclerView rvNumbers,
      @NonNull ScheduleRecyclerView rvScheduleList, @NonNull ScheduleLayout slSchedule,
      @NonNull View viewDivider, @NonNull View viewRectangle) {
    this.rootView = rootView;
    this.ivSeatMap = ivSeatMap;
    this.mcvCalendar = mcvCalendar;
    this.pagerSlidingTab = pagerSlidingTab;
    this.rlMonthCalendar = rlMonthCalendar;
    this.rlScheduleList = rlScheduleList;
    this.rvNumbers = rvNumbers;
    this.rvScheduleList = rvScheduleList;
    this.slSchedule = slSchedule;
    this.viewDivider = viewDivider;
    this.viewRectangle = viewRectangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTicketB2cCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout_ attributes get no container layout
    // params and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketB2cCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs; a given parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.layout_choose_ticket_b2c_calendar, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated tree, so a layout that lacks any required ID fails at
    // inflation time rather than on later use.
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketB2cCalendarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // IDs are checked in field order, and the first absent one stops the search; later children
      // are not looked up.
      id = R.id.iv_seat_map;
      // findChildViewById searches below the root but never checks the root itself, so an ID set
      // on the root would count as missing.
      View ivSeatMap = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatMap == null) {
        break missingId;
      }
      IvSeatMapBinding binding_ivSeatMap = IvSeatMapBinding.bind(ivSeatMap);

      id = R.id.mcvCalendar;
      MonthCalendarView mcvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (mcvCalendar == null) {
        break missingId;
      }

      id = R.id.pager_sliding_tab;
      PagerSlidingTabStrip pagerSlidingTab = ViewBindings.findChildViewById(rootView, id);
      if (pagerSlidingTab == null) {
        break missingId;
      }

      id = R.id.rlMonthCalendar;
      RelativeLayout rlMonthCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rlMonthCalendar == null) {
        break missingId;
      }

      id = R.id.rlScheduleList;
      RelativeLayout rlScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleList == null) {
        break missingId;
      }

      id = R.id.rv_numbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      id = R.id.rvScheduleList;
      ScheduleRecyclerView rvScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleList == null) {
        break missingId;
      }

      id = R.id.slSchedule;
      ScheduleLayout slSchedule = ViewBindings.findChildViewById(rootView, id);
      if (slSchedule == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_rectangle;
      View viewRectangle = ViewBindings.findChildViewById(rootView, id);
      if (viewRectangle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten lookups succeed, so a root of another type
      // raises ClassCastException rather than the missing-view error.
      return new LayoutChooseTicketB2cCalendarBinding((LinearLayout) rootView, binding_ivSeatMap,
          mcvCalendar, pagerSlidingTab, rlMonthCalendar, rlScheduleList, rvNumbers, rvScheduleList,
          slSchedule, viewDivider, viewRectangle);
    }
    // If rlScheduleList is absent, for example, id still holds R.id.rlScheduleList at the break,
    // and getResourceName turns that int into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any failed lookup ends here, so no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
