/*
 * Exposes the iv_flag ImageView and the tv_event_time TextView of the
 * item_choose_ticket_event_filter layout, whose root is a FrameLayout. Both inflate overloads
 * produce a view and hand it to bind. bind finds the two children in order and fails fast on the
 * first one absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemChooseTicketEventFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvEventTime;

  private ItemChooseTicketEventFilterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFlag, @NonNull TextView tvEventTime) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvEventTime = tvEventTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTicketEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form neither supplies a parent nor attaches, so the caller must place the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTicketEventFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_ticket_event_filter, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTicketEventFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break the throw below names exactly the view that
    // failed. For example, a layout lacking tv_event_time yields a message ending in its resource
    // name.
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      return new ItemChooseTicketEventFilterBinding((FrameLayout) rootView, ivFlag, tvEventTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
