/*
 * Binds the dialog_calendar layout: a LinearLayout root with a top filler view, cancel and submit
 * texts, an event time text and a ScrolledViewPager. Both inflate overloads funnel into bind,
 * which resolves the five children one after another. It returns a binding only when all were
 * found, and otherwise throws with the resource name of the first missing id.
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
import com.miridor.lib.view.ScrolledViewPager;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fillerTop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final ScrolledViewPager vpCalendar;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogCalendarBinding(@NonNull LinearLayout rootView, @NonNull View fillerTop,
      @NonNull TextView tvCancel, @NonNull TextView tvEventTime, @NonNull TextView tvSubmit,
      @NonNull ScrolledViewPager vpCalendar) {
    this.rootView = rootView;
    this.fillerTop = fillerTop;
    this.tvCancel = tvCancel;
    this.tvEventTime = tvEventTime;
    this.tvSubmit = tvSubmit;
    this.vpCalendar = vpCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is handed to bind whether or not it was attached, so the binding always
    // wraps the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.filler_top;
      // Typed as plain View, so any view class carrying filler_top is accepted.
      View fillerTop = ViewBindings.findChildViewById(rootView, id);
      if (fillerTop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.vp_calendar;
      // ScrolledViewPager is taken from the assignment target; a view with this id of a different
      // class throws ClassCastException instead of breaking out.
      ScrolledViewPager vpCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vpCalendar == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; each child passed here is non-null.
      return new DialogCalendarBinding((LinearLayout) rootView, fillerTop, tvCancel, tvEventTime,
          tvSubmit, vpCalendar);
    }
    // Example: with tv_submit missing, id is R.id.tv_submit and vp_calendar is never searched; the
    // message ends in a name of the form package:id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
