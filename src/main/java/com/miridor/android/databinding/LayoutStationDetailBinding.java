/*
 * Holds typed references to the station detail layout, in which four of the exposed members are
 * bindings of included layouts rather than plain views. Callers get an instance through either
 * inflate method or by handing an existing root to bind. bind looks up the ids in a fixed order.
 * For an included layout, it first finds and null-checks the view, then passes it to that layout's
 * own bind, so every nested binding exists before the outer one is built. The first absent id
 * stops the process with an exception that names it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.miridor.android.R;
import com.miridor.business.activity.PNTitleBar;

public final class LayoutStationDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to CoordinatorLayout when it builds the instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final PNTitleBar titleBar;

  @NonNull
  public final NestedScrollView wvContent;

  /**
   * This and the next three fields are bindings of included layouts. Each is built in bind from
   * the view found under the matching id.
   */
  @NonNull
  public final ViewJoinFansCommunityBinding wvJoinFansCommunity;

  @NonNull
  public final ViewStationDetailLatestShowBinding wvLatestShow;

  @NonNull
  public final ViewStationDetailRelatedShowBinding wvRelatedShow;

  @NonNull
  public final ViewStationDetailHeaderBinding wvViewStationDetailHeader;

  /**
   * Private, so instances come only from bind, after all eight lookups have passed their null
   * checks.
   */
  private LayoutStationDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout layoutAppbar, @NonNull LinearLayout listContainer,
      @NonNull PNTitleBar titleBar, @NonNull NestedScrollView wvContent,
      @NonNull ViewJoinFansCommunityBinding wvJoinFansCommunity,
      @NonNull ViewStationDetailLatestShowBinding wvLatestShow,
      @NonNull ViewStationDetailRelatedShowBinding wvRelatedShow,
      @NonNull ViewStationDetailHeaderBinding wvViewStationDetailHeader) {
    this.rootView = rootView;
    this.layoutAppbar = layoutAppbar;
    this.listContainer = listContainer;
    this.titleBar = titleBar;
    this.wvContent = wvContent;
    this.wvJoinFansCommunity = wvJoinFansCommunity;
    this.wvLatestShow = wvLatestShow;
    this.wvRelatedShow = wvRelatedShow;
    this.wvViewStationDetailHeader = wvViewStationDetailHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only shapes layout params. The addView below
    // then attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_station_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null the break leaves id naming
    // that view. The plain views are looked up first and the included layouts last, in this order.
    missingId: {
      id = R.id.layout_appbar;
      AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      PNTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wv_content;
      NestedScrollView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      id = R.id.wv_join_fans_community;
      View wvJoinFansCommunity = ViewBindings.findChildViewById(rootView, id);
      if (wvJoinFansCommunity == null) {
        break missingId;
      }
      // The view has already been null-checked, so the included layout's bind is only ever given a
      // real view.
      ViewJoinFansCommunityBinding binding_wvJoinFansCommunity = ViewJoinFansCommunityBinding.bind(wvJoinFansCommunity);

      id = R.id.wv_latest_show;
      View wvLatestShow = ViewBindings.findChildViewById(rootView, id);
      if (wvLatestShow == null) {
        break missingId;
      }
      ViewStationDetailLatestShowBinding binding_wvLatestShow = ViewStationDetailLatestShowBinding.bind(wvLatestShow);

      id = R.id.wv_related_show;
      View wvRelatedShow = ViewBindings.findChildViewById(rootView, id);
      if (wvRelatedShow == null) {
        break missingId;
      }
      ViewStationDetailRelatedShowBinding binding_wvRelatedShow = ViewStationDetailRelatedShowBinding.bind(wvRelatedShow);

      id = R.id.wv_view_station_detail_header;
      View wvViewStationDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (wvViewStationDetailHeader == null) {
        break missingId;
      }
      // The header's binding is the last one built, after the latest-show and related-show
      // bindings.
      ViewStationDetailHeaderBinding binding_wvViewStationDetailHeader = ViewStationDetailHeaderBinding.bind(wvViewStationDetailHeader);

      // Reached only once all eight lookups have returned views.
      return new LayoutStationDetailBinding((CoordinatorLayout) rootView, layoutAppbar,
          listContainer, titleBar, wvContent, binding_wvJoinFansCommunity, binding_wvLatestShow,
          binding_wvRelatedShow, binding_wvViewStationDetailHeader);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
