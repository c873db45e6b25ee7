/*
 * Turns a select_ticket_number_item tree, rooted at a LinearLayout, into a binding with one
 * looked-up child, the number text, plus the root stored twice. With only one lookup, bind skips
 * the labeled block the other bindings use and throws its NullPointerException directly.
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

public final class SelectTicketNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tvNumber;

  private SelectTicketNumberItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInfo, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.layoutInfo = layoutInfo;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTicketNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTicketNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_ticket_number_item, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTicketNumberItemBinding bind(@NonNull View rootView) {
    // The root layout itself serves as layoutInfo.
    LinearLayout rootView_ = (LinearLayout) rootView;

    TextView tvNumber = ViewBindings.findChildViewById(rootView, R.id.tv_number);
    if (tvNumber == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_number);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same object is passed for both arguments, so layoutInfo and getRoot() are one view and
    // changes through either show in both.
    return new SelectTicketNumberItemBinding(rootView_, rootView_, tvNumber);
  }
}
