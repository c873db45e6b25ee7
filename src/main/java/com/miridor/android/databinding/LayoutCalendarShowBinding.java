/*
 * Binds layout_calendar_show to typed fields: a ConstraintLayout root holding eight children,
 * among them a CalendarView, a CalendarLinearLayout, a ViewPager, a PagerSlidingTabStrip and a
 * second ConstraintLayout. Both inflate overloads end in bind. It looks up the children by id in a
 * fixed order and returns a binding only when all eight are present, else it throws a
 * NullPointerException naming the first missing id. The binding only holds references and sets up
 * no listeners or adapters.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.widget.CalendarLinearLayout;
import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.haibin.calendarview.CalendarView;
import com.miridor.android.R;

public final class LayoutCalendarShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final SuperTextView btnToday;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CalendarLinearLayout contentLayout;

  /**
   * A ConstraintLayout separate from the root, bound as a child like any other view.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStrip viewPagerSlidingTab;

  /**
   * Private, so every instance comes from bind with all nine references already checked for null.
   */
  private LayoutCalendarShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull SuperTextView btnToday,
      @NonNull CalendarView calendarView, @NonNull CalendarLinearLayout contentLayout,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvTitle, @NonNull ViewPager viewPager,
      @NonNull PagerSlidingTabStrip viewPagerSlidingTab) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnToday = btnToday;
    this.calendarView = calendarView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewPagerSlidingTab = viewPagerSlidingTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens separately so root stays the
    // inflated ConstraintLayout, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_calendar_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides the reported id: with btn_today and view_pager both absent, the
      // message names btn_today.
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_today;
      SuperTextView btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      // The found view is cast on assignment, so a view under this id of another class throws
      // ClassCastException rather than taking the missing-id path.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      CalendarLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // The cast needs the layout's root element to be a ConstraintLayout.
      return new LayoutCalendarShowBinding((ConstraintLayout) rootView, btnBack, btnToday,
          calendarView, contentLayout, toolbar, tvTitle, viewPager, viewPagerSlidingTab);
    }
    // getResourceName gives the package:type/entry form, so a missing btn_back yields a message
    // ending in com.miridor.android:id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
