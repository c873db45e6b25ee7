/*
 * Binds the single-view proxy_buy_confirm_deadline_item layout, a ConstraintLayout root with one
 * SuperTextView child, through inflate or bind.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ProxyBuyConfirmDeadlineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup casts to SuperTextView, so a plain TextView carrying this id fails with
   * ClassCastException.
   */
  @NonNull
  public final SuperTextView tvProxyDeadline;

  private ProxyBuyConfirmDeadlineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView tvProxyDeadline) {
    this.rootView = rootView;
    this.tvProxyDeadline = tvProxyDeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyBuyConfirmDeadlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyBuyConfirmDeadlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params unless attachToParent requests addView, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.proxy_buy_confirm_deadline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyBuyConfirmDeadlineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvProxyDeadline;
      // The search covers only views below rootView, so the root itself can never serve as
      // tvProxyDeadline.
      SuperTextView tvProxyDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyDeadline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after a successful lookup.
      return new ProxyBuyConfirmDeadlineItemBinding((ConstraintLayout) rootView, tvProxyDeadline);
    }
    // With a single lookup, a failure here always names tvProxyDeadline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
