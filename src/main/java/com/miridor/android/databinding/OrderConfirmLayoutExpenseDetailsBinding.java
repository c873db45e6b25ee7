/*
 * Binds the order_confirm_layout_expense_details layout: a FrameLayout root containing a content
 * LinearLayout, a RecyclerView and a view with ID wv_shadow. inflate loads the layout and
 * delegates to bind. bind finds the three children by ID in order and returns the binding, or
 * throws with the name of the first one missing. This class only finds the RecyclerView; it sets
 * no adapter or layout manager on it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class OrderConfirmLayoutExpenseDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so a view of any class with ID wv_shadow satisfies bind.
   */
  @NonNull
  public final View wvShadow;

  private OrderConfirmLayoutExpenseDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull RecyclerView recyclerView,
      @NonNull View wvShadow) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.wvShadow = wvShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmLayoutExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmLayoutExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the FrameLayout root; attaching is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.order_confirm_layout_expense_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmLayoutExpenseDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If layout_content exists but recycler_view does not, the block is left with id equal to
    // R.id.recycler_view, and wv_shadow is never searched.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wv_shadow;
      View wvShadow = ViewBindings.findChildViewById(rootView, id);
      if (wvShadow == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children are found, so a wrong root type is
      // reported as ClassCastException, not as a missing view.
      return new OrderConfirmLayoutExpenseDetailsBinding((FrameLayout) rootView, layoutContent,
          recyclerView, wvShadow);
    }
    // Turns the ID left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
