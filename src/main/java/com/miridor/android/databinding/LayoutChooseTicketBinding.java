/*
 * Binds the layout_choose_ticket layout, a ConstraintLayout root with twelve required children.
 * Among them are ImageViews, a Guideline, a nested ConstraintLayout, a PnCustomTipView, a
 * DisableScrollViewPager and a PagerSlidingTabStrip. inflate creates the tree unattached and
 * passes its root to bind. bind finds each child by ID in the order of the fields and throws a
 * NullPointerException naming the first absent one. Only a fully resolved tree produces a binding,
 * so every public field is non-null for the binding's lifetime.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.android.R;
import com.miridor.lib.view.DisableScrollViewPager;
import com.miridor.lib.view.PnCustomTipView;

public final class LayoutChooseTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAreaImage;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnExplain;

  /**
   * A Guideline is a view in the tree like the others, so it is looked up and required by ID just
   * as the visible children are.
   */
  @NonNull
  public final Guideline horiCenterGuideline;

  @NonNull
  public final ImageView ivChooseTipViewClose;

  @NonNull
  public final ConstraintLayout llChooseTipView;

  @NonNull
  public final PnCustomTipView pctvTipBackground;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvChooseTipViewClose;

  @NonNull
  public final View viewMask;

  @NonNull
  public final DisableScrollViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStrip viewPagerSlidingTab;

  /**
   * Called only from bind, once all twelve lookups have resolved; fields are assigned in the same
   * order as the lookups.
   */
  private LayoutChooseTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAreaImage, @NonNull ImageView btnBack, @NonNull ImageView btnExplain,
      @NonNull Guideline horiCenterGuideline, @NonNull ImageView ivChooseTipViewClose,
      @NonNull ConstraintLayout llChooseTipView, @NonNull PnCustomTipView pctvTipBackground,
      @NonNull FrameLayout titleBar, @NonNull TextView tvChooseTipViewClose, @NonNull View viewMask,
      @NonNull DisableScrollViewPager viewPager,
      @NonNull PagerSlidingTabStrip viewPagerSlidingTab) {
    this.rootView = rootView;
    this.btnAreaImage = btnAreaImage;
    this.btnBack = btnBack;
    this.btnExplain = btnExplain;
    this.horiCenterGuideline = horiCenterGuideline;
    this.ivChooseTipViewClose = ivChooseTipViewClose;
    this.llChooseTipView = llChooseTipView;
    this.pctvTipBackground = pctvTipBackground;
    this.titleBar = titleBar;
    this.tvChooseTipViewClose = tvChooseTipViewClose;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
    this.viewPagerSlidingTab = viewPagerSlidingTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root's layout_ attributes get no container layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false returns the layout root itself, while still letting the
    // parent build its layout params.
    View root = inflater.inflate(R.layout.layout_choose_ticket, parent, false);
    // Attaching by hand keeps the returned view the layout root; attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same checks as any view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Search order fixes which ID is reported when several are missing: btn_area_image is
      // checked first and view_pager_sliding_tab last.
      id = R.id.btn_area_image;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView btnAreaImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAreaImage == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_explain;
      ImageView btnExplain = ViewBindings.findChildViewById(rootView, id);
      if (btnExplain == null) {
        break missingId;
      }

      id = R.id.hori_center_guideline;
      Guideline horiCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horiCenterGuideline == null) {
        break missingId;
      }

      id = R.id.iv_choose_tip_view_close;
      ImageView ivChooseTipViewClose = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseTipViewClose == null) {
        break missingId;
      }

      id = R.id.ll_choose_tip_view;
      // Each lookup result is cast to the declared type on assignment, so a view with this ID but
      // a different class throws ClassCastException here rather than the missing-view error.
      ConstraintLayout llChooseTipView = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTipView == null) {
        break missingId;
      }

      id = R.id.pctv_tip_background;
      PnCustomTipView pctvTipBackground = ViewBindings.findChildViewById(rootView, id);
      if (pctvTipBackground == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_choose_tip_view_close;
      TextView tvChooseTipViewClose = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTipViewClose == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_pager;
      DisableScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_sliding_tab;
      PagerSlidingTabStrip viewPagerSlidingTab = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlidingTab == null) {
        break missingId;
      }

      // Reached only with all twelve children found; the ConstraintLayout cast on the root is the
      // last check.
      return new LayoutChooseTicketBinding((ConstraintLayout) rootView, btnAreaImage, btnBack,
          btnExplain, horiCenterGuideline, ivChooseTipViewClose, llChooseTipView,
          pctvTipBackground, titleBar, tvChooseTipViewClose, viewMask, viewPager,
          viewPagerSlidingTab);
    }
    // If only view_mask is absent, for example, the first nine lookups pass, id holds
    // R.id.view_mask at the break, and the message ends with that resource's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is the only outcome for an incomplete tree; no partially bound instance
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
