/*
 * Binds the payment-success header layout, giving typed access to a related-items container and
 * five text views. Each inflate overload inflates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind resolves the six children in a fixed sequence, and any absent one
 * ends the sequence with a NullPointerException naming it.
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

public final class LayoutPaySuccessHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRelated;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvRelated;

  @NonNull
  public final TextView tvRoam;

  /**
   * Private constructor; bind calls it once all six children are resolved.
   */
  private LayoutPaySuccessHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRelated, @NonNull TextView tvDetail,
      @NonNull TextView tvOrderDesc, @NonNull TextView tvOrderTitle, @NonNull TextView tvRelated,
      @NonNull TextView tvRoam) {
    this.rootView = rootView;
    this.layoutRelated = layoutRelated;
    this.tvDetail = tvDetail;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderTitle = tvOrderTitle;
    this.tvRelated = tvRelated;
    this.tvRoam = tvRoam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaySuccessHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaySuccessHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here supplies its layout params while still inflating detached; addView
    // below attaches it, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_pay_success_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaySuccessHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Six lookups run in this order; if layout_related and tv_detail succeed but tv_order_desc
      // is absent, the two remaining lookups never run and tv_order_desc is reported.
      id = R.id.layout_related;
      LinearLayout layoutRelated = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelated == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_desc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_related;
      TextView tvRelated = ViewBindings.findChildViewById(rootView, id);
      if (tvRelated == null) {
        break missingId;
      }

      // tv_roam is checked last, so it is named only when every earlier child was found.
      id = R.id.tv_roam;
      TextView tvRoam = ViewBindings.findChildViewById(rootView, id);
      if (tvRoam == null) {
        break missingId;
      }

      // A root of any other type than LinearLayout makes this cast throw ClassCastException.
      return new LayoutPaySuccessHeaderBinding((LinearLayout) rootView, layoutRelated, tvDetail,
          tvOrderDesc, tvOrderTitle, tvRelated, tvRoam);
    }
    // id holds the lookup that just failed, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
