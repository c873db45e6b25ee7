/*
 * Binds item_choose_ticket_tip_instruction, a ConstraintLayout with a tip icon, a description and
 * a title. Control runs from either inflate overload into bind, which requires all three child ids
 * and throws naming the first missing one. A view already inflated from the same layout can be
 * passed to bind directly.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemChooseTicketTipInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTipTitle;

  private ItemChooseTicketTipInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTipIcon, @NonNull TextView tvTipDesc, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.ivTipIcon = ivTipIcon;
    this.tvTipDesc = tvTipDesc;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTicketTipInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTicketTipInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so this inflater call is the
    // same for both flag values.
    View root = inflater.inflate(R.layout.item_choose_ticket_tip_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTicketTipInstructionBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting: icon first, then description, then title. If the icon and
    // the title are both absent, only iv_tip_icon appears in the message.
    missingId: {
      id = R.id.iv_tip_icon;
      ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemChooseTicketTipInstructionBinding((ConstraintLayout) rootView, ivTipIcon,
          tvTipDesc, tvTipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
