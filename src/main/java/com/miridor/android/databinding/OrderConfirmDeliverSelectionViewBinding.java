/*
 * Binds the order_confirm_deliver_selection_view layout, whose root is a DeliverSelectionView,
 * giving typed access to six SuperTextView buttons and one title TextView. inflate creates the
 * root and passes it to bind. bind finds the seven children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The root is also exposed as the public
 * viewDeliverSelection field.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.orderconfirm.DeliverSelectionView;

public final class OrderConfirmDeliverSelectionViewBinding implements ViewBinding {
  @NonNull
  private final DeliverSelectionView rootView;

  @NonNull
  public final SuperTextView btnEpass;

  @NonNull
  public final SuperTextView btnEticket;

  @NonNull
  public final SuperTextView btnExpress;

  @NonNull
  public final SuperTextView btnOnsite;

  @NonNull
  public final SuperTextView btnSelfGet;

  @NonNull
  public final SuperTextView btnSpeedExpress;

  @NonNull
  public final TextView tvDeliverTitle;

  /**
   * Filled with the root itself rather than by an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final DeliverSelectionView viewDeliverSelection;

  private OrderConfirmDeliverSelectionViewBinding(@NonNull DeliverSelectionView rootView,
      @NonNull SuperTextView btnEpass, @NonNull SuperTextView btnEticket,
      @NonNull SuperTextView btnExpress, @NonNull SuperTextView btnOnsite,
      @NonNull SuperTextView btnSelfGet, @NonNull SuperTextView btnSpeedExpress,
      @NonNull TextView tvDeliverTitle, @NonNull DeliverSelectionView viewDeliverSelection) {
    this.rootView = rootView;
    this.btnEpass = btnEpass;
    this.btnEticket = btnEticket;
    this.btnExpress = btnExpress;
    this.btnOnsite = btnOnsite;
    this.btnSelfGet = btnSelfGet;
    this.btnSpeedExpress = btnSpeedExpress;
    this.tvDeliverTitle = tvDeliverTitle;
    this.viewDeliverSelection = viewDeliverSelection;
  }

  @Override
  @NonNull
  public DeliverSelectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmDeliverSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmDeliverSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; a non-null parent
    // is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.order_confirm_deliver_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmDeliverSelectionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so at a break it names the first missing view in the order
    // written.
    missingId: {
      id = R.id.btn_epass;
      SuperTextView btnEpass = ViewBindings.findChildViewById(rootView, id);
      if (btnEpass == null) {
        break missingId;
      }

      id = R.id.btn_eticket;
      SuperTextView btnEticket = ViewBindings.findChildViewById(rootView, id);
      if (btnEticket == null) {
        break missingId;
      }

      id = R.id.btn_express;
      SuperTextView btnExpress = ViewBindings.findChildViewById(rootView, id);
      if (btnExpress == null) {
        break missingId;
      }

      id = R.id.btn_onsite;
      SuperTextView btnOnsite = ViewBindings.findChildViewById(rootView, id);
      if (btnOnsite == null) {
        break missingId;
      }

      id = R.id.btn_self_get;
      SuperTextView btnSelfGet = ViewBindings.findChildViewById(rootView, id);
      if (btnSelfGet == null) {
        break missingId;
      }

      id = R.id.btn_speed_express;
      SuperTextView btnSpeedExpress = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedExpress == null) {
        break missingId;
      }

      id = R.id.tv_deliver_title;
      TextView tvDeliverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a DeliverSelectionView, after all seven
      // lookups have succeeded.
      DeliverSelectionView viewDeliverSelection = (DeliverSelectionView) rootView;

      return new OrderConfirmDeliverSelectionViewBinding((DeliverSelectionView) rootView, btnEpass,
          btnEticket, btnExpress, btnOnsite, btnSelfGet, btnSpeedExpress, tvDeliverTitle,
          viewDeliverSelection);
    }
    // Example: if btn_self_get is absent but the four ids before it are found, id holds
    // R.id.btn_self_get and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
