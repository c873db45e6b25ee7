/*
 * Binds the goods section of the proxy-buy confirm page: the poster, the text rows for show name,
 * event time, venue and seat info, the notice row and a tips list. inflate creates the tree and
 * bind finds all seven children by id, throwing if any is absent, so a returned binding never
 * holds a null view. The caller fills the views and must give rvTips a layout manager and adapter,
 * as this class sets neither.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * Binds proxy_buy_confirm_goods: poster, show name, event time, venue, seat info and the tips row.
 */
public final class ProxyBuyConfirmGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout llProxyBuyNotice;

  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSeatInfo;

  @NonNull
  public final TextView tvVenue;

  private ProxyBuyConfirmGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPoster,
      @NonNull LinearLayout llProxyBuyNotice,
      @NonNull RecyclerView rvTips,
      @NonNull TextView tvEventTime,
      @NonNull TextView tvGoodsName,
      @NonNull TextView tvSeatInfo,
      @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.llProxyBuyNotice = llProxyBuyNotice;
    this.rvTips = rvTips;
    this.tvEventTime = tvEventTime;
    this.tvGoodsName = tvGoodsName;
    this.tvSeatInfo = tvSeatInfo;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyBuyConfirmGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyBuyConfirmGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. Adding the root to the parent
    // is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.proxy_buy_confirm_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyBuyConfirmGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field-name order, poster first and venue last. The first one that
    // returns null breaks out with id still set to it; e.g. if tvSeatInfo is missing and tvVenue
    // is present, tvSeatInfo is reported.
    missingId: {
      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.llProxyBuyNotice;
      LinearLayout llProxyBuyNotice = ViewBindings.findChildViewById(rootView, id);
      if (llProxyBuyNotice == null) {
        break missingId;
      }

      id = R.id.rvTips;
      RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.tvEventTime;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvSeatInfo;
      TextView tvSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatInfo == null) {
        break missingId;
      }

      id = R.id.tvVenue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // The cast to LinearLayout only succeeds if the layout's top element is one. Otherwise a
      // ClassCastException is thrown after all children were found.
      return new ProxyBuyConfirmGoodsBinding((LinearLayout) rootView, ivPoster, llProxyBuyNotice, rvTips, tvEventTime, tvGoodsName, tvSeatInfo, tvVenue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
