/*
 * Holds the featured-videos screen's views: a CoordinatorLayout root with an app bar, a collapsing
 * toolbar, a toolbar, a header image, two image views, a RecyclerView and text views. inflate
 * builds R.layout.activity_featured_videos and calls bind, which resolves eleven IDs one after
 * another and constructs the object only once all are found. Any missing view stops the chain at
 * that point and becomes a NullPointerException carrying its resource name. The fields are final,
 * so the object keeps the same view references for its whole life.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.widget.ArcHeaderImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.miridor.android.R;

public final class ActivityFeaturedVideosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablAdFeaturedAppbar;

  @NonNull
  public final ArcHeaderImageView ahivAdFeaturedHeadImage;

  @NonNull
  public final CollapsingToolbarLayout ctblAdFeaturedCollapsingToolbar;

  @NonNull
  public final ImageView ivAdFeaturedToolbarBack;

  @NonNull
  public final ImageView ivAdFeaturedToolbarShare;

  @NonNull
  public final RelativeLayout rlAdFeaturedCollapsing;

  @NonNull
  public final RecyclerView rvAdFeaturedItemList;

  @NonNull
  public final SuperTextView stvAdFeaturedHeadTitle;

  @NonNull
  public final Toolbar tbAdFeaturedToolbar;

  @NonNull
  public final TextView tvAdFeaturedDescription;

  @NonNull
  public final TextView tvAdFeaturedToolbarTitle;

  /**
   * Private, so instances come only from bind, which passes an argument here only after finding it
   * in the tree.
   */
  private ActivityFeaturedVideosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablAdFeaturedAppbar,
      @NonNull ArcHeaderImageView ahivAdFeaturedHeadImage,
      @NonNull CollapsingToolbarLayout ctblAdFeaturedCollapsingToolbar,
      @NonNull ImageView ivAdFeaturedToolbarBack, @NonNull ImageView ivAdFeaturedToolbarShare,
      @NonNull RelativeLayout rlAdFeaturedCollapsing,
      @NonNull RecyclerView rvAdFeaturedItemList, @NonNull SuperTextView stvAdFeaturedHeadTitle,
      @NonNull Toolbar tbAdFeaturedToolbar, @NonNull TextView tvAdFeaturedDescription,
      @NonNull TextView tvAdFeaturedToolbarTitle) {
    this.rootView = rootView;
    this.ablAdFeaturedAppbar = ablAdFeaturedAppbar;
    this.ahivAdFeaturedHeadImage = ahivAdFeaturedHeadImage;
    this.ctblAdFeaturedCollapsingToolbar = ctblAdFeaturedCollapsingToolbar;
    this.ivAdFeaturedToolbarBack = ivAdFeaturedToolbarBack;
    this.ivAdFeaturedToolbarShare = ivAdFeaturedToolbarShare;
    this.rlAdFeaturedCollapsing = rlAdFeaturedCollapsing;
    this.rvAdFeaturedItemList = rvAdFeaturedItemList;
    this.stvAdFeaturedHeadTitle = stvAdFeaturedHeadTitle;
    this.tbAdFeaturedToolbar = tbAdFeaturedToolbar;
    this.tvAdFeaturedDescription = tvAdFeaturedDescription;
    this.tvAdFeaturedToolbarTitle = tvAdFeaturedToolbarTitle;
  }

  /**
   * Returns the same root object passed to the constructor, typed as CoordinatorLayout rather than
   * View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturedVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the CoordinatorLayout root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case. When attachToParent is true, the root is added on
    // the next line, which needs parent to be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_featured_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturedVideosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the ID in id before searching, so a break leaves id equal to the ID that
      // was not found. findChildViewById returns a generic type, so the assignment casts its
      // result; a view of the wrong class under a known ID throws ClassCastException rather than
      // reaching the throw below.
      id = R.id.abl_ad_featured_appbar;
      AppBarLayout ablAdFeaturedAppbar = ViewBindings.findChildViewById(rootView, id);
      if (ablAdFeaturedAppbar == null) {
        break missingId;
      }

      // A library widget type; the cast at assignment applies to it just as to the framework
      // views.
      id = R.id.ahiv_ad_featured_head_image;
      ArcHeaderImageView ahivAdFeaturedHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (ahivAdFeaturedHeadImage == null) {
        break missingId;
      }

      id = R.id.ctbl_ad_featured_collapsing_toolbar;
      CollapsingToolbarLayout ctblAdFeaturedCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ctblAdFeaturedCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_ad_featured_toolbar_back;
      ImageView ivAdFeaturedToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFeaturedToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_ad_featured_toolbar_share;
      ImageView ivAdFeaturedToolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFeaturedToolbarShare == null) {
        break missingId;
      }

      id = R.id.rl_ad_featured_collapsing;
      RelativeLayout rlAdFeaturedCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (rlAdFeaturedCollapsing == null) {
        break missingId;
      }

      // Checks continue only while every earlier lookup has succeeded. For example, if both
      // rv_ad_featured_item_list and tv_ad_featured_description are absent, only the list's ID is
      // reported.
      id = R.id.rv_ad_featured_item_list;
      RecyclerView rvAdFeaturedItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvAdFeaturedItemList == null) {
        break missingId;
      }

      id = R.id.stv_ad_featured_head_title;
      SuperTextView stvAdFeaturedHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvAdFeaturedHeadTitle == null) {
        break missingId;
      }

      id = R.id.tb_ad_featured_toolbar;
      Toolbar tbAdFeaturedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbAdFeaturedToolbar == null) {
        break missingId;
      }

      id = R.id.tv_ad_featured_description;
      TextView tvAdFeaturedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFeaturedDescription == null) {
        break missingId;
      }

      id = R.id.tv_ad_featured_toolbar_title;
      TextView tvAdFeaturedToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFeaturedToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root must be a
      // CoordinatorLayout for this cast to succeed.
      return new ActivityFeaturedVideosBinding((CoordinatorLayout) rootView, ablAdFeaturedAppbar,
          ahivAdFeaturedHeadImage, ctblAdFeaturedCollapsingToolbar, ivAdFeaturedToolbarBack,
          ivAdFeaturedToolbarShare, rlAdFeaturedCollapsing, rvAdFeaturedItemList,
          stvAdFeaturedHeadTitle, tbAdFeaturedToolbar, tvAdFeaturedDescription,
          tvAdFeaturedToolbarTitle);
    }
    // The integer left in id is resolved to its full resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
