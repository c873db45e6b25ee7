/*
 * Binds the search result layout: a LinearLayout root holding a ViewPager and a sliding tab strip,
 * both required. Both inflate methods end in bind, which finds the two views by ID. Pairing the
 * pager with the tab strip is left to callers, which receive both through the public final fields.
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

public final class LayoutSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStrip viewPagerTab;

  private LayoutSearchResultBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull PagerSlidingTabStrip viewPagerTab) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.viewPagerTab = viewPagerTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that parent-derived layout params apply without attaching. addView then
    // attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // view_pager is checked before view_pager_tab, so if both are missing, only view_pager appears
    // in the error.
    missingId: {
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }

      PagerSlidingTabStrip viewPagerTab = ViewBindings.findChildViewById(rootView, R.id.view_pager_tab);
      if (viewPagerTab == null) {
        id = R.id.view_pager_tab;
        break missingId;
      }

      // The cast fails with ClassCastException if the root element is not a LinearLayout.
      return new LayoutSearchResultBinding((LinearLayout) rootView, viewPager, viewPagerTab);
    }
    // Resolves the failing ID to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
