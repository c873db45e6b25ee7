/*
 * Wraps the views of the order_confirm_realname_view_item layout in one holder whose fields are
 * set once, in the constructor. Both inflate overloads build the tree from that layout and end in
 * bind. bind looks up a checkbox, two text views and a tips view under the root by id, and callers
 * with an already inflated root can call it directly. A tree lacking any of the four ids makes
 * bind throw, naming the first absent one, so a half-filled holder is never returned.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class OrderConfirmRealnameViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox btnPickRealName;

  @NonNull
  public final TextView tvIdName;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final SuperTextView tvTips;

  private OrderConfirmRealnameViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox btnPickRealName, @NonNull TextView tvIdName, @NonNull TextView tvIdNumber,
      @NonNull SuperTextView tvTips) {
    this.rootView = rootView;
    this.btnPickRealName = btnPickRealName;
    this.tvIdName = tvIdName;
    this.tvIdNumber = tvIdNumber;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmRealnameViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmRealnameViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while the false
    // argument keeps the root detached; attaching happens on the next lines, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_confirm_realname_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmRealnameViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss: with tvIdName and tvTips both absent,
    // id still holds tvIdName's id when the block is left.
    missingId: {
      id = R.id.btnPickRealName;
      CheckBox btnPickRealName = ViewBindings.findChildViewById(rootView, id);
      if (btnPickRealName == null) {
        break missingId;
      }

      id = R.id.tvIdName;
      TextView tvIdName = ViewBindings.findChildViewById(rootView, id);
      if (tvIdName == null) {
        break missingId;
      }

      id = R.id.tvIdNumber;
      TextView tvIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tvTips;
      SuperTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast needs the layout's root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new OrderConfirmRealnameViewItemBinding((ConstraintLayout) rootView, btnPickRealName,
          tvIdName, tvIdNumber, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
