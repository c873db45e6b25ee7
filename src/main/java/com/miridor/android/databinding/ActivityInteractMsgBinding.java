/*
 * Binds the activity_interact_msg layout, a RelativeLayout root holding a back button, a title
 * FrameLayout, a ViewPager and a PagerSlidingTabStrip. Inflation goes through inflate, which
 * always ends in bind, or a caller binds an existing root directly. bind checks the four ids in
 * order and stops at the first one missing, so the exception message names that view; otherwise
 * every field of the returned binding is non-null.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.android.R;

public final class ActivityInteractMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStrip viewPagerSlidingTab;

  private ActivityInteractMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout layoutTitle, @NonNull ViewPager viewPager,
      @NonNull PagerSlidingTabStrip viewPagerSlidingTab) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutTitle = layoutTitle;
    this.viewPager = viewPager;
    this.viewPagerSlidingTab = viewPagerSlidingTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own root view; attaching is done
    // by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interact_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractMsgBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        // Example: if btn_back and layout_title are found but view_pager is not, id holds
        // view_pager's id when the block is left, and the message names that resource even if
        // view_pager_sliding_tab is missing too.
        break missingId;
      }

      id = R.id.view_pager_sliding_tab;
      PagerSlidingTabStrip viewPagerSlidingTab = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlidingTab == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is handed a view that is not a
      // RelativeLayout.
      return new ActivityInteractMsgBinding((RelativeLayout) rootView, btnBack, layoutTitle,
          viewPager, viewPagerSlidingTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
