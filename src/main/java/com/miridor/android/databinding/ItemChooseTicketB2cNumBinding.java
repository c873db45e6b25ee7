/*
 * Gives typed access to the single SuperTextView, tv_num, inside the FrameLayout root of
 * item_choose_ticket_b2c_num. Inflating and binding follow the same path, ending in bind, which
 * throws with the missing resource name if tv_num is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemChooseTicketB2cNumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperTextView tvNum;

  private ItemChooseTicketB2cNumBinding(@NonNull FrameLayout rootView,
      @NonNull SuperTextView tvNum) {
    this.rootView = rootView;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTicketB2cNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTicketB2cNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root use the parent's layout params even
    // when it is never added.
    View root = inflater.inflate(R.layout.item_choose_ticket_b2c_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTicketB2cNumBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, leaving this labeled block always reports tv_num.
    missingId: {
      id = R.id.tv_num;
      SuperTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new ItemChooseTicketB2cNumBinding((FrameLayout) rootView, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
