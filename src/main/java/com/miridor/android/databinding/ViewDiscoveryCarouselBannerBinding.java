/*
 * Binds the view_discovery_carousel_banner layout, a ConstraintLayout root holding a
 * DiscoveryBannerView, an indicator LinearLayout and a ViewPager, to typed fields. The inflate
 * overloads build the tree and pass it to bind, which checks the three children in order and fails
 * on the first one absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.miridor.android.R;
import com.miridor.discovery.views.DiscoveryBannerView;

public final class ViewDiscoveryCarouselBannerBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, the type bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscoveryBannerView discoveryBannerViewCarousel;

  @NonNull
  public final LinearLayout layIndicatorContainer;

  @NonNull
  public final ViewPager viewPager;

  private ViewDiscoveryCarouselBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscoveryBannerView discoveryBannerViewCarousel,
      @NonNull LinearLayout layIndicatorContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.discoveryBannerViewCarousel = discoveryBannerViewCarousel;
    this.layIndicatorContainer = layIndicatorContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoveryCarouselBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoveryCarouselBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.view_discovery_carousel_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoveryCarouselBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Checks discovery_banner_view_carousel, lay_indicator_container, then view_pager; if the
    // indicator container and pager are both absent, only lay_indicator_container is named.
    missingId: {
      id = R.id.discovery_banner_view_carousel;
      DiscoveryBannerView discoveryBannerViewCarousel = ViewBindings.findChildViewById(rootView, id);
      if (discoveryBannerViewCarousel == null) {
        break missingId;
      }

      id = R.id.lay_indicator_container;
      LinearLayout layIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewDiscoveryCarouselBannerBinding((ConstraintLayout) rootView,
          discoveryBannerViewCarousel, layIndicatorContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
