/*
 * Binds empty_ticket, a LinearLayout root with two TextViews, tvDesc and tvDescSecond. Inflating
 * and binding an existing view both end in bind. It looks the two views up in order and either
 * returns a binding with both set or throws a NullPointerException that names the first missing
 * ID.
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

public final class EmptyTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescSecond;

  private EmptyTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvDescSecond) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvDescSecond = tvDescSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added to it by hand right
    // after inflation.
    View root = inflater.inflate(R.layout.empty_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyTicketBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the exception, so no binding
    // is built with a null field.
    missingId: {
      View view = rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(view, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reassigning id before each lookup is what makes the message name the right view: if
      // tv_desc is found but tv_desc_second is not, id holds R.id.tv_desc_second when control
      // breaks out.
      id = R.id.tv_desc_second;
      TextView tvDescSecond = ViewBindings.findChildViewById(view, id);
      if (tvDescSecond == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both lookups
      // have already succeeded.
      return new EmptyTicketBinding((LinearLayout) rootView, tvDesc, tvDescSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
