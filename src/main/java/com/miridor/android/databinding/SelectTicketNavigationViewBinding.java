/*
 * Turns a select_ticket_navigation_view tree, rooted at a plain LinearLayout, into typed
 * references to a back icon, two grouping layouts and four text views. Both inflate overloads end
 * in bind, which looks the seven children up in declaration order and throws a
 * NullPointerException naming the first one absent. No nested bindings are involved, so every
 * field is a direct view.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class SelectTicketNavigationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout layoutEvent;

  @NonNull
  public final LinearLayout layoutNumber;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvEventAddress;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvNumber;

  private SelectTicketNavigationViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout layoutEvent,
      @NonNull LinearLayout layoutNumber, @NonNull TextView tvActivityName,
      @NonNull TextView tvEventAddress, @NonNull TextView tvEventName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutEvent = layoutEvent;
    this.layoutNumber = layoutNumber;
    this.tvActivityName = tvActivityName;
    this.tvEventAddress = tvEventAddress;
    this.tvEventName = tvEventName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTicketNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTicketNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root itself, which bind must
    // receive; the parent, if any, still shapes the layout params.
    View root = inflater.inflate(R.layout.select_ticket_navigation_view, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then a null parent cannot be accepted.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTicketNavigationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each check below overwrites id before its lookup, so a break leaves id naming exactly the
    // child that was not found; later ids are never looked up.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_event;
      LinearLayout layoutEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.layout_number;
      LinearLayout layoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_event_address;
      TextView tvEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEventAddress == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; with another root type bind throws
      // ClassCastException despite every child being present.
      return new SelectTicketNavigationViewBinding((LinearLayout) rootView, ivBack, layoutEvent,
          layoutNumber, tvActivityName, tvEventAddress, tvEventName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
