/*
 * Exposes the single Banner child of the view_home_banner layout together with its HomeBannerView
 * root. Callers reach bind either through inflate or with a view they inflated themselves. bind
 * finds the Banner by id below the root and casts the root, so both steps must succeed before a
 * binding exists.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeBannerView;
import com.youth.banner.Banner;

/**
 * 首页Banner区域
 */
public final class ViewHomeBannerBinding implements ViewBinding {
  @NonNull
  private final HomeBannerView rootView;

  @NonNull
  public final Banner banner;

  /**
   * Private constructor; instances exist only through bind, which has already checked that the
   * banner was found.
   */
  private ViewHomeBannerBinding(@NonNull HomeBannerView rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public HomeBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBannerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      return new ViewHomeBannerBinding((HomeBannerView) rootView, banner);
    }
    // getResourceName throws Resources.NotFoundException instead of returning a name if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
