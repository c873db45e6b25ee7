/*
 * Holds typed references to each required view of the show-detail layout, so callers reach them as
 * fields instead of looking them up by id. Callers either go through inflate, which inflates
 * R.layout.layout_show_detail and hands the root to bind, or call bind directly on a view tree
 * that already exists. bind looks up each id in a fixed order and wraps each included sub-layout
 * in its own binding type. It then either builds the object through the private constructor or
 * throws an exception that names the first id it could not find. After construction the object
 * only hands out the references it was given and holds no other state.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * bind returns only after every lookup has succeeded, so each public final field is non-null for
 * the lifetime of any instance.
 */
public final class LayoutShowDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivSkeleton;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Included layouts are held as their own binding objects rather than as views, so their inner
   * views are reached through the fields of that nested binding.
   */
  @NonNull
  public final ViewShowDetailProxyGuideBinding proxyBuyGuideView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final PNTitleBar titleBar;

  @NonNull
  public final ViewShowDetailFloatingBinding viewFloatingWantTicket;

  @NonNull
  public final ViewShowDetailTravelChooseProductBinding viewShowDetailTravelChooseProduct;

  @NonNull
  public final NestedScrollView wvContent;

  @NonNull
  public final ViewJoinFansCommunityBinding wvJoinFansCommunity;

  @NonNull
  public final ViewShowDetailArticleBinding wvShowDetailArticle;

  @NonNull
  public final ViewShowDetailEnterTipBinding wvShowDetailEnterTip;

  @NonNull
  public final ViewShowDetailHeaderOtherBinding wvShowDetailHeaderOther;

  @NonNull
  public final ViewShowDetailHeaderPictureBinding wvShowDetailHeaderPicture;

  @NonNull
  public final ViewShowDetailIntroBinding wvShowDetailIntro;

  @NonNull
  public final ViewShowDetailLineupBinding wvShowDetailLineup;

  @NonNull
  public final ViewShowDetailPintuanBinding wvShowDetailPintuan;

  @NonNull
  public final ViewShowDetailPurchaseBinding wvShowDetailPurchase;

  @NonNull
  public final ViewShowDetailRefundPolicyBinding wvShowDetailRefundPolicy;

  @NonNull
  public final ViewShowDetailRelativeBinding wvShowDetailRelative;

  @NonNull
  public final ViewShowDetailReviewBinding wvShowDetailReview;

  /**
   * The constructor is private so that bind is the only way to create an instance, and bind passes
   * only non-null lookups. listContainer and tabContainer are both LinearLayout, so swapping their
   * order here or in bind would still compile but would silently exchange the two views.
   */
  private LayoutShowDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivSkeleton,
      @NonNull AppBarLayout layoutAppbar, @NonNull LinearLayout listContainer,
      @NonNull ViewShowDetailProxyGuideBinding proxyBuyGuideView,
      @NonNull LinearLayout tabContainer, @NonNull MagicIndicator tabLayout,
      @NonNull PNTitleBar titleBar,
      @NonNull ViewShowDetailFloatingBinding viewFloatingWantTicket,
      @NonNull ViewShowDetailTravelChooseProductBinding viewShowDetailTravelChooseProduct,
      @NonNull NestedScrollView wvContent,
      @NonNull ViewJoinFansCommunityBinding wvJoinFansCommunity,
      @NonNull ViewShowDetailArticleBinding wvShowDetailArticle,
      @NonNull ViewShowDetailEnterTipBinding wvShowDetailEnterTip,
      @NonNull ViewShowDetailHeaderOtherBinding wvShowDetailHeaderOther,
      @NonNull ViewShowDetailHeaderPictureBinding wvShowDetailHeaderPicture,
      @NonNull ViewShowDetailIntroBinding wvShowDetailIntro,
      @NonNull ViewShowDetailLineupBinding wvShowDetailLineup,
      @NonNull ViewShowDetailPintuanBinding wvShowDetailPintuan,
      @NonNull ViewShowDetailPurchaseBinding wvShowDetailPurchase,
      @NonNull ViewShowDetailRefundPolicyBinding wvShowDetailRefundPolicy,
      @NonNull ViewShowDetailRelativeBinding wvShowDetailRelative,
      @NonNull ViewShowDetailReviewBinding wvShowDetailReview) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.ivSkeleton = ivSkeleton;
    this.layoutAppbar = layoutAppbar;
    this.listContainer = listContainer;
    this.proxyBuyGuideView = proxyBuyGuideView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewFloatingWantTicket = viewFloatingWantTicket;
    this.viewShowDetailTravelChooseProduct = viewShowDetailTravelChooseProduct;
    this.wvContent = wvContent;
    this.wvJoinFansCommunity = wvJoinFansCommunity;
    this.wvShowDetailArticle = wvShowDetailArticle;
    this.wvShowDetailEnterTip = wvShowDetailEnterTip;
    this.wvShowDetailHeaderOther = wvShowDetailHeaderOther;
    this.wvShowDetailHeaderPicture = wvShowDetailHeaderPicture;
    this.wvShowDetailIntro = wvShowDetailIntro;
    this.wvShowDetailLineup = wvShowDetailLineup;
    this.wvShowDetailPintuan = wvShowDetailPintuan;
    this.wvShowDetailPurchase = wvShowDetailPurchase;
    this.wvShowDetailRefundPolicy = wvShowDetailRefundPolicy;
    this.wvShowDetailRelative = wvShowDetailRelative;
    this.wvShowDetailReview = wvShowDetailReview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, which for inflate is the inflated layout
    // root.
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not resolved against any container and
   * the view comes back detached. The caller must attach it itself, for example through
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static LayoutShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout's own root instead of the parent,
    // while a non-null parent still supplies LayoutParams. Attaching is done separately below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.layout_show_detail, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks any of the expected ids, the exception thrown by bind
    // propagates out of inflate as well.
    return bind(root);
  }

  /**
   * Works on any view tree that contains all the expected ids, not only one produced by inflate.
   * rootView must be a FrameLayout, or the cast at the final construction throws
   * ClassCastException.
   */
  @NonNull
  public static LayoutShowDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The success path returns from inside this block. A break skips that return and falls through
    // to the throw after the block, so that code runs only when a view is missing.
    missingId: {
      id = R.id.coordinator_layout;
      // findChildViewById searches the views below rootView and yields null when no descendant has
      // the id.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_skeleton;
      ImageView ivSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivSkeleton == null) {
        break missingId;
      }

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

      // An included layout is first found as a plain View, whatever its concrete type, and is then
      // handed to its own binding's bind.
      id = R.id.proxyBuyGuideView;
      View proxyBuyGuideView = ViewBindings.findChildViewById(rootView, id);
      if (proxyBuyGuideView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method and
      // bypasses the missing-id message below.
      ViewShowDetailProxyGuideBinding binding_proxyBuyGuideView = ViewShowDetailProxyGuideBinding.bind(proxyBuyGuideView);

      // The lookups run in this fixed sequence, so when several ids are absent only the first one
      // in the sequence is reported. For example, with both tab_container and wv_content missing,
      // the message names tab_container.
      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      PNTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_floating_want_ticket;
      View viewFloatingWantTicket = ViewBindings.findChildViewById(rootView, id);
      if (viewFloatingWantTicket == null) {
        break missingId;
      }
      ViewShowDetailFloatingBinding binding_viewFloatingWantTicket = ViewShowDetailFloatingBinding.bind(viewFloatingWantTicket);

      // Unlike the wv_ entries after it, this included layout is bound under a view_ field name,
      // but it is handled the same way.
      id = R.id.view_show_detail_travel_choose_product;
      View viewShowDetailTravelChooseProduct = ViewBindings.findChildViewById(rootView, id);
      if (viewShowDetailTravelChooseProduct == null) {
        break missingId;
      }
      ViewShowDetailTravelChooseProductBinding binding_viewShowDetailTravelChooseProduct = ViewShowDetailTravelChooseProductBinding.bind(viewShowDetailTravelChooseProduct);

      // This lookup is typed as NestedScrollView, so a view with this id of another type in the
      // layout would fail the implicit cast here.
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
      ViewJoinFansCommunityBinding binding_wvJoinFansCommunity = ViewJoinFansCommunityBinding.bind(wvJoinFansCommunity);

      id = R.id.wv_show_detail_article;
      View wvShowDetailArticle = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailArticle == null) {
        break missingId;
      }
      ViewShowDetailArticleBinding binding_wvShowDetailArticle = ViewShowDetailArticleBinding.bind(wvShowDetailArticle);

      id = R.id.wv_show_detail_enter_tip;
      View wvShowDetailEnterTip = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailEnterTip == null) {
        break missingId;
      }
      ViewShowDetailEnterTipBinding binding_wvShowDetailEnterTip = ViewShowDetailEnterTipBinding.bind(wvShowDetailEnterTip);

      id = R.id.wv_show_detail_header_other;
      View wvShowDetailHeaderOther = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailHeaderOther == null) {
        break missingId;
      }
      ViewShowDetailHeaderOtherBinding binding_wvShowDetailHeaderOther = ViewShowDetailHeaderOtherBinding.bind(wvShowDetailHeaderOther);

      id = R.id.wv_show_detail_header_picture;
      View wvShowDetailHeaderPicture = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailHeaderPicture == null) {
        break missingId;
      }
      ViewShowDetailHeaderPictureBinding binding_wvShowDetailHeaderPicture = ViewShowDetailHeaderPictureBinding.bind(wvShowDetailHeaderPicture);

      id = R.id.wv_show_detail_intro;
      View wvShowDetailIntro = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailIntro == null) {
        break missingId;
      }
      ViewShowDetailIntroBinding binding_wvShowDetailIntro = ViewShowDetailIntroBinding.bind(wvShowDetailIntro);

      id = R.id.wv_show_detail_lineup;
      View wvShowDetailLineup = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailLineup == null) {
        break missingId;
      }
      ViewShowDetailLineupBinding binding_wvShowDetailLineup = ViewShowDetailLineupBinding.bind(wvShowDetailLineup);

      id = R.id.wv_show_detail_pintuan;
      View wvShowDetailPintuan = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailPintuan == null) {
        break missingId;
      }
      ViewShowDetailPintuanBinding binding_wvShowDetailPintuan = ViewShowDetailPintuanBinding.bind(wvShowDetailPintuan);

      id = R.id.wv_show_detail_purchase;
      View wvShowDetailPurchase = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailPurchase == null) {
        break missingId;
      }
      ViewShowDetailPurchaseBinding binding_wvShowDetailPurchase = ViewShowDetailPurchaseBinding.bind(wvShowDetailPurchase);

      id = R.id.wv_show_detail_refund_policy;
      View wvShowDetailRefundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailRefundPolicy == null) {
        break missingId;
      }
      ViewShowDetailRefundPolicyBinding binding_wvShowDetailRefundPolicy = ViewShowDetailRefundPolicyBinding.bind(wvShowDetailRefundPolicy);

      id = R.id.wv_show_detail_relative;
      View wvShowDetailRelative = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailRelative == null) {
        break missingId;
      }
      ViewShowDetailRelativeBinding binding_wvShowDetailRelative = ViewShowDetailRelativeBinding.bind(wvShowDetailRelative);

      // This is the last lookup; reaching the construction below means all twenty-three child
      // references were found.
      id = R.id.wv_show_detail_review;
      View wvShowDetailReview = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailReview == null) {
        break missingId;
      }
      ViewShowDetailReviewBinding binding_wvShowDetailReview = ViewShowDetailReviewBinding.bind(wvShowDetailReview);

      // The arguments follow the same order as the constructor parameters and fields, and each
      // included layout is passed as its wrapped binding rather than its raw view.
      return new LayoutShowDetailBinding((FrameLayout) rootView, coordinatorLayout, ivSkeleton,
          layoutAppbar, listContainer, binding_proxyBuyGuideView, tabContainer, tabLayout, titleBar,
          binding_viewFloatingWantTicket, binding_viewShowDetailTravelChooseProduct, wvContent,
          binding_wvJoinFansCommunity, binding_wvShowDetailArticle, binding_wvShowDetailEnterTip,
          binding_wvShowDetailHeaderOther, binding_wvShowDetailHeaderPicture,
          binding_wvShowDetailIntro, binding_wvShowDetailLineup, binding_wvShowDetailPintuan,
          binding_wvShowDetailPurchase, binding_wvShowDetailRefundPolicy,
          binding_wvShowDetailRelative, binding_wvShowDetailReview);
    }
    // id still holds the last value assigned before the break, which is the missing one.
    // getResourceName returns it in package:type/entry form, so a missing iv_skeleton produces a
    // message ending in id/iv_skeleton.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller must catch that type, or a supertype
    // of it, to intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
