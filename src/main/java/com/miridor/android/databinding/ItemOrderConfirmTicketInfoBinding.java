/*
 * Wraps item_order_confirm_ticket_info, a LinearLayout root with four TextViews, in a binding
 * whose fields are set once in the private constructor. Both inflate overloads create the view and
 * pass its root to bind. bind checks the four ids in a fixed order and makes the instance only
 * when each one is found; otherwise the first absent id goes into the exception message.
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

public final class ItemOrderConfirmTicketInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvSeatInfo;

  @NonNull
  public final TextView tvTicketNum;

  private ItemOrderConfirmTicketInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAreaName, @NonNull TextView tvCategory, @NonNull TextView tvSeatInfo,
      @NonNull TextView tvTicketNum) {
    this.rootView = rootView;
    this.tvAreaName = tvAreaName;
    this.tvCategory = tvCategory;
    this.tvSeatInfo = tvSeatInfo;
    this.tvTicketNum = tvTicketNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root has no parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_confirm_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmTicketInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_area_name;
      // Each lookup casts its result to the field's declared type, here TextView; a view with this
      // id of an unrelated class makes the assignment throw ClassCastException before any null
      // check.
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_seat_info;
      TextView tvSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatInfo == null) {
        break missingId;
      }

      id = R.id.tv_ticket_num;
      TextView tvTicketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNum == null) {
        break missingId;
      }

      // Runs only if all four lookups returned views; a rootView that is not a LinearLayout still
      // fails at this cast.
      return new ItemOrderConfirmTicketInfoBinding((LinearLayout) rootView, tvAreaName, tvCategory,
          tvSeatInfo, tvTicketNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
