/*
 * Binds the home_op_activities_calendar layout, whose LinearLayout root holds three included
 * sections: two use ItemHomeOpActivitySmallBinding and one uses ItemHomeOpCalendarSmallBinding.
 * bind finds each section's root view by id and hands it at once to that section's own bind, so
 * the nested bindings are built in the same pass. The outer binding exposes these nested bindings
 * rather than raw views, and all of them come from one inflated tree.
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

public final class HomeOpActivitiesCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both activity fields share one binding type but wrap distinct views found under different ids.
   */
  @NonNull
  public final ItemHomeOpActivitySmallBinding itemHomeOpActivityFirst;

  @NonNull
  public final ItemHomeOpActivitySmallBinding itemHomeOpActivitySecond;

  @NonNull
  public final ItemHomeOpCalendarSmallBinding itemHomeOpCalendarSmall;

  private HomeOpActivitiesCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHomeOpActivitySmallBinding itemHomeOpActivityFirst,
      @NonNull ItemHomeOpActivitySmallBinding itemHomeOpActivitySecond,
      @NonNull ItemHomeOpCalendarSmallBinding itemHomeOpCalendarSmall) {
    this.rootView = rootView;
    this.itemHomeOpActivityFirst = itemHomeOpActivityFirst;
    this.itemHomeOpActivitySecond = itemHomeOpActivitySecond;
    this.itemHomeOpCalendarSmall = itemHomeOpCalendarSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOpActivitiesCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOpActivitiesCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_op_activities_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOpActivitiesCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_home_op_activity_first;
      View itemHomeOpActivityFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeOpActivityFirst == null) {
        break missingId;
      }
      // Binding the section at once means any failure inside it throws from the nested bind before
      // the second activity and calendar sections are looked up.
      ItemHomeOpActivitySmallBinding binding_itemHomeOpActivityFirst = ItemHomeOpActivitySmallBinding.bind(itemHomeOpActivityFirst);

      id = R.id.item_home_op_activity_second;
      View itemHomeOpActivitySecond = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeOpActivitySecond == null) {
        break missingId;
      }
      ItemHomeOpActivitySmallBinding binding_itemHomeOpActivitySecond = ItemHomeOpActivitySmallBinding.bind(itemHomeOpActivitySecond);

      id = R.id.item_home_op_calendar_small;
      View itemHomeOpCalendarSmall = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeOpCalendarSmall == null) {
        break missingId;
      }
      ItemHomeOpCalendarSmallBinding binding_itemHomeOpCalendarSmall = ItemHomeOpCalendarSmallBinding.bind(itemHomeOpCalendarSmall);

      // Reached only when all three sections are bound; the cast needs the inflated root to be a
      // LinearLayout.
      return new HomeOpActivitiesCalendarBinding((LinearLayout) rootView,
          binding_itemHomeOpActivityFirst, binding_itemHomeOpActivitySecond,
          binding_itemHomeOpCalendarSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
