/*
 * Holds typed references to the ticket-number row in layout_choose_sku_select_num: add and remove
 * images, two text views, and the ChooseSkuTicketNumView root itself. inflate inflates the layout
 * and passes the root to bind. bind finds the four children by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.ChooseSkuTicketNumView;

public final class LayoutChooseSkuSelectNumBinding implements ViewBinding {
  @NonNull
  private final ChooseSkuTicketNumView rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSelectNum;

  /**
   * This is the same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final ChooseSkuTicketNumView wvNumber;

  private LayoutChooseSkuSelectNumBinding(@NonNull ChooseSkuTicketNumView rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivRemove, @NonNull TextView tvNumber,
      @NonNull TextView tvSelectNum, @NonNull ChooseSkuTicketNumView wvNumber) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
    this.tvNumber = tvNumber;
    this.tvSelectNum = tvSelectNum;
    this.wvNumber = wvNumber;
  }

  @Override
  @NonNull
  public ChooseSkuTicketNumView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseSkuSelectNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseSkuSelectNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When asked, attaching is done by addView after inflation, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_choose_sku_select_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseSkuSelectNumBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so the message after a break names the missing view.
    // For example, if iv_add exists but iv_remove does not, id ends as R.id.iv_remove.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      // There is no lookup here: the root view is itself the number view. The cast throws
      // ClassCastException if the root is any other type.
      ChooseSkuTicketNumView wvNumber = (ChooseSkuTicketNumView) rootView;

      return new LayoutChooseSkuSelectNumBinding((ChooseSkuTicketNumView) rootView, ivAdd, ivRemove,
          tvNumber, tvSelectNum, wvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
