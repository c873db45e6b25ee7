/*
 * Binds the view_home_hot_tour layout, whose root is a HomeHotTourListView, to an image view, a
 * LinearLayout, a RecyclerView and two text views. Both inflate overloads create the view tree and
 * pass it to bind. bind resolves five ids in a fixed order and stops at the first one that is
 * absent, throwing with its resource name; otherwise it hands all five views plus the cast root to
 * the private constructor.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.tour.HomeHotTourListView;

/**
 * A view binding for the {@code view_home_hot_tour} layout.
 * The {@link #ivIcon} field refers to the {@code R.id.iv_icon} view,
 * the {@link #llHomeShowListMore} field refers to the {@code R.id.ll_home_show_list_more} view,
 * the {@link #rvHomeShowList} field refers to the {@code R.id.rv_home_show_list} view,
 * the {@link #tvHomeShowListMore} field refers to the {@code R.id.tv_home_show_list_more} view,
 * and the {@link #tvHotActorSiteTitle} field refers to the {@code R.id.tv_hot_actor_site_title} view.
 */
public final class ViewHomeHotTourBinding implements ViewBinding {
  /**
   * Typed as HomeHotTourListView so getRoot returns it without a cast; bind is the only place this
   * type is checked.
   */
  private final HomeHotTourListView rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llHomeShowListMore;

  @NonNull
  public final RecyclerView rvHomeShowList;

  @NonNull
  public final TextView tvHomeShowListMore;

  @NonNull
  public final TextView tvHotActorSiteTitle;

  private ViewHomeHotTourBinding(@NonNull HomeHotTourListView rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llHomeShowListMore,
      @NonNull RecyclerView rvHomeShowList, @NonNull TextView tvHomeShowListMore,
      @NonNull TextView tvHotActorSiteTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llHomeShowListMore = llHomeShowListMore;
    this.rvHomeShowList = rvHomeShowList;
    this.tvHomeShowListMore = tvHomeShowListMore;
    this.tvHotActorSiteTitle = tvHotActorSiteTitle;
  }

  @Override
  @NonNull
  public HomeHotTourListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHotTourBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHotTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_hot_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHotTourBinding bind(@NonNull View rootView) {
    int id;
    // Ids are resolved as iv_icon, ll_home_show_list_more, rv_home_show_list,
    // tv_home_show_list_more, tv_hot_actor_site_title. If the third is absent, the first two are
    // found, id stays R.id.rv_home_show_list, and the last two are never searched.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_home_show_list_more;
      LinearLayout llHomeShowListMore = ViewBindings.findChildViewById(rootView, id);
      if (llHomeShowListMore == null) {
        break missingId;
      }

      id = R.id.rv_home_show_list;
      RecyclerView rvHomeShowList = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeShowList == null) {
        break missingId;
      }

      id = R.id.tv_home_show_list_more;
      TextView tvHomeShowListMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeShowListMore == null) {
        break missingId;
      }

      id = R.id.tv_hot_actor_site_title;
      TextView tvHotActorSiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotActorSiteTitle == null) {
        break missingId;
      }

      // The cast happens only after all five views are found, so a wrong root class is reported
      // only for a layout that otherwise binds fully.
      return new ViewHomeHotTourBinding((HomeHotTourListView) rootView, ivIcon, llHomeShowListMore,
          rvHomeShowList, tvHomeShowListMore, tvHotActorSiteTitle);
    }
    // id is always set by the lookup that failed, since every break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
