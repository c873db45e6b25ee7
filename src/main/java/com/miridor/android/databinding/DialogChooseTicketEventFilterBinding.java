/*
 * Binds the dialog_choose_ticket_event_filter layout, a LinearLayout root with next and previous
 * month buttons, a RecyclerView of numbers, a year TextView, a MonthCalendarView and a shadow
 * view. Inflate and bind form one pipeline: the first builds views from the layout, the second
 * resolves the six children by id in declaration order. Bind returns only a fully populated
 * binding and throws at the first missing child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.calendar.widget.calendar.month.MonthCalendarView;

public final class DialogChooseTicketEventFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMonthFuture;

  @NonNull
  public final ImageView btnMonthPast;

  @NonNull
  public final RecyclerView rvNumbers;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final MonthCalendarView wvCalendar;

  @NonNull
  public final View wvShadow;

  /**
   * Private constructor; the only way to obtain an instance is bind, after all six lookups
   * succeed.
   */
  private DialogChooseTicketEventFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnMonthFuture, @NonNull ImageView btnMonthPast,
      @NonNull RecyclerView rvNumbers, @NonNull TextView tvYear,
      @NonNull MonthCalendarView wvCalendar, @NonNull View wvShadow) {
    this.rootView = rootView;
    this.btnMonthFuture = btnMonthFuture;
    this.btnMonthPast = btnMonthPast;
    this.rvNumbers = rvNumbers;
    this.tvYear = tvYear;
    this.wvCalendar = wvCalendar;
    this.wvShadow = wvShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTicketEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTicketEventFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent informs layout params only; attaching is a separate addView call, so bind runs on the
    // same root either way.
    View root = inflater.inflate(R.layout.dialog_choose_ticket_event_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTicketEventFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_month_future;
      // Checked first, so when several views are gone the error names btn_month_future.
      ImageView btnMonthFuture = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthFuture == null) {
        break missingId;
      }

      id = R.id.btn_month_past;
      ImageView btnMonthPast = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthPast == null) {
        break missingId;
      }

      id = R.id.rv_numbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.wv_calendar;
      // The MonthCalendarView type is inferred from the assignment; a view of another class under
      // wv_calendar causes ClassCastException, not the missing-view error.
      MonthCalendarView wvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (wvCalendar == null) {
        break missingId;
      }

      id = R.id.wv_shadow;
      // Plain View type, so whatever view carries wv_shadow is accepted.
      View wvShadow = ViewBindings.findChildViewById(rootView, id);
      if (wvShadow == null) {
        break missingId;
      }

      // Every argument is non-null here; the root must be a LinearLayout for the cast to succeed.
      return new DialogChooseTicketEventFilterBinding((LinearLayout) rootView, btnMonthFuture,
          btnMonthPast, rvNumbers, tvYear, wvCalendar, wvShadow);
    }
    // Example: rv_numbers present but tv_year absent leaves id at R.id.tv_year, so the message
    // ends in a name of the form package:id/tv_year and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
