/*
 * Binds the activity_my_order layout: a LinearLayout root with a FrameLayout fragment container
 * and two tabs, each made of a LinearLayout, an indicator View and a TextView. The inflate
 * overloads inflate detached, attach on request, then call bind. bind resolves seven ids in a
 * fixed order and either returns a binding with all fields set or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutTabActivity;

  @NonNull
  public final LinearLayout layoutTabGoods;

  /**
   * Typed only as View, so any view with this id passes the check in bind without a type cast
   * failing.
   */
  @NonNull
  public final View tabIndicatorActivity;

  @NonNull
  public final View tabIndicatorGoods;

  @NonNull
  public final TextView tvTabActivity;

  @NonNull
  public final TextView tvTabGoods;

  private ActivityMyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layoutTabActivity,
      @NonNull LinearLayout layoutTabGoods, @NonNull View tabIndicatorActivity,
      @NonNull View tabIndicatorGoods, @NonNull TextView tvTabActivity,
      @NonNull TextView tvTabGoods) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutTabActivity = layoutTabActivity;
    this.layoutTabGoods = layoutTabGoods;
    this.tabIndicatorActivity = tabIndicatorActivity;
    this.tabIndicatorGoods = tabIndicatorGoods;
    this.tvTabActivity = tvTabActivity;
    this.tvTabGoods = tvTabGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the caller to place
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the inflated root, not the parent, is what
    // bind receives; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      // Example: if only tv_tab_goods is missing, the first six checks pass and the exception
      // names tv_tab_goods; if fragmentContainer is also missing, only fragmentContainer is named,
      // since it is checked first.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_tab_activity;
      LinearLayout layoutTabActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabActivity == null) {
        break missingId;
      }

      id = R.id.layout_tab_goods;
      LinearLayout layoutTabGoods = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabGoods == null) {
        break missingId;
      }

      id = R.id.tab_indicator_activity;
      View tabIndicatorActivity = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicatorActivity == null) {
        break missingId;
      }

      id = R.id.tab_indicator_goods;
      View tabIndicatorGoods = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicatorGoods == null) {
        break missingId;
      }

      id = R.id.tv_tab_activity;
      TextView tvTabActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTabActivity == null) {
        break missingId;
      }

      id = R.id.tv_tab_goods;
      TextView tvTabGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGoods == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only when all seven children exist.
      return new ActivityMyOrderBinding((LinearLayout) rootView, fragmentContainer,
          layoutTabActivity, layoutTabGoods, tabIndicatorActivity, tabIndicatorGoods, tvTabActivity,
          tvTabGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
