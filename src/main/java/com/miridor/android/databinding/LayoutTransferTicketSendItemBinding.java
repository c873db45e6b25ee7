/*
 * Binds layout_transfer_ticket_send_item, a LinearLayout row with an editable field, an image and
 * two labels. bind is the only way to build an instance. It checks four ids in a fixed sequence,
 * then casts the root. It either returns a fully populated binding or throws NullPointerException
 * naming the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutTransferTicketSendItemBinding implements ViewBinding {
  /**
   * The same object passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText child. The binding holds only a reference, so any entered text lives in the view
   * itself.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvTitle;

  private LayoutTransferTicketSendItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivFlag, @NonNull TextView tvFlag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivFlag = ivFlag;
    this.tvFlag = tvFlag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferTicketSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransferTicketSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root. With true the inflater would
    // return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_transfer_ticket_send_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferTicketSendItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This is the first check, so a layout missing every id reports et_content.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type.
      return new LayoutTransferTicketSendItemBinding((LinearLayout) rootView, etContent, ivFlag,
          tvFlag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
