/*
 * Binds the home_op_freeshow_activity_calendar layout, a LinearLayout root with three included
 * sections bound to the small activity, small calendar and small free-show binding types. bind
 * finds each section's root by id and hands it straight to that section's bind. The whole nested
 * set is resolved in one pass over one inflated tree. The outer binding exists only if all three
 * sections were found and bound.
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

public final class HomeOpFreeshowActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHomeOpActivitySmallBinding itemHomeOpActivitySmall;

  @NonNull
  public final ItemHomeOpCalendarSmallBinding itemHomeOpCalendarSmall;

  @NonNull
  public final ItemHomeOpFreeShowSmallBinding itemHomeOpFreeShowSmall;

  private HomeOpFreeshowActivityCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHomeOpActivitySmallBinding itemHomeOpActivitySmall,
      @NonNull ItemHomeOpCalendarSmallBinding itemHomeOpCalendarSmall,
      @NonNull ItemHomeOpFreeShowSmallBinding itemHomeOpFreeShowSmall) {
    this.rootView = rootView;
    this.itemHomeOpActivitySmall = itemHomeOpActivitySmall;
    this.itemHomeOpCalendarSmall = itemHomeOpCalendarSmall;
    this.itemHomeOpFreeShowSmall = itemHomeOpFreeShowSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOpFreeshowActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOpFreeshowActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_op_freeshow_activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOpFreeshowActivityCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves the id of the first missing section;
    // with the calendar section absent, the message names item_home_op_calendar_small and the
    // free-show section is never searched.
    missingId: {
      id = R.id.item_home_op_activity_small;
      View itemHomeOpActivitySmall = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeOpActivitySmall == null) {
        break missingId;
      }
      // The nested bind runs before the next outer lookup, so any failure it raises comes ahead of
      // the checks on the calendar and free-show sections.
      ItemHomeOpActivitySmallBinding binding_itemHomeOpActivitySmall = ItemHomeOpActivitySmallBinding.bind(itemHomeOpActivitySmall);

      id = R.id.item_home_op_calendar_small;
      View itemHomeOpCalendarSmall = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeOpCalendarSmall == null) {
        break missingId;
      }
      ItemHomeOpCalendarSmallBinding binding_itemHomeOpCalendarSmall = ItemHomeOpCalendarSmallBinding.bind(itemHomeOpCalendarSmall);

      id = R.id.item_home_op_free_show_small;
      View itemHomeOpFreeShowSmall = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeOpFreeShowSmall == null) {
        break missingId;
      }
      ItemHomeOpFreeShowSmallBinding binding_itemHomeOpFreeShowSmall = ItemHomeOpFreeShowSmallBinding.bind(itemHomeOpFreeShowSmall);

      return new HomeOpFreeshowActivityCalendarBinding((LinearLayout) rootView,
          binding_itemHomeOpActivitySmall, binding_itemHomeOpCalendarSmall,
          binding_itemHomeOpFreeShowSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
