/*
 * Binds the layout_designation_show_list layout to typed fields for a PtrPnFrameLayout, a
 * RecyclerView and a TextView under a LinearLayout root. inflate inflates the layout and hands its
 * root to bind, which looks up the three children by id in order and throws on the first one
 * absent, naming its resource.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class LayoutDesignationShowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCoupon;

  /**
   * Reachable only through bind, which passes non-null views.
   */
  private LayoutDesignationShowListBinding(@NonNull LinearLayout rootView,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCoupon) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.recyclerView = recyclerView;
    this.tvCoupon = tvCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesignationShowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesignationShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the returned view is the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_designation_show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesignationShowListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The order here decides which id is reported: if both recycler_view and tv_coupon are
    // missing, only recycler_view is named.
    missingId: {
      id = R.id.lay_refresh;
      PtrPnFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException here.
      return new LayoutDesignationShowListBinding((LinearLayout) rootView, layRefresh, recyclerView,
          tvCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
