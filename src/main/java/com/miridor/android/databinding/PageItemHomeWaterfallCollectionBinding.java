/*
 * Binds the page_item_home_waterfall_collection layout: a FrameLayout root with one
 * RecyclerViewAtViewPager2 found under rv_collection_list. Every inflate call ends in bind, which
 * builds the holder only after that single lookup succeeds.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.RecyclerViewAtViewPager2;
import com.miridor.android.R;

public final class PageItemHomeWaterfallCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerViewAtViewPager2 rvCollectionList;

  private PageItemHomeWaterfallCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerViewAtViewPager2 rvCollectionList) {
    this.rootView = rootView;
    this.rvCollectionList = rvCollectionList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageItemHomeWaterfallCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageItemHomeWaterfallCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached here; parent only shapes its layout params and receives the root on
    // the next lines when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_item_home_waterfall_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageItemHomeWaterfallCollectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_collection_list;
      RecyclerViewAtViewPager2 rvCollectionList = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectionList == null) {
        break missingId;
      }

      return new PageItemHomeWaterfallCollectionBinding((FrameLayout) rootView, rvCollectionList);
    }
    // Reached only when rv_collection_list was not found, so the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
