/*
 * Binds the two text views of the item_order_ticket_desc layout, whose root must be a
 * ConstraintLayout. The inflate methods inflate that layout and pass the root to bind, which finds
 * both children or throws a NullPointerException naming the missing one.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemOrderTicketDescBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDescName;

  @NonNull
  public final TextView tvDescValue;

  private ItemOrderTicketDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDescName, @NonNull TextView tvDescValue) {
    this.rootView = rootView;
    this.tvDescName = tvDescName;
    this.tvDescValue = tvDescValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTicketDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTicketDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated layout itself; addView attaches it afterwards
    // when asked.
    View root = inflater.inflate(R.layout.item_order_ticket_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTicketDescBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if tv_desc_name exists but tv_desc_value does not, the second check breaks with id
    // equal to R.id.tv_desc_value.
    missingId: {
      id = R.id.tv_desc_name;
      // The found view is cast to TextView here, so a view of another class under this ID fails
      // with ClassCastException.
      TextView tvDescName = ViewBindings.findChildViewById(rootView, id);
      if (tvDescName == null) {
        break missingId;
      }

      id = R.id.tv_desc_value;
      TextView tvDescValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDescValue == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the root's cast to ConstraintLayout happens here.
      return new ItemOrderTicketDescBinding((ConstraintLayout) rootView, tvDescName, tvDescValue);
    }
    // Builds the message from the full resource name of whichever ID id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
