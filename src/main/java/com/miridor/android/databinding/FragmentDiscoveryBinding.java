/*
 * Binds the discovery screen layout, whose RelativeLayout root holds a new-post button, a search
 * button, a search frame, a view pager and its sliding tab strip. inflate creates the view tree
 * and bind resolves all five children in a fixed order, so a holder exists only when every one is
 * present. Callers keep the instance and reach the pager and tab strip through its public final
 * fields, which never change after construction.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.android.R;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnNewPost;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final ViewPager viewPagerDiscovery;

  @NonNull
  public final PagerSlidingTabStrip viewPagerSlidingTab;

  private FragmentDiscoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnNewPost, @NonNull ImageView btnSearch,
      @NonNull FrameLayout layoutSearch, @NonNull ViewPager viewPagerDiscovery,
      @NonNull PagerSlidingTabStrip viewPagerSlidingTab) {
    this.rootView = rootView;
    this.btnNewPost = btnNewPost;
    this.btnSearch = btnSearch;
    this.layoutSearch = layoutSearch;
    this.viewPagerDiscovery = viewPagerDiscovery;
    this.viewPagerSlidingTab = viewPagerSlidingTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    // Attaching after inflation rather than inside the inflate call keeps root as the tree's own
    // top view, which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: btnNewPost, btn_search, layout_search, view_pager_discovery,
    // view_pager_sliding_tab; if two are missing, only the earlier one is reported.
    missingId: {
      id = R.id.btnNewPost;
      AppCompatImageView btnNewPost = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPost == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.view_pager_discovery;
      ViewPager viewPagerDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDiscovery == null) {
        break missingId;
      }

      id = R.id.view_pager_sliding_tab;
      // The found view must be a PagerSlidingTabStrip; the generic lookup is cast to the declared
      // local type, so a different class under this id fails with ClassCastException.
      PagerSlidingTabStrip viewPagerSlidingTab = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlidingTab == null) {
        break missingId;
      }

      return new FragmentDiscoveryBinding((RelativeLayout) rootView, btnNewPost, btnSearch,
          layoutSearch, viewPagerDiscovery, viewPagerSlidingTab);
    }
    // Reached only through a break, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
