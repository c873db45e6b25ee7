/*
 * Binds the op-position layout, whose root is an OpPositionView, to three OpPositionItem children
 * with the ids wv_position_0 to wv_position_2. inflate creates the root detached and attaches it
 * only when attachToParent is true. bind requires all three items and returns them with the typed
 * root, or throws with the name of the first one missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.OpPositionItem;
import com.miridor.home.entrance.OpPositionView;

public final class ViewOpPositionBinding implements ViewBinding {
  @NonNull
  private final OpPositionView rootView;

  /**
   * The three items are separate fields rather than an array; code that walks them by index must
   * map 0, 1 and 2 to these fields itself.
   */
  @NonNull
  public final OpPositionItem wvPosition0;

  @NonNull
  public final OpPositionItem wvPosition1;

  @NonNull
  public final OpPositionItem wvPosition2;

  private ViewOpPositionBinding(@NonNull OpPositionView rootView,
      @NonNull OpPositionItem wvPosition0, @NonNull OpPositionItem wvPosition1,
      @NonNull OpPositionItem wvPosition2) {
    this.rootView = rootView;
    this.wvPosition0 = wvPosition0;
    this.wvPosition1 = wvPosition1;
    this.wvPosition2 = wvPosition2;
  }

  @Override
  @NonNull
  public OpPositionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate uses the parent only for layout params; with attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_op_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpPositionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.wv_position_0;
      OpPositionItem wvPosition0 = ViewBindings.findChildViewById(rootView, id);
      if (wvPosition0 == null) {
        break missingId;
      }

      id = R.id.wv_position_1;
      OpPositionItem wvPosition1 = ViewBindings.findChildViewById(rootView, id);
      if (wvPosition1 == null) {
        break missingId;
      }

      id = R.id.wv_position_2;
      OpPositionItem wvPosition2 = ViewBindings.findChildViewById(rootView, id);
      if (wvPosition2 == null) {
        break missingId;
      }

      // The cast to OpPositionView throws a ClassCastException if the layout root is another view
      // class.
      return new ViewOpPositionBinding((OpPositionView) rootView, wvPosition0, wvPosition1,
          wvPosition2);
    }
    // Example: if wv_position_1 is missing, id holds R.id.wv_position_1 here and wv_position_2 is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
