/*
 * Binds layout_transfer_ticket_send_popwindow, a LinearLayout root with two TextView buttons and a
 * WheelView. Three ids are resolved by lookup. layPicker is not looked up but is the root itself,
 * so layPicker and getRoot() refer to the same LinearLayout. Any missing id makes bind throw a
 * NullPointerException.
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
import com.miridor.lib.view.WheelView;

public final class LayoutTransferTicketSendPopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDone;

  /**
   * The same instance as rootView, set in bind from the root cast rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout layPicker;

  @NonNull
  public final WheelView wheelView;

  private LayoutTransferTicketSendPopwindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnDone, @NonNull LinearLayout layPicker,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.layPicker = layPicker;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferTicketSendPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransferTicketSendPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and the explicit addView below does the attaching, so bind always
    // receives the layout's root.
    View root = inflater.inflate(R.layout.layout_transfer_ticket_send_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferTicketSendPopwindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The lookup is limited to rootView's subtree, so a view with the same id elsewhere in the
      // window is not picked up.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // There is no id check here, so id still holds btn_done's value. Only the cast can fail,
      // with ClassCastException if the root is not a LinearLayout.
      LinearLayout layPicker = (LinearLayout) rootView;

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // rootView and layPicker are passed as two arguments but are the same object.
      return new LayoutTransferTicketSendPopwindowBinding((LinearLayout) rootView, btnCancel,
          btnDone, layPicker, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
