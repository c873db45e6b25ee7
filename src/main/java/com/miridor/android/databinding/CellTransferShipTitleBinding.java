/*
 * Gives callers typed access to the cell_transfer_ship_title layout: a LinearLayout root and four
 * TextView children, each held in a final field so no repeated id lookups are needed. Both inflate
 * overloads end in bind, which resolves every child once and throws before any object exists if
 * one is absent. The object keeps only these references and no other state, so it stays valid as
 * long as the view tree it was bound to.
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

public final class CellTransferShipTitleBinding implements ViewBinding {
  /**
   * The same object getRoot returns. bind casts the inflated root to LinearLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvTicketCategory;

  @NonNull
  public final TextView tvTicketInfo;

  private CellTransferShipTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvActivityName, @NonNull TextView tvEventTime,
      @NonNull TextView tvTicketCategory, @NonNull TextView tvTicketInfo) {
    this.rootView = rootView;
    this.tvActivityName = tvActivityName;
    this.tvEventTime = tvEventTime;
    this.tvTicketCategory = tvTicketCategory;
    this.tvTicketInfo = tvTicketInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTransferShipTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout_ attributes are not resolved
    // against any container until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTransferShipTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than the parent. It is then added by hand. In that case parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_transfer_ship_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTransferShipTitleBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so a break names exactly the missing view. For
    // example, a layout lacking tv_event_time leaves the block at the second check with id equal
    // to R.id.tv_event_time. Later ids are never searched.
    int id;
    missingId: {
      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_ticket_category;
      TextView tvTicketCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCategory == null) {
        break missingId;
      }

      id = R.id.tv_ticket_info;
      TextView tvTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketInfo == null) {
        break missingId;
      }

      return new CellTransferShipTitleBinding((LinearLayout) rootView, tvActivityName, tvEventTime,
          tvTicketCategory, tvTicketInfo);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
