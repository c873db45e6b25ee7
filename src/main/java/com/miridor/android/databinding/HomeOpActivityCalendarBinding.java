/*
 * Binds the home_op_activity_calendar layout, a LinearLayout root holding one
 * ItemHomeOpActivityBinding section and one ItemHomeOpCalendarBinding section. bind locates each
 * section's root by id and binds it with that section's own bind. It builds the outer binding only
 * when both succeed. Callers reach the sections' views through the nested binding fields.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class HomeOpActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHomeOpActivityBinding itemHomeOpActivity;

  @NonNull
  public final ItemHomeOpCalendarBinding itemHomeOpCalendar;

  private HomeOpActivityCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHomeOpActivityBinding itemHomeOpActivity,
      @NonNull ItemHomeOpCalendarBinding itemHomeOpCalendar) {
    this.rootView = rootView;
    this.itemHomeOpActivity = itemHomeOpActivity;
    this.itemHomeOpCalendar = itemHomeOpCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOpActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOpActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; addView does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_op_activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOpActivityCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the section that was not found;
    // the activity section is checked first, so if both are absent only its id is reported.
    missingId: {
      id = R.id.item_home_op_activity;
      View itemHomeOpActivity = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeOpActivity == null) {
        break missingId;
      }
      ItemHomeOpActivityBinding binding_itemHomeOpActivity = ItemHomeOpActivityBinding.bind(itemHomeOpActivity);

      id = R.id.item_home_op_calendar;
      View itemHomeOpCalendar = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeOpCalendar == null) {
        break missingId;
      }
      // Any failure inside the calendar section is raised by its own bind rather than by this
      // method's missing-id path.
      ItemHomeOpCalendarBinding binding_itemHomeOpCalendar = ItemHomeOpCalendarBinding.bind(itemHomeOpCalendar);

      return new HomeOpActivityCalendarBinding((LinearLayout) rootView, binding_itemHomeOpActivity,
          binding_itemHomeOpCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
