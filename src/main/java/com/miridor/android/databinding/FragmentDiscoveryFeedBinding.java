/*
 * Binds the discovery feed layout: a FrameLayout root containing an app bar, a pull-to-refresh
 * container and three recycler views for banner, main and tag lists. inflate builds the tree from
 * fragment_discovery_feed and hands the root to bind, which checks the five ids one after another.
 * It either returns a holder with every field set or throws naming the first gap. The three
 * RecyclerView fields share a type, so they are told apart only by the id each was found under.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class FragmentDiscoveryFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout ablFragmentDiscoveryHotTagView;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView rvFragmentDiscoveryHotAdBannerList;

  @NonNull
  public final RecyclerView rvFragmentDiscoveryHotList;

  @NonNull
  public final RecyclerView rvFragmentDiscoveryHotTagList;

  private FragmentDiscoveryFeedBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout ablFragmentDiscoveryHotTagView, @NonNull PtrPnFrameLayout layRefresh,
      @NonNull RecyclerView rvFragmentDiscoveryHotAdBannerList,
      @NonNull RecyclerView rvFragmentDiscoveryHotList,
      @NonNull RecyclerView rvFragmentDiscoveryHotTagList) {
    this.rootView = rootView;
    this.ablFragmentDiscoveryHotTagView = ablFragmentDiscoveryHotTagView;
    this.layRefresh = layRefresh;
    this.rvFragmentDiscoveryHotAdBannerList = rvFragmentDiscoveryHotAdBannerList;
    this.rvFragmentDiscoveryHotList = rvFragmentDiscoveryHotList;
    this.rvFragmentDiscoveryHotTagList = rvFragmentDiscoveryHotTagList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the inflater; the caller must supply
    // them when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryFeedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to a single error path instead of repeating
    // the throw five times.
    missingId: {
      id = R.id.abl_fragment_discovery_hot_tag_view;
      AppBarLayout ablFragmentDiscoveryHotTagView = ViewBindings.findChildViewById(rootView, id);
      if (ablFragmentDiscoveryHotTagView == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      PtrPnFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.rv_fragment_discovery_hot_ad_banner_list;
      // Example: if the banner list id is absent from the layout, the two earlier lookups succeed,
      // id is left at rv_fragment_discovery_hot_ad_banner_list, and the message names that entry.
      RecyclerView rvFragmentDiscoveryHotAdBannerList = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentDiscoveryHotAdBannerList == null) {
        break missingId;
      }

      id = R.id.rv_fragment_discovery_hot_list;
      RecyclerView rvFragmentDiscoveryHotList = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentDiscoveryHotList == null) {
        break missingId;
      }

      id = R.id.rv_fragment_discovery_hot_tag_list;
      RecyclerView rvFragmentDiscoveryHotTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentDiscoveryHotTagList == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping the three RecyclerView
      // arguments would still compile but assign the wrong lists to the fields.
      return new FragmentDiscoveryFeedBinding((FrameLayout) rootView, ablFragmentDiscoveryHotTagView,
          layRefresh, rvFragmentDiscoveryHotAdBannerList, rvFragmentDiscoveryHotList,
          rvFragmentDiscoveryHotTagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
