/*
 * Wraps the notice layout, whose root is a single SuperTextView with no children to look up, so
 * bind only checks the root for null and casts it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class LayoutOrderConfirmNoticeBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  private LayoutOrderConfirmNoticeBinding(@NonNull SuperTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderConfirmNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderConfirmNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_confirm_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderConfirmNoticeBinding bind(@NonNull View rootView) {
    // The parameter annotation is not checked at runtime, so a null from a Java caller is caught
    // here, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException;
    // LayoutOrderConfirmGrabTicketHeaderBinding depends on this cast when it binds its notice
    // child.
    return new LayoutOrderConfirmNoticeBinding((SuperTextView) rootView);
  }
}
