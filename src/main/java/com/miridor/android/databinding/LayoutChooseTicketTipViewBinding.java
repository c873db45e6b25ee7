/*
 * Binds the layout_choose_ticket_tip_view layout, whose root is a ChooseTicketOrdinaryTipView, to
 * a PnCustomTipView background and three TextView fields. The inflate overloads inflate the layout
 * without attaching it and pass the root to bind. bind resolves the four children by id in the
 * order they are declared. It builds the binding only when all four are present; otherwise it
 * throws NullPointerException with the resource name of the first missing id.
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

import com.miridor.android.R;
import com.miridor.business.purchase.view.ChooseTicketOrdinaryTipView;
import com.miridor.lib.view.PnCustomTipView;

public final class LayoutChooseTicketTipViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete type so callers
   * need no cast.
   */
  @NonNull
  private final ChooseTicketOrdinaryTipView rootView;

  @NonNull
  public final PnCustomTipView pctvTipBackground;

  @NonNull
  public final TextView tvChooseTicketTipContent;

  @NonNull
  public final TextView tvChooseTicketTipHint;

  @NonNull
  public final TextView tvChooseTicketTipPrefix;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private LayoutChooseTicketTipViewBinding(@NonNull ChooseTicketOrdinaryTipView rootView,
      @NonNull PnCustomTipView pctvTipBackground,
      @NonNull TextView tvChooseTicketTipContent, @NonNull TextView tvChooseTicketTipHint,
      @NonNull TextView tvChooseTicketTipPrefix) {
    this.rootView = rootView;
    this.pctvTipBackground = pctvTipBackground;
    this.tvChooseTicketTipContent = tvChooseTicketTipContent;
    this.tvChooseTicketTipHint = tvChooseTicketTipHint;
    this.tvChooseTicketTipPrefix = tvChooseTicketTipPrefix;
  }

  @Override
  @NonNull
  public ChooseTicketOrdinaryTipView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTicketTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it, while false
    // keeps the returned view the layout root. When attachToParent is true the root is added with
    // parent.addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_choose_ticket_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketTipViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order; if both the background and the hint are absent, only
      // pctv_tip_background is reported.
      id = R.id.pctv_tip_background;
      PnCustomTipView pctvTipBackground = ViewBindings.findChildViewById(rootView, id);
      if (pctvTipBackground == null) {
        break missingId;
      }

      id = R.id.tv_choose_ticket_tip_content;
      TextView tvChooseTicketTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTicketTipContent == null) {
        break missingId;
      }

      id = R.id.tv_choose_ticket_tip_hint;
      TextView tvChooseTicketTipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTicketTipHint == null) {
        break missingId;
      }

      id = R.id.tv_choose_ticket_tip_prefix;
      TextView tvChooseTicketTipPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTicketTipPrefix == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ChooseTicketOrdinaryTipView; any other root class
      // throws ClassCastException here.
      return new LayoutChooseTicketTipViewBinding((ChooseTicketOrdinaryTipView) rootView,
          pctvTipBackground, tvChooseTicketTipContent, tvChooseTicketTipHint,
          tvChooseTicketTipPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
