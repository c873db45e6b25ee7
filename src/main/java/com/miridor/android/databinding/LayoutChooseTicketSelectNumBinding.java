/*
 * Binds the views of the layout_choose_ticket_select_num layout to typed fields whose root is a
 * ChooseTicketNumView. Either inflate overload inflates that layout and hands the root to bind.
 * bind finds six descendants by id in a fixed order and throws NullPointerException naming the
 * first one that is absent; otherwise it builds the binding. wvNumber is not looked up: it is the
 * root itself, so the field and getRoot() return the same object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.purchase.view.ChooseTicketNumView;

public final class LayoutChooseTicketSelectNumBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ChooseTicketNumView, so a root of any other class fails with
   * ClassCastException.
   */
  @NonNull
  private final ChooseTicketNumView rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final RecyclerView rvTicketNum;

  @NonNull
  public final TextView tvNumbers;

  @NonNull
  public final TextView tvSelectDec;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final ChooseTicketNumView wvNumber;

  /**
   * Private, so bind is the only way to get an instance; each field is assigned once here.
   */
  private LayoutChooseTicketSelectNumBinding(@NonNull ChooseTicketNumView rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivRemove, @NonNull RecyclerView rvTicketNum,
      @NonNull TextView tvNumbers, @NonNull TextView tvSelectDec, @NonNull TextView tvSelectNum,
      @NonNull ChooseTicketNumView wvNumber) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
    this.rvTicketNum = rvTicketNum;
    this.tvNumbers = tvNumbers;
    this.tvSelectDec = tvSelectDec;
    this.tvSelectNum = tvSelectNum;
    this.wvNumber = wvNumber;
  }

  @Override
  @NonNull
  public ChooseTicketNumView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTicketSelectNumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketSelectNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards only when asked, so bind receives
    // the layout root rather than the parent. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_choose_ticket_select_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketSelectNumBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, it names the view that was
      // missing. With iv_add found and iv_remove absent, the error names iv_remove and the later
      // ids are never checked.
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

      id = R.id.rv_ticket_num;
      RecyclerView rvTicketNum = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketNum == null) {
        break missingId;
      }

      id = R.id.tv_numbers;
      TextView tvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvNumbers == null) {
        break missingId;
      }

      id = R.id.tv_select_dec;
      TextView tvSelectDec = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDec == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      // The root is reused rather than looked up, because findChildViewById searches only below
      // rootView.
      ChooseTicketNumView wvNumber = (ChooseTicketNumView) rootView;

      return new LayoutChooseTicketSelectNumBinding((ChooseTicketNumView) rootView, ivAdd, ivRemove,
          rvTicketNum, tvNumbers, tvSelectDec, tvSelectNum, wvNumber);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
