/*
 * Binds the view_station_detail_pic_banner layout: a ConstraintLayout root holding an indicator
 * container, an indicator text view, a ViewPager and a StationDetailBannerView carousel. inflate
 * produces the root and passes it to bind. bind resolves the four children in a fixed order and
 * throws a NullPointerException with the resource name of the first one missing.
 * ViewStationDetailHeaderBinding calls this bind through its image_banner child, so a failure here
 * also stops the header from binding.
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

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.station.StationDetailBannerView;

public final class ViewStationDetailPicBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layIndicatorContainer;

  @NonNull
  public final StationDetailBannerView stationBannerViewCarousel;

  @NonNull
  public final SuperTextView tvIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ViewStationDetailPicBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layIndicatorContainer,
      @NonNull StationDetailBannerView stationBannerViewCarousel,
      @NonNull SuperTextView tvIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layIndicatorContainer = layIndicatorContainer;
    this.stationBannerViewCarousel = stationBannerViewCarousel;
    this.tvIndicator = tvIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStationDetailPicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStationDetailPicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns this layout's own root rather than parent; the
    // separate addView attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_station_detail_pic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStationDetailPicBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves id pointing at the missing view, and
    // later views are not searched.
    missingId: {
      id = R.id.lay_indicator_container;
      LinearLayout layIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.station_banner_view_carousel;
      StationDetailBannerView stationBannerViewCarousel = ViewBindings.findChildViewById(rootView, id);
      if (stationBannerViewCarousel == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      SuperTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ViewStationDetailPicBannerBinding((ConstraintLayout) rootView,
          layIndicatorContainer, stationBannerViewCarousel, tvIndicator, viewPager);
    }
    // getResourceName converts the numeric id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
