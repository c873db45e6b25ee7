/*
 * Binds the choose_ticket_horizontal_events layout, whose views are inflated straight into a
 * caller-supplied parent, so that parent becomes the root. There is only one inflate, and it
 * requires a parent. bind then finds the SuperTextView and RecyclerView inside the given view.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ChooseTicketHorizontalEventsBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class because it is whatever view reached bind, usually the
   * parent passed to inflate; no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SuperTextView btnCalendar;

  @NonNull
  public final RecyclerView rvNumbers;

  private ChooseTicketHorizontalEventsBinding(@NonNull View rootView,
      @NonNull SuperTextView btnCalendar, @NonNull RecyclerView rvNumbers) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.rvNumbers = rvNumbers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTicketHorizontalEventsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent", rather than
    // later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout's contents to parent. Binding parent, rather
    // than the returned value, makes the holder's root the container that now holds btn_calendar
    // and rv_numbers.
    inflater.inflate(R.layout.choose_ticket_horizontal_events, parent);
    return bind(parent);
  }

  @NonNull
  public static ChooseTicketHorizontalEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_calendar;
      SuperTextView btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.rv_numbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type works here, unlike the other bindings that
      // cast their root.
      return new ChooseTicketHorizontalEventsBinding(rootView, btnCalendar, rvNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
