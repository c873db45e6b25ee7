/*
 * Binds the view_show_detail_guarantee layout, rooted at a ShowDetailGuaranteeView, to a title and
 * three LinearLayout sections: layoutNoTicketCompensate, layoutPayTicket and layoutTip. bind looks
 * up the three sections in that order and the title last. Both inflate overloads route inflation
 * through bind, so the same checks apply to an inflated view as to one passed to bind directly.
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
import com.miridor.business.activity.detailview.ShowDetailGuaranteeView;

public final class ViewShowDetailGuaranteeBinding implements ViewBinding {
  @NonNull
  private final ShowDetailGuaranteeView rootView;

  @NonNull
  public final LinearLayout layoutNoTicketCompensate;

  @NonNull
  public final LinearLayout layoutPayTicket;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private ViewShowDetailGuaranteeBinding(@NonNull ShowDetailGuaranteeView rootView,
      @NonNull LinearLayout layoutNoTicketCompensate, @NonNull LinearLayout layoutPayTicket,
      @NonNull LinearLayout layoutTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutNoTicketCompensate = layoutNoTicketCompensate;
    this.layoutPayTicket = layoutPayTicket;
    this.layoutTip = layoutTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShowDetailGuaranteeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so root is the layout root and the
    // binding can wrap it; attaching happens in the next step.
    View root = inflater.inflate(R.layout.view_show_detail_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailGuaranteeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_no_ticket_compensate;
      LinearLayout layoutNoTicketCompensate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoTicketCompensate == null) {
        break missingId;
      }

      id = R.id.layout_pay_ticket;
      LinearLayout layoutPayTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayTicket == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      // tv_title is checked last, so a layout missing both the title and a section reports the
      // section's id instead.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast ties the binding to layouts whose root is a ShowDetailGuaranteeView; any other
      // root throws a ClassCastException.
      return new ViewShowDetailGuaranteeBinding((ShowDetailGuaranteeView) rootView,
          layoutNoTicketCompensate, layoutPayTicket, layoutTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
