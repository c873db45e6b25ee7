/*
 * Binds the home_op_freeshow_calendar layout, a LinearLayout root with a calendar section and a
 * free-show section, each bound through its own binding type. bind finds each section's root by id
 * and passes it to that section's bind. It creates the outer binding only after both succeed, and
 * otherwise throws naming the first missing id.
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

public final class HomeOpFreeshowCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHomeOpCalendarBinding itemHomeOpCalendar;

  @NonNull
  public final ItemHomeOpFreeShowBinding itemHomeOpFreeShow;

  private HomeOpFreeshowCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHomeOpCalendarBinding itemHomeOpCalendar,
      @NonNull ItemHomeOpFreeShowBinding itemHomeOpFreeShow) {
    this.rootView = rootView;
    this.itemHomeOpCalendar = itemHomeOpCalendar;
    this.itemHomeOpFreeShow = itemHomeOpFreeShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOpFreeshowCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOpFreeshowCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent-derived layout params without attaching; attachToParent true
    // then attaches via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_op_freeshow_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOpFreeshowCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The calendar section is checked first, so if both sections are missing only
      // item_home_op_calendar is named.
      id = R.id.item_home_op_calendar;
      View itemHomeOpCalendar = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeOpCalendar == null) {
        break missingId;
      }
      ItemHomeOpCalendarBinding binding_itemHomeOpCalendar = ItemHomeOpCalendarBinding.bind(itemHomeOpCalendar);

      id = R.id.item_home_op_free_show;
      View itemHomeOpFreeShow = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeOpFreeShow == null) {
        break missingId;
      }
      ItemHomeOpFreeShowBinding binding_itemHomeOpFreeShow = ItemHomeOpFreeShowBinding.bind(itemHomeOpFreeShow);

      return new HomeOpFreeshowCalendarBinding((LinearLayout) rootView,
          binding_itemHomeOpCalendar, binding_itemHomeOpFreeShow);
    }
    // Resolves the stored int id to its resource name, so the message shows a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
