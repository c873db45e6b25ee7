/*
 * Binds the view_show_detail_refund_table layout, whose root is a plain LinearLayout, exposing a
 * title text view and a container for table rows. Both inflate overloads end in bind, which
 * requires both children and throws a NullPointerException naming the first one it cannot find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewShowDetailRefundTableBinding implements ViewBinding {
  /**
   * Typed as LinearLayout since the layout's root has no custom class; bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTableRowsContainer;

  @NonNull
  public final AppCompatTextView tvTableTitle;

  private ViewShowDetailRefundTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTableRowsContainer, @NonNull AppCompatTextView tvTableTitle) {
    this.rootView = rootView;
    this.layoutTableRowsContainer = layoutTableRowsContainer;
    this.tvTableTitle = tvTableTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailRefundTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailRefundTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is this layout's root; attachToParent true then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_show_detail_refund_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailRefundTableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // layout_table_rows_container is checked before tv_table_title, so when both are absent the
    // message names the rows container.
    missingId: {
      id = R.id.layout_table_rows_container;
      LinearLayout layoutTableRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableRowsContainer == null) {
        break missingId;
      }

      id = R.id.tv_table_title;
      AppCompatTextView tvTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new ViewShowDetailRefundTableBinding((LinearLayout) rootView, layoutTableRowsContainer,
          tvTableTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
