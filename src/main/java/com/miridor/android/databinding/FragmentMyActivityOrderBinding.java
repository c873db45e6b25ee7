/*
 * Inflates fragment_my_activity_order and binds a LinearLayout root holding a PagerSlidingTabStrip
 * and a ViewPager, found by the IDs status_tabs and view_pager. inflate creates the tree detached,
 * optionally adds it to a parent, and hands it to bind. bind checks the tab strip first, then the
 * pager, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.android.R;

public final class FragmentMyActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The tab strip and pager are exposed separately; this binding does not connect them, so any
   * linking between them is left to the caller.
   */
  @NonNull
  public final PagerSlidingTabStrip statusTabs;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMyActivityOrderBinding(@NonNull LinearLayout rootView,
      @NonNull PagerSlidingTabStrip statusTabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.statusTabs = statusTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyActivityOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_tabs;
      PagerSlidingTabStrip statusTabs = ViewBindings.findChildViewById(rootView, id);
      if (statusTabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentMyActivityOrderBinding((LinearLayout) rootView, statusTabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
