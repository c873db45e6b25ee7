/*
 * Binds the choose_ticket_event_calendar_dialog layout: a ConstraintLayout root with a close
 * ImageView, an inner ConstraintLayout, a PagerSlidingTabStrip, a title TextView, a plain
 * background View and a CalendarView. bind looks up the six children in declared order; the first
 * one missing ends the search, and the exception names it. Callers then work through the public
 * fields of one bound object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.haibin.calendarview.CalendarView;
import com.miridor.android.R;

public final class ChooseTicketEventCalendarDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * A separate view from rootView, found as a descendant by layout_content, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Library widget type. The lookup's generic return is checked at the assignment in bind, so an
   * id placed on a different widget type fails there with ClassCastException.
   */
  @NonNull
  public final PagerSlidingTabStrip tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View wvBackground;

  @NonNull
  public final CalendarView wvCalendar;

  private ChooseTicketEventCalendarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout layoutContent,
      @NonNull PagerSlidingTabStrip tabLayout, @NonNull TextView tvTitle,
      @NonNull View wvBackground, @NonNull CalendarView wvCalendar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutContent = layoutContent;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.wvBackground = wvBackground;
    this.wvCalendar = wvCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTicketEventCalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseTicketEventCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the ConstraintLayout root, not parent, is
    // what bind receives. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.choose_ticket_event_calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTicketEventCalendarDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for reporting. With btn_close present and tab_layout and wv_calendar
    // missing, the block exits at tab_layout and wv_calendar is never looked up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      PagerSlidingTabStrip tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_background;
      View wvBackground = ViewBindings.findChildViewById(rootView, id);
      if (wvBackground == null) {
        break missingId;
      }

      id = R.id.wv_calendar;
      CalendarView wvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (wvCalendar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, after every child check has passed.
      return new ChooseTicketEventCalendarDialogBinding((ConstraintLayout) rootView, btnClose,
          layoutContent, tabLayout, tvTitle, wvBackground, wvCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
