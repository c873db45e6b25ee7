/*
 * Binds the calendar layout, whose root is a PNCalenderView, and exposes its day container, time
 * container and month text view as final fields. inflate builds the tree and hands it to bind,
 * which finds each child by id in the order day, time, month. It throws a NullPointerException
 * naming the first one missing. A binding cannot be re-pointed, so a new inflation needs a new
 * instance.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.PNCalenderView;

public final class ViewCalendarBinding implements ViewBinding {
  @NonNull
  private final PNCalenderView rootView;

  @NonNull
  public final LinearLayout dayContainer;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView tvDateMonth;

  private ViewCalendarBinding(@NonNull PNCalenderView rootView,
      @NonNull LinearLayout dayContainer, @NonNull LinearLayout timeContainer,
      @NonNull TextView tvDateMonth) {
    this.rootView = rootView;
    this.dayContainer = dayContainer;
    this.timeContainer = timeContainer;
    this.tvDateMonth = tvDateMonth;
  }

  @Override
  @NonNull
  public PNCalenderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout parameters
    // suited to parent; the explicit addView below decides whether to attach.
    View root = inflater.inflate(R.layout.view_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.day_container;
      LinearLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // Only the first absent view is reported: if day_container and tv_date_month are both
      // missing, the message names day_container.
      id = R.id.tv_date_month;
      TextView tvDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMonth == null) {
        break missingId;
      }

      return new ViewCalendarBinding((PNCalenderView) rootView, dayContainer, timeContainer,
          tvDateMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
