/*
 * Binds the dialog_date_filter layout, exposing four text buttons, a calendar, previous and next
 * month arrows and a month label under a LinearLayout root. Callers either inflate the layout or
 * pass an existing root to bind, which resolves the eight children in a fixed order and stops at
 * the first absent one. The resulting instance only holds references: it sets no listeners, text
 * or calendar state, so all behaviour is wired by whoever uses it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.miridor.android.R;

/**
 * A view binding class for the resource {@code dialog_date_filter.xml}.
 */
public final class DialogDateFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAllDate;

  @NonNull
  public final TextView btnOneMonth;

  @NonNull
  public final TextView btnOneWeek;

  @NonNull
  public final TextView btnWeekend;

  /**
   * Typed as the calendar library's CalendarView, so the layout element with this id must be that
   * class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPreMonth;

  @NonNull
  public final TextView tvMonth;

  private DialogDateFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAllDate,
      @NonNull TextView btnOneMonth, @NonNull TextView btnOneWeek, @NonNull TextView btnWeekend,
      @NonNull CalendarView calendarView, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivPreMonth, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.btnAllDate = btnAllDate;
    this.btnOneMonth = btnOneMonth;
    this.btnOneWeek = btnOneWeek;
    this.btnWeekend = btnWeekend;
    this.calendarView = calendarView;
    this.ivNextMonth = ivNextMonth;
    this.ivPreMonth = ivPreMonth;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the root, for
    // example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately below so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported: if both btn_all_date and tv_month are
    // absent, the exception names btn_all_date because the first break wins.
    missingId: {
      id = R.id.btn_all_date;
      TextView btnAllDate = ViewBindings.findChildViewById(rootView, id);
      if (btnAllDate == null) {
        break missingId;
      }

      id = R.id.btn_one_month;
      TextView btnOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnOneMonth == null) {
        break missingId;
      }

      id = R.id.btn_one_week;
      TextView btnOneWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnOneWeek == null) {
        break missingId;
      }

      id = R.id.btn_weekend;
      TextView btnWeekend = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekend == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_pre_month;
      ImageView ivPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPreMonth == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new DialogDateFilterBinding((LinearLayout) rootView, btnAllDate, btnOneMonth,
          btnOneWeek, btnWeekend, calendarView, ivNextMonth, ivPreMonth, tvMonth);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
