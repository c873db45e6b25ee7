/*
 * Binds the date picker view, whose root is the custom SelectEventDateView, with typed access to a
 * calendar button layout, its shadow image, a RecyclerView rv_numbers and a title text. inflate
 * loads R.layout.select_event_date_view and delegates to bind. bind checks the four children in
 * the order btn_calendar, iv_calendar_shadow, rv_numbers, tv_title, then casts the root. The
 * fields are final, so a binding keeps pointing at the views found when bind ran.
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
import com.miridor.business.ticket.view.SelectEventDateView;

public final class SelectEventDateViewBinding implements ViewBinding {
  @NonNull
  private final SelectEventDateView rootView;

  @NonNull
  public final LinearLayout btnCalendar;

  @NonNull
  public final ImageView ivCalendarShadow;

  /**
   * Held as found: bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvNumbers;

  @NonNull
  public final TextView tvTitle;

  private SelectEventDateViewBinding(@NonNull SelectEventDateView rootView,
      @NonNull LinearLayout btnCalendar, @NonNull ImageView ivCalendarShadow,
      @NonNull RecyclerView rvNumbers, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.ivCalendarShadow = ivCalendarShadow;
    this.rvNumbers = rvNumbers;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SelectEventDateView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectEventDateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut that gives an unattached root with no parent layout params. Add it to a container
    // yourself, or use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEventDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_event_date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEventDateViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw and reports the id current at that
    // moment. For example, it reports R.id.rv_numbers when only the list is absent.
    missingId: {
      id = R.id.btn_calendar;
      LinearLayout btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.iv_calendar_shadow;
      ImageView ivCalendarShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarShadow == null) {
        break missingId;
      }

      id = R.id.rv_numbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SelectEventDateViewBinding((SelectEventDateView) rootView, btnCalendar,
          ivCalendarShadow, rvNumbers, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
