/*
 * Wraps the home_item_waterfall_discovery layout, whose root is a HomeRecommendBannerView, and
 * holds its indicator LinearLayout and its ViewPager. inflate builds the tree and optionally
 * attaches it, then bind looks up both children by ID and throws with the first one that is
 * absent.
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

import com.miridor.android.R;
import com.miridor.home.entrance.HomeRecommendBannerView;

public final class HomeItemWaterfallDiscoveryBinding implements ViewBinding {
  @NonNull
  private final HomeRecommendBannerView rootView;

  @NonNull
  public final LinearLayout layIndicatorContainer;

  @NonNull
  public final ViewPager viewPager;

  private HomeItemWaterfallDiscoveryBinding(@NonNull HomeRecommendBannerView rootView,
      @NonNull LinearLayout layIndicatorContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layIndicatorContainer = layIndicatorContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public HomeRecommendBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemWaterfallDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemWaterfallDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.home_item_waterfall_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemWaterfallDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_indicator_container;
      // The result of findChildViewById is cast to LinearLayout at this assignment, so a view of
      // another class under this ID throws ClassCastException.
      LinearLayout layIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout root to be a HomeRecommendBannerView, and getRoot returns it with that
      // type.
      return new HomeItemWaterfallDiscoveryBinding((HomeRecommendBannerView) rootView,
          layIndicatorContainer, viewPager);
    }
    // When only view_pager is absent, this reads com.miridor.android:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
