/*
 * Binds the order screen layout, a LinearLayout root, to ten required children: a toolbar and
 * title, two tab containers with their labels and indicator views, a PagerSlidingTabStrip and a
 * ViewPager. The inflate overloads inflate R.layout.layout_my_order and hand the root to bind,
 * which can also bind a view inflated elsewhere. bind looks the children up in field order and
 * throws naming the first one missing, so a returned binding holds no null child reference.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.android.R;

public final class LayoutMyOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTabActivity;

  @NonNull
  public final LinearLayout layoutTabGoods;

  @NonNull
  public final PagerSlidingTabStrip statusTabs;

  /**
   * Both indicator fields are plain View, so bind accepts any widget type under these IDs.
   */
  @NonNull
  public final View tabIndicatorActivity;

  @NonNull
  public final View tabIndicatorGoods;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTabActivity;

  @NonNull
  public final TextView tvTabGoods;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind calls it only after checking every child argument for null.
   */
  private LayoutMyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTabActivity, @NonNull LinearLayout layoutTabGoods,
      @NonNull PagerSlidingTabStrip statusTabs, @NonNull View tabIndicatorActivity,
      @NonNull View tabIndicatorGoods, @NonNull Toolbar toolbar,
      @NonNull TextView tvTabActivity, @NonNull TextView tvTabGoods, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutTabActivity = layoutTabActivity;
    this.layoutTabGoods = layoutTabGoods;
    this.statusTabs = statusTabs;
    this.tabIndicatorActivity = tabIndicatorActivity;
    this.tabIndicatorGoods = tabIndicatorGoods;
    this.toolbar = toolbar;
    this.tvTabActivity = tvTabActivity;
    this.tvTabGoods = tvTabGoods;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind needs, and a non-null parent still
    // shapes its LayoutParams. attachToParent true requires a non-null parent because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.layout_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      id = R.id.status_tabs;
      // A view with this ID that is not a PagerSlidingTabStrip makes this assignment throw
      // ClassCastException instead of taking the missing-ID path.
      PagerSlidingTabStrip statusTabs = ViewBindings.findChildViewById(rootView, id);
      if (statusTabs == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutMyOrderBinding((LinearLayout) rootView, layoutTabActivity, layoutTabGoods,
          statusTabs, tabIndicatorActivity, tabIndicatorGoods, toolbar, tvTabActivity, tvTabGoods,
          tvTitle, viewPager);
    }
    // id is the first ID not found. If everything through toolbar exists but tv_tab_activity is
    // absent, id is R.id.tv_tab_activity and the message ends in ...:id/tv_tab_activity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
