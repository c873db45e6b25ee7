/*
 * Binds the order_confirm_item_speed_package layout, whose root is a FrameLayout with three
 * TextViews and a SuperTextView beneath it. inflate loads the layout and passes it to bind, which
 * looks up the four text children by ID and throws, naming the first one missing. Unlike the other
 * children, layoutItem is not searched for: bind takes it to be the root itself, so the layoutItem
 * field and getRoot return the same object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class OrderConfirmItemSpeedPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind sets it from the root and does not find it by ID.
   */
  @NonNull
  public final FrameLayout layoutItem;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvRateGrabTicketDec;

  @NonNull
  public final TextView tvRateGrabTicketValue;

  /**
   * Typed as SuperTextView from the com.coorchice library rather than a platform TextView.
   */
  @NonNull
  public final SuperTextView tvSpeedPackage;

  private OrderConfirmItemSpeedPackageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutItem, @NonNull TextView tvFlag,
      @NonNull TextView tvRateGrabTicketDec, @NonNull TextView tvRateGrabTicketValue,
      @NonNull SuperTextView tvSpeedPackage) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvFlag = tvFlag;
    this.tvRateGrabTicketDec = tvRateGrabTicketDec;
    this.tvRateGrabTicketValue = tvRateGrabTicketValue;
    this.tvSpeedPackage = tvSpeedPackage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmItemSpeedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmItemSpeedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so root is the FrameLayout itself. It is added to parent only
    // when attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.order_confirm_item_speed_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmItemSpeedPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Only the four text lookups can break out of the block, so id always ends up holding one of
    // tv_flag, tv_rate_grab_ticket_dec, tv_rate_grab_ticket_value or tv_speed_package.
    missingId: {
      // This cast runs before any lookup and has no null check, so a root that is not a
      // FrameLayout throws ClassCastException immediately, before any missing child is reported.
      FrameLayout layoutItem = (FrameLayout) rootView;

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_rate_grab_ticket_dec;
      TextView tvRateGrabTicketDec = ViewBindings.findChildViewById(rootView, id);
      if (tvRateGrabTicketDec == null) {
        break missingId;
      }

      id = R.id.tv_rate_grab_ticket_value;
      TextView tvRateGrabTicketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRateGrabTicketValue == null) {
        break missingId;
      }

      id = R.id.tv_speed_package;
      // The result is cast to SuperTextView on assignment, so a view with ID tv_speed_package of
      // any other class throws ClassCastException here instead of reaching the null check.
      SuperTextView tvSpeedPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedPackage == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in layoutItem.
      return new OrderConfirmItemSpeedPackageBinding((FrameLayout) rootView, layoutItem, tvFlag,
          tvRateGrabTicketDec, tvRateGrabTicketValue, tvSpeedPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
