/*
 * Wraps the inflated order real-name validation layout so callers reach its root and rows
 * container as typed fields. Both inflate overloads end in bind, which checks the one child it
 * must find and then calls the private constructor. Calling bind directly serves a view that was
 * inflated elsewhere.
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

public final class LayoutOrderRealnameValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than
   * searching below it.
   */
  @NonNull
  public final LinearLayout layoutRealnameValidation;

  @NonNull
  public final LinearLayout realnameRowsContainer;

  private LayoutOrderRealnameValidationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRealnameValidation,
      @NonNull LinearLayout realnameRowsContainer) {
    this.rootView = rootView;
    this.layoutRealnameValidation = layoutRealnameValidation;
    this.realnameRowsContainer = realnameRowsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderRealnameValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderRealnameValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets parent supply layout params without
    // a second attach; attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.layout_order_realname_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderRealnameValidationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      LinearLayout layoutRealnameValidation = (LinearLayout) rootView;

      id = R.id.realname_rows_container;
      LinearLayout realnameRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (realnameRowsContainer == null) {
        break missingId;
      }

      return new LayoutOrderRealnameValidationBinding((LinearLayout) rootView,
          layoutRealnameValidation, realnameRowsContainer);
    }
    // Android reports the full "package:id/name" form here, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
