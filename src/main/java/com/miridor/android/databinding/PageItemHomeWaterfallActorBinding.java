/*
 * Binds the page_item_home_waterfall_actor layout, whose FrameLayout root holds a single
 * RecyclerViewAtViewPager2 found under id rv_collection_list. Inflating and binding share bind,
 * which returns a holder only when that list is present.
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

public final class PageItemHomeWaterfallActorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerViewAtViewPager2 rvCollectionList;

  private PageItemHomeWaterfallActorBinding(@NonNull FrameLayout rootView,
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
  public static PageItemHomeWaterfallActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageItemHomeWaterfallActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the root detached while using parent for layout
    // params; adding it below needs a non-null parent.
    View root = inflater.inflate(R.layout.page_item_home_waterfall_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageItemHomeWaterfallActorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // With only one lookup, any failure here reports rv_collection_list.
    missingId: {
      id = R.id.rv_collection_list;
      RecyclerViewAtViewPager2 rvCollectionList = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectionList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout or this
      // throws ClassCastException.
      return new PageItemHomeWaterfallActorBinding((FrameLayout) rootView, rvCollectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
