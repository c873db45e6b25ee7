/*
 * Binds the activity_team_chat layout and exposes its title bar container, view pager and sliding
 * tab strip as fields. inflate builds the tree and delegates to bind. bind looks up the three
 * children in a fixed order and stops at the first one that is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.android.R;

public final class ActivityTeamChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout titleBarContainer;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStrip viewPagerSlidingTab;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private ActivityTeamChatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout titleBarContainer, @NonNull ViewPager viewPager,
      @NonNull PagerSlidingTabStrip viewPagerSlidingTab) {
    this.rootView = rootView;
    this.titleBarContainer = titleBarContainer;
    this.viewPager = viewPager;
    this.viewPagerSlidingTab = viewPagerSlidingTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the result is the layout's own root rather than the
    // parent, which bind needs for its cast. Attaching is done as a separate step.
    View root = inflater.inflate(R.layout.activity_team_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar_container;
      FrameLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. If both viewPager and
      // view_pager_sliding_tab are absent, the message names only viewPager.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_sliding_tab;
      PagerSlidingTabStrip viewPagerSlidingTab = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlidingTab == null) {
        break missingId;
      }

      return new ActivityTeamChatBinding((LinearLayout) rootView, titleBarContainer, viewPager,
          viewPagerSlidingTab);
    }
    // getResourceName turns the numeric id into its full resource name. For example, the name ends
    // in id/title_bar_container when that view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
