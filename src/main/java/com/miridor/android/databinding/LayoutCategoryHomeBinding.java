/*
 * Maps the category home layout onto typed fields: a CoordinatorLayout root, a filter bar, an
 * included search bar, a ViewPager and its sliding tab strip. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order, then either builds the binding or throws with
 * the name of the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.android.R;
import com.miridor.home.category.view.ShowFilterBarView;

public final class LayoutCategoryHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ShowFilterBarView viewFilter;

  /**
   * Typed as the included layout's binding, not a plain View, so callers reach the search bar's
   * own children through it.
   */
  @NonNull
  public final ViewCategoryHomeSearchBarBinding viewHomeSearchBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStrip viewPagerSlidingTab;

  private LayoutCategoryHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShowFilterBarView viewFilter, @NonNull ViewCategoryHomeSearchBarBinding viewHomeSearchBar,
      @NonNull ViewPager viewPager, @NonNull PagerSlidingTabStrip viewPagerSlidingTab) {
    this.rootView = rootView;
    this.viewFilter = viewFilter;
    this.viewHomeSearchBar = viewHomeSearchBar;
    this.viewPager = viewPager;
    this.viewPagerSlidingTab = viewPagerSlidingTab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is done
    // by hand below, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.layout_category_home, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.view_filter;
      ShowFilterBarView viewFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewFilter == null) {
        break missingId;
      }

      id = R.id.view_home_search_bar;
      View viewHomeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeSearchBar == null) {
        break missingId;
      }
      // The search bar is wrapped in its own binding class as soon as it is found, before the
      // pager lookups run.
      ViewCategoryHomeSearchBarBinding binding_viewHomeSearchBar = ViewCategoryHomeSearchBarBinding.bind(viewHomeSearchBar);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_sliding_tab;
      PagerSlidingTabStrip viewPagerSlidingTab = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlidingTab == null) {
        break missingId;
      }

      // The cast requires the given view to be a CoordinatorLayout; binding any other root type
      // throws ClassCastException.
      return new LayoutCategoryHomeBinding((CoordinatorLayout) rootView, viewFilter,
          binding_viewHomeSearchBar, viewPager, viewPagerSlidingTab);
    }
    // id still holds the failed lookup: a layout lacking only view_pager breaks out at the third
    // check, and the message carries view_pager's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
