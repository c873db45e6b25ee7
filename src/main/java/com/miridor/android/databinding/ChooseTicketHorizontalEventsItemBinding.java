/*
 * Binds the choose_ticket_horizontal_events_item layout: a ConstraintLayout root with three
 * TextViews for date, price and time, plus three plain Views. bind looks up the six children in
 * order and throws on the first one absent, naming it. inflate offers a detached view or one added
 * to a parent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ChooseTicketHorizontalEventsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider, label and wvBackground are typed as plain View, so the lookup accepts any view class
   * under those ids.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View label;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View wvBackground;

  private ChooseTicketHorizontalEventsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View label, @NonNull TextView tvDate,
      @NonNull TextView tvPrice, @NonNull TextView tvTime, @NonNull View wvBackground) {
    this.rootView = rootView;
    this.divider = divider;
    this.label = label;
    this.tvDate = tvDate;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.wvBackground = wvBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTicketHorizontalEventsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseTicketHorizontalEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the addView below does so when asked, which needs
    // a non-null parent. The inflated root is what bind gets.
    View root = inflater.inflate(R.layout.choose_ticket_horizontal_events_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTicketHorizontalEventsItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order divider, label, tv_date, tv_price, tv_time, wv_background. A layout
    // lacking label and tv_time reports only label, because the block exits at the second check.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      View label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.wv_background;
      View wvBackground = ViewBindings.findChildViewById(rootView, id);
      if (wvBackground == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a wrong root type throws
      // ClassCastException, not the missing-view NullPointerException.
      return new ChooseTicketHorizontalEventsItemBinding((ConstraintLayout) rootView, divider, label,
          tvDate, tvPrice, tvTime, wvBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
