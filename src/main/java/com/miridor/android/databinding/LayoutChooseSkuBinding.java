/*
 * Maps the choose-SKU layout onto typed fields for its ConstraintLayout root and thirteen
 * children. These are plain views and containers, a title bar, an events strip, and five included
 * layouts held as their own bindings. inflate ends in bind, which looks up the children in one
 * fixed order. It wraps each included view in its binding class as soon as that view is found, and
 * throws with the first missing id, so a returned binding holds every child non-null.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.PNTitleBar;
import com.miridor.business.purchase.view.EventsHorizontalView;

public final class LayoutChooseSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ConstraintLayout clItemCalendar;

  @NonNull
  public final ConstraintLayout clWidgetContainer;

  @NonNull
  public final LinearLayout llChooseSkuUpperLayout;

  @NonNull
  public final PNTitleBar titleBarChooseSku;

  @NonNull
  public final TextView tvItemCalendarTitle;

  /**
   * Its bind casts the found view to ChooseSkuProductIntro, so the included root must be of that
   * type.
   */
  @NonNull
  public final LayoutChooseSkuProductIntroBinding viewChooseSkuProductIntro;

  /**
   * Its bind casts the found view to ChooseSkuProductJsView and requires the eight children that
   * binding declares.
   */
  @NonNull
  public final LayoutChooseSkuJsViewBinding viewChooseSkuProductJsWebview;

  @NonNull
  public final LayoutChooseSkuPurchaseBinding viewChooseSkuProductPurchase;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final EventsHorizontalView viewEventsHorizontal;

  @NonNull
  public final LayoutChooseSkuSelectNumBinding viewItemSkuNumberView;

  @NonNull
  public final LayoutChooseSkuTipViewBinding viewItemSkuTipView;

  /**
   * Only stores references. All lookups and checks happen in bind, so a binding is never built
   * around absent views.
   */
  private LayoutChooseSkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentView, @NonNull ConstraintLayout clItemCalendar,
      @NonNull ConstraintLayout clWidgetContainer,
      @NonNull LinearLayout llChooseSkuUpperLayout, @NonNull PNTitleBar titleBarChooseSku,
      @NonNull TextView tvItemCalendarTitle,
      @NonNull LayoutChooseSkuProductIntroBinding viewChooseSkuProductIntro,
      @NonNull LayoutChooseSkuJsViewBinding viewChooseSkuProductJsWebview,
      @NonNull LayoutChooseSkuPurchaseBinding viewChooseSkuProductPurchase,
      @NonNull View viewDivider, @NonNull EventsHorizontalView viewEventsHorizontal,
      @NonNull LayoutChooseSkuSelectNumBinding viewItemSkuNumberView,
      @NonNull LayoutChooseSkuTipViewBinding viewItemSkuTipView) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.clItemCalendar = clItemCalendar;
    this.clWidgetContainer = clWidgetContainer;
    this.llChooseSkuUpperLayout = llChooseSkuUpperLayout;
    this.titleBarChooseSku = titleBarChooseSku;
    this.tvItemCalendarTitle = tvItemCalendarTitle;
    this.viewChooseSkuProductIntro = viewChooseSkuProductIntro;
    this.viewChooseSkuProductJsWebview = viewChooseSkuProductJsWebview;
    this.viewChooseSkuProductPurchase = viewChooseSkuProductPurchase;
    this.viewDivider = viewDivider;
    this.viewEventsHorizontal = viewEventsHorizontal;
    this.viewItemSkuNumberView = viewItemSkuNumberView;
    this.viewItemSkuTipView = viewItemSkuTipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_choose_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseSkuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cl_content_view;
      // Lookups run in this order; changing the order changes which id is reported when several
      // are missing.
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.cl_item_calendar;
      ConstraintLayout clItemCalendar = ViewBindings.findChildViewById(rootView, id);
      if (clItemCalendar == null) {
        break missingId;
      }

      id = R.id.cl_widget_container;
      ConstraintLayout clWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (clWidgetContainer == null) {
        break missingId;
      }

      id = R.id.ll_choose_sku_upper_layout;
      LinearLayout llChooseSkuUpperLayout = ViewBindings.findChildViewById(rootView, id);
      if (llChooseSkuUpperLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_choose_sku;
      PNTitleBar titleBarChooseSku = ViewBindings.findChildViewById(rootView, id);
      if (titleBarChooseSku == null) {
        break missingId;
      }

      id = R.id.tv_item_calendar_title;
      TextView tvItemCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCalendarTitle == null) {
        break missingId;
      }

      id = R.id.view_choose_sku_product_intro;
      View viewChooseSkuProductIntro = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseSkuProductIntro == null) {
        break missingId;
      }
      // The nested bind runs its own checks and cast right away. The found view must be a
      // ChooseSkuProductIntro holding its four children, or bind throws before any lookup below
      // runs.
      LayoutChooseSkuProductIntroBinding binding_viewChooseSkuProductIntro = LayoutChooseSkuProductIntroBinding.bind(viewChooseSkuProductIntro);

      id = R.id.view_choose_sku_product_js_webview;
      View viewChooseSkuProductJsWebview = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseSkuProductJsWebview == null) {
        break missingId;
      }
      // Same pattern for the web view block: LayoutChooseSkuJsViewBinding.bind casts to
      // ChooseSkuProductJsView and checks its eight children. A failure there reports one of its
      // ids rather than one of this layout's.
      LayoutChooseSkuJsViewBinding binding_viewChooseSkuProductJsWebview = LayoutChooseSkuJsViewBinding.bind(viewChooseSkuProductJsWebview);

      id = R.id.view_choose_sku_product_purchase;
      View viewChooseSkuProductPurchase = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseSkuProductPurchase == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, so any failure from this bind comes before view_divider is
      // looked up.
      LayoutChooseSkuPurchaseBinding binding_viewChooseSkuProductPurchase = LayoutChooseSkuPurchaseBinding.bind(viewChooseSkuProductPurchase);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_events_horizontal;
      EventsHorizontalView viewEventsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewEventsHorizontal == null) {
        break missingId;
      }

      id = R.id.view_item_sku_number_view;
      View viewItemSkuNumberView = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSkuNumberView == null) {
        break missingId;
      }
      LayoutChooseSkuSelectNumBinding binding_viewItemSkuNumberView = LayoutChooseSkuSelectNumBinding.bind(viewItemSkuNumberView);

      id = R.id.view_item_sku_tip_view;
      View viewItemSkuTipView = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSkuTipView == null) {
        break missingId;
      }
      LayoutChooseSkuTipViewBinding binding_viewItemSkuTipView = LayoutChooseSkuTipViewBinding.bind(viewItemSkuTipView);

      // Needs a ConstraintLayout root; another root type throws ClassCastException here, after all
      // thirteen lookups have succeeded.
      return new LayoutChooseSkuBinding((ConstraintLayout) rootView, clContentView, clItemCalendar,
          clWidgetContainer, llChooseSkuUpperLayout, titleBarChooseSku, tvItemCalendarTitle,
          binding_viewChooseSkuProductIntro, binding_viewChooseSkuProductJsWebview,
          binding_viewChooseSkuProductPurchase, viewDivider, viewEventsHorizontal,
          binding_viewItemSkuNumberView, binding_viewItemSkuTipView);
    }
    // For example, with every child present except view_events_horizontal, ten checks pass, the
    // eleventh lookup fails, and the message names view_events_horizontal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
