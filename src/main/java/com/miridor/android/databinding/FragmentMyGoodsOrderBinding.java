/*
 * Inflates fragment_my_goods_order into a LinearLayout root and keeps two of its children: a
 * PagerSlidingTabStrip under status_tabs and a ViewPager under view_pager. Both inflate overloads
 * return whatever bind produces. bind succeeds only when both IDs resolve, and otherwise throws a
 * NullPointerException with the resource name of the missing one.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.android.R;

public final class FragmentMyGoodsOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip statusTabs;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMyGoodsOrderBinding(@NonNull LinearLayout rootView,
      @NonNull PagerSlidingTabStrip statusTabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.statusTabs = statusTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGoodsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout root itself rather than the
    // parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_goods_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGoodsOrderBinding bind(@NonNull View rootView) {
    int id;
    // When status_tabs is missing, the block exits before view_pager is checked, so only
    // status_tabs is reported even if both are absent.
    missingId: {
      id = R.id.status_tabs;
      PagerSlidingTabStrip statusTabs = ViewBindings.findChildViewById(rootView, id);
      if (statusTabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMyGoodsOrderBinding((LinearLayout) rootView, statusTabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
