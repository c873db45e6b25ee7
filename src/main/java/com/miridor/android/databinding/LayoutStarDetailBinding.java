/*
 * Holds typed references to the views of the star detail layout, so callers reach each view
 * through a field instead of looking it up. An instance comes from either inflate method, both of
 * which end in bind, or from passing an already inflated root straight to bind. bind resolves the
 * child ids in a fixed order and wraps the follow tips view in that layout's own binding. The
 * instance is built only when every lookup succeeds; the first id not found stops bind with an
 * exception that names it. All fields are final, so the references never change once the binding
 * exists.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;
import com.miridor.android.R;
import com.miridor.discovery.views.BtnFollow;
import com.miridor.lib.view.UserAvatarView;

public final class LayoutStarDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to CoordinatorLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablActorDetail;

  @NonNull
  public final BtnFollow btnHeaderFollow;

  @NonNull
  public final BtnFollow btnNavFollow;

  @NonNull
  public final ConstraintLayout clActorDetail;

  @NonNull
  public final ConstraintLayout clActorDetailInfoHeader;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * Holds the same object as rootView, because bind assigns it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout colStartDetail;

  /**
   * Not a view but the binding of an included layout. It is built by passing the view found under
   * follow_tips to that layout's own bind method.
   */
  @NonNull
  public final ViewActorDetailTipsBinding followTips;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackgroundBlur;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ExpandableTextView tvDesc;

  @NonNull
  public final TextView tvNavName;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTitleNumber;

  @NonNull
  public final View viewDescMask;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStrip viewPagerSlidingTab;

  @NonNull
  public final View viewRedCorner;

  @NonNull
  public final ImageView viewScale;

  /**
   * Private, so instances come only from bind, which checks each looked-up view for null before
   * calling this.
   */
  private LayoutStarDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablActorDetail, @NonNull BtnFollow btnHeaderFollow,
      @NonNull BtnFollow btnNavFollow, @NonNull ConstraintLayout clActorDetail,
      @NonNull ConstraintLayout clActorDetailInfoHeader, @NonNull ConstraintLayout clTitleBar,
      @NonNull CoordinatorLayout colStartDetail, @NonNull ViewActorDetailTipsBinding followTips,
      @NonNull UserAvatarView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackgroundBlur, @NonNull ImageView ivShare,
      @NonNull ExpandableTextView tvDesc, @NonNull TextView tvNavName,
      @NonNull TextView tvTitleName, @NonNull TextView tvTitleNumber, @NonNull View viewDescMask,
      @NonNull ViewPager viewPager, @NonNull PagerSlidingTabStrip viewPagerSlidingTab,
      @NonNull View viewRedCorner, @NonNull ImageView viewScale) {
    this.rootView = rootView;
    this.ablActorDetail = ablActorDetail;
    this.btnHeaderFollow = btnHeaderFollow;
    this.btnNavFollow = btnNavFollow;
    this.clActorDetail = clActorDetail;
    this.clActorDetailInfoHeader = clActorDetailInfoHeader;
    this.clTitleBar = clTitleBar;
    this.colStartDetail = colStartDetail;
    this.followTips = followTips;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBackgroundBlur = ivBackgroundBlur;
    this.ivShare = ivShare;
    this.tvDesc = tvDesc;
    this.tvNavName = tvNavName;
    this.tvTitleName = tvTitleName;
    this.tvTitleNumber = tvTitleNumber;
    this.viewDescMask = viewDescMask;
    this.viewPager = viewPager;
    this.viewPagerSlidingTab = viewPagerSlidingTab;
    this.viewRedCorner = viewRedCorner;
    this.viewScale = viewScale;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container.
   */
  @NonNull
  public static LayoutStarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to build
    // the root's layout params, and the addView below does the attaching. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_star_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the binding covers the same view tree the parent now holds.
    return bind(root);
  }

  @NonNull
  public static LayoutStarDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was
    // missing. Lookups stop at the first miss: if iv_share is absent, the error names iv_share
    // even when later views such as tv_desc are absent too.
    missingId: {
      id = R.id.abl_actor_detail;
      AppBarLayout ablActorDetail = ViewBindings.findChildViewById(rootView, id);
      if (ablActorDetail == null) {
        break missingId;
      }

      id = R.id.btn_header_follow;
      BtnFollow btnHeaderFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderFollow == null) {
        break missingId;
      }

      id = R.id.btn_nav_follow;
      BtnFollow btnNavFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnNavFollow == null) {
        break missingId;
      }

      id = R.id.cl_actor_detail;
      ConstraintLayout clActorDetail = ViewBindings.findChildViewById(rootView, id);
      if (clActorDetail == null) {
        break missingId;
      }

      id = R.id.cl_actor_detail_info_header;
      ConstraintLayout clActorDetailInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (clActorDetailInfoHeader == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      // Filled from the root itself, so there is no lookup and no missing-id check for this field.
      // The cast fails at once if the root is not a CoordinatorLayout.
      CoordinatorLayout colStartDetail = (CoordinatorLayout) rootView;

      id = R.id.follow_tips;
      View followTips = ViewBindings.findChildViewById(rootView, id);
      if (followTips == null) {
        break missingId;
      }
      // The included layout's binding is built as soon as its view is found and checked for null,
      // so it always receives a real view. Its own work runs before the remaining ids here are
      // looked up.
      ViewActorDetailTipsBinding binding_followTips = ViewActorDetailTipsBinding.bind(followTips);

      id = R.id.iv_avatar;
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background_blur;
      ImageView ivBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ExpandableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nav_name;
      TextView tvNavName = ViewBindings.findChildViewById(rootView, id);
      if (tvNavName == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_title_number;
      TextView tvTitleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNumber == null) {
        break missingId;
      }

      id = R.id.view_desc_mask;
      View viewDescMask = ViewBindings.findChildViewById(rootView, id);
      if (viewDescMask == null) {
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

      // Reached only when every lookup above returned a view. The root is passed twice: once as
      // rootView and again through colStartDetail.
      return new LayoutStarDetailBinding((CoordinatorLayout) rootView, ablActorDetail,
          btnHeaderFollow, btnNavFollow, clActorDetail, clActorDetailInfoHeader, clTitleBar,
          colStartDetail, binding_followTips, ivAvatar, ivBack, ivBackgroundBlur, ivShare, tvDesc,
          tvNavName, tvTitleName, tvTitleNumber, viewDescMask, viewPager, viewPagerSlidingTab,
          viewRedCorner, viewScale);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns that number into the resource name, so the exception message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
