/*
 * Wraps the root of the item_empty_ticket layout, which exposes no child views, so bind only
 * checks and casts the root and never looks anything up by id. Both inflate overloads end in bind,
 * and attaching to a parent is done by addView after inflation.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class ItemEmptyTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemEmptyTicketBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyTicketBinding bind(@NonNull View rootView) {
    // With no child lookup, this explicit check is what rejects a null root; the exception carries
    // the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyTicketBinding((LinearLayout) rootView);
  }
}
