/*
 * Binds the item_seat_table_check_list layout, whose FrameLayout root holds a divider, close and
 * icon ImageViews, a SuperTextView label and three TextViews for price, seat info and ticket
 * category. Inflation and binding are split: inflate produces the view tree and then calls bind,
 * while bind alone can wrap a tree inflated elsewhere. bind requires all seven children and fails
 * on the first absent one in the order divider, iv_close, iv_icon, tv_label, tv_price,
 * tv_seat_info, tv_ticket_category.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemSeatTableCheckListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SuperTextView tvLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeatInfo;

  @NonNull
  public final TextView tvTicketCategory;

  private ItemSeatTableCheckListBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull SuperTextView tvLabel,
      @NonNull TextView tvPrice, @NonNull TextView tvSeatInfo,
      @NonNull TextView tvTicketCategory) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
    this.tvSeatInfo = tvSeatInfo;
    this.tvTicketCategory = tvTicketCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatTableCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent; the caller is left to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatTableCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while detached lets the inflater build layout params from the XML root's size
    // attributes for that parent type; attachToParent true with a null parent fails at the addView
    // below.
    View root = inflater.inflate(R.layout.item_seat_table_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatTableCheckListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // All lookups run before any object is built, so a failed bind leaves nothing
    // half-constructed; findChildViewById is generic and its result is cast to the target
    // variable's type, so a view of another class under the same id fails with ClassCastException.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      SuperTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_seat_info;
      TextView tvSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatInfo == null) {
        break missingId;
      }

      id = R.id.tv_ticket_category;
      TextView tvTicketCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCategory == null) {
        break missingId;
      }

      return new ItemSeatTableCheckListBinding((FrameLayout) rootView, divider, ivClose, ivIcon,
          tvLabel, tvPrice, tvSeatInfo, tvTicketCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
