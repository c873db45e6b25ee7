/*
 * Binds the layout_coupon layout, a LinearLayout root, to eight typed children. These are two
 * RecyclerViews, a NestedScrollView, a PtrPnFrameLayout, a CheckBox, a TextView and two
 * LinearLayouts. The inflate overloads inflate without attaching, optionally add the root to a
 * parent, and pass it to bind. bind looks the children up by id in field order and either builds
 * the binding or throws NullPointerException naming the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class LayoutCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAdd and btnNotSelect are typed as LinearLayout; views with those ids of another class throw
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final LinearLayout btnNotSelect;

  @NonNull
  public final CheckBox cbNotSelect;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  /**
   * recyclerViewCoupons and recyclerViewDisableCoupons are bound from distinct ids, so the layout
   * needs an entry for each or bind fails.
   */
  @NonNull
  public final RecyclerView recyclerViewCoupons;

  @NonNull
  public final RecyclerView recyclerViewDisableCoupons;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAdd;

  /**
   * Only bind calls this private constructor, after all eight children are known to be non-null.
   */
  private LayoutCouponBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
      @NonNull LinearLayout btnNotSelect, @NonNull CheckBox cbNotSelect,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull RecyclerView recyclerViewCoupons,
      @NonNull RecyclerView recyclerViewDisableCoupons, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNotSelect = btnNotSelect;
    this.cbNotSelect = cbNotSelect;
    this.layRefresh = layRefresh;
    this.recyclerViewCoupons = recyclerViewCoupons;
    this.recyclerViewDisableCoupons = recyclerViewDisableCoupons;
    this.scrollView = scrollView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout params from it, but attaching is left to
    // the addView below so that bind gets the LinearLayout root.
    View root = inflater.inflate(R.layout.layout_coupon, parent, false);
    if (attachToParent) {
      // Reached with a null parent only if attachToParent is true, which throws; callers that
      // attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With btn_add present and both btn_not_select
      // and cb_not_select missing, id ends as btn_not_select and the rest are not searched.
      id = R.id.btn_add;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_not_select;
      LinearLayout btnNotSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnNotSelect == null) {
        break missingId;
      }

      id = R.id.cb_not_select;
      CheckBox cbNotSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbNotSelect == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      PtrPnFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view_coupons;
      RecyclerView recyclerViewCoupons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoupons == null) {
        break missingId;
      }

      id = R.id.recycler_view_disable_coupons;
      RecyclerView recyclerViewDisableCoupons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDisableCoupons == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LayoutCouponBinding((LinearLayout) rootView, btnAdd, btnNotSelect, cbNotSelect,
          layRefresh, recyclerViewCoupons, recyclerViewDisableCoupons, scrollView, tvAdd);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
