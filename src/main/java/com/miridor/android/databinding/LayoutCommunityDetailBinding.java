/*
 * Binds the layout_community_detail layout, rooted at a CoordinatorLayout, to seventeen typed
 * child fields. These include an app bar, a title bar, header text, a loading view, a ViewPager
 * with its PagerSlidingTabStrip and several plain views. Callers either inflate the layout through
 * one of the inflate overloads or wrap an existing view with bind, and both paths end in bind.
 * bind looks up every child by id, one after another, and returns a binding only when all
 * seventeen exist. The first absent id stops the search and is reported in a NullPointerException,
 * so any layout bound here must keep all these ids.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;
import com.miridor.android.R;
import com.miridor.business.activity.PNTitleBar;
import com.miridor.discovery.CircleLoadingView;
import com.miridor.discovery.views.BtnFollow;

public final class LayoutCommunityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so a binding keeps pointing at the
   * views found when it was made.
   */
  @NonNull
  public final AppBarLayout ablCommunityDetail;

  @NonNull
  public final ImageView btnFloat;

  @NonNull
  public final BtnFollow btnSubscribe;

  @NonNull
  public final ConstraintLayout clCommunityDetail;

  @NonNull
  public final ConstraintLayout clCommunityDetailHeadFront;

  /**
   * Typed as ConstraintLayout; the view with id fl_title_main must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flTitleMain;

  @NonNull
  public final LinearLayout llIntroduction;

  @NonNull
  public final PNTitleBar pnTitleBar;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final TextView titleNumber;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final CircleLoadingView viewLoading;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStrip viewPagerSlidingTab;

  /**
   * Declared as plain View, so a view of any class with this id satisfies bind, and callers get
   * only View methods without casting.
   */
  @NonNull
  public final View viewRedCorner;

  @NonNull
  public final ImageView viewScale;

  @NonNull
  public final View viewTransparent;

  /**
   * Argument order matches field order, and bind passes the views in that same order; adding a
   * view means changing the field, this signature and bind together.
   */
  private LayoutCommunityDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablCommunityDetail, @NonNull ImageView btnFloat,
      @NonNull BtnFollow btnSubscribe, @NonNull ConstraintLayout clCommunityDetail,
      @NonNull ConstraintLayout clCommunityDetailHeadFront,
      @NonNull ConstraintLayout flTitleMain, @NonNull LinearLayout llIntroduction,
      @NonNull PNTitleBar pnTitleBar, @NonNull TextView titleMain, @NonNull TextView titleNumber,
      @NonNull TextView tvDesc, @NonNull CircleLoadingView viewLoading,
      @NonNull ViewPager viewPager, @NonNull PagerSlidingTabStrip viewPagerSlidingTab,
      @NonNull View viewRedCorner, @NonNull ImageView viewScale, @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.ablCommunityDetail = ablCommunityDetail;
    this.btnFloat = btnFloat;
    this.btnSubscribe = btnSubscribe;
    this.clCommunityDetail = clCommunityDetail;
    this.clCommunityDetailHeadFront = clCommunityDetailHeadFront;
    this.flTitleMain = flTitleMain;
    this.llIntroduction = llIntroduction;
    this.pnTitleBar = pnTitleBar;
    this.titleMain = titleMain;
    this.titleNumber = titleNumber;
    this.tvDesc = tvDesc;
    this.viewLoading = viewLoading;
    this.viewPager = viewPager;
    this.viewPagerSlidingTab = viewPagerSlidingTab;
    this.viewRedCorner = viewRedCorner;
    this.viewScale = viewScale;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflating with attach true would return parent
    // instead of the CoordinatorLayout root that bind casts.
    View root = inflater.inflate(R.layout.layout_community_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunityDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The id is set before each lookup so that, on a break, it still holds the view that failed.
      // If abl_community_detail is present and btn_float is not, the message names btn_float and
      // the remaining fifteen lookups are skipped.
      id = R.id.abl_community_detail;
      // findChildViewById is generic and searches the root's descendants, not the root itself. A
      // view of the wrong class under this id throws ClassCastException on assignment rather than
      // yielding null.
      AppBarLayout ablCommunityDetail = ViewBindings.findChildViewById(rootView, id);
      if (ablCommunityDetail == null) {
        break missingId;
      }

      id = R.id.btn_float;
      ImageView btnFloat = ViewBindings.findChildViewById(rootView, id);
      if (btnFloat == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      BtnFollow btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cl_community_detail;
      ConstraintLayout clCommunityDetail = ViewBindings.findChildViewById(rootView, id);
      if (clCommunityDetail == null) {
        break missingId;
      }

      id = R.id.cl_community_detail_head_front;
      ConstraintLayout clCommunityDetailHeadFront = ViewBindings.findChildViewById(rootView, id);
      if (clCommunityDetailHeadFront == null) {
        break missingId;
      }

      id = R.id.fl_title_main;
      ConstraintLayout flTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (flTitleMain == null) {
        break missingId;
      }

      id = R.id.ll_introduction;
      LinearLayout llIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduction == null) {
        break missingId;
      }

      id = R.id.pn_title_bar;
      PNTitleBar pnTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (pnTitleBar == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      id = R.id.title_number;
      TextView titleNumber = ViewBindings.findChildViewById(rootView, id);
      if (titleNumber == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view_loading;
      CircleLoadingView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_sliding_tab;
      PagerSlidingTabStrip viewPagerSlidingTab = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlidingTab == null) {
        break missingId;
      }

      id = R.id.view_red_corner;
      View viewRedCorner = ViewBindings.findChildViewById(rootView, id);
      if (viewRedCorner == null) {
        break missingId;
      }

      id = R.id.view_scale;
      ImageView viewScale = ViewBindings.findChildViewById(rootView, id);
      if (viewScale == null) {
        break missingId;
      }

      id = R.id.view_transparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      // The root cast happens only after all seventeen lookups pass; a root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new LayoutCommunityDetailBinding((CoordinatorLayout) rootView, ablCommunityDetail,
          btnFloat, btnSubscribe, clCommunityDetail, clCommunityDetailHeadFront, flTitleMain,
          llIntroduction, pnTitleBar, titleMain, titleNumber, tvDesc, viewLoading, viewPager,
          viewPagerSlidingTab, viewRedCorner, viewScale, viewTransparent);
    }
    // Reached only by a break, when id holds the first missing child; the name comes back as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name rather than the raw integer id, so the missing view
    // is readable in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
