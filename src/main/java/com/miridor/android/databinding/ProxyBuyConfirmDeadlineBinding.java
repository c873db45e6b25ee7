/*
 * Binds the proxy_buy_confirm_deadline layout, a CardView holding a title and a RecyclerView, and
 * fails fast with the missing id if either child is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ProxyBuyConfirmDeadlineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound without an adapter or layout manager; code using this binding must supply both before
   * any rows appear.
   */
  @NonNull
  public final RecyclerView rvProxyDeadline;

  @NonNull
  public final TextView tvProxyDeadlineTitle;

  private ProxyBuyConfirmDeadlineBinding(@NonNull CardView rootView,
      @NonNull RecyclerView rvProxyDeadline, @NonNull TextView tvProxyDeadlineTitle) {
    this.rootView = rootView;
    this.rvProxyDeadline = rvProxyDeadline;
    this.tvProxyDeadlineTitle = tvProxyDeadlineTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyBuyConfirmDeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyBuyConfirmDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params unless attachToParent asks for addView, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.proxy_buy_confirm_deadline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyBuyConfirmDeadlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides what is reported. If both children are missing, the message names
      // rvProxyDeadline, since it is checked first.
      id = R.id.rvProxyDeadline;
      RecyclerView rvProxyDeadline = ViewBindings.findChildViewById(rootView, id);
      if (rvProxyDeadline == null) {
        break missingId;
      }

      id = R.id.tvProxyDeadlineTitle;
      TextView tvProxyDeadlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyDeadlineTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CardView, so any other root fails here even when
      // both children are found.
      return new ProxyBuyConfirmDeadlineBinding((CardView) rootView, rvProxyDeadline,
          tvProxyDeadlineTitle);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
