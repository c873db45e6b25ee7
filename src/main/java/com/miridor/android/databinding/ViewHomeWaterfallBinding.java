/*
 * Binds the view_home_waterfall layout, whose root must be a HomeWaterfallView. bind looks up a
 * TabLayout under tab_layout and a ViewPager2 under view_pager, throws on the first absent one,
 * casts the root and stores all three in a final binding. Nothing here connects the tabs to the
 * pager; the binding only makes both reachable.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.miridor.android.R;
import com.miridor.home.entrance.HomeWaterfallView;

/**
 * Exposes the tab strip and the pager as public final fields, fixed for the binding's lifetime.
 */
public final class ViewHomeWaterfallBinding implements ViewBinding {
  @NonNull
  private final HomeWaterfallView rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as androidx ViewPager2, so any view found under view_pager must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ViewHomeWaterfallBinding(@NonNull HomeWaterfallView rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public HomeWaterfallView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeWaterfallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeWaterfallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root. The flag only
    // controls the addView below, which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.view_home_waterfall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Called from both inflate methods, and usable directly on a root inflated elsewhere, as long as
   * that root is a HomeWaterfallView containing both ids.
   */
  @NonNull
  public static ViewHomeWaterfallBinding bind(@NonNull View rootView) {
    // 1. Define the variables to be used when constructing the result object.
    TabLayout tabLayoutValue;
    ViewPager2 viewPagerValue;

    // 2. Find all of the views, using their IDs; the first missing one is reported by its ID.
    tabLayoutValue = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
    if (tabLayoutValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tab_layout)));
    }

    // Reached only once tab_layout was found. With tab_layout present and view_pager absent, the
    // message names view_pager.
    viewPagerValue = ViewBindings.findChildViewById(rootView, R.id.view_pager);
    if (viewPagerValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.view_pager)));
    }

    // 3. Create and return the new, populated results object.
    return new ViewHomeWaterfallBinding((HomeWaterfallView) rootView, tabLayoutValue,
        viewPagerValue);
  }
}
