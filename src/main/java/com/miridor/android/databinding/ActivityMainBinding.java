/*
 * Binds the activity_main layout: a FrameLayout root with a MultiTypeIndicator, a LinearLayout
 * container and a DisableScrollViewPager. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent and pass it to bind, which finds the three children by id in turn
 * and throws a NullPointerException naming the first missing one.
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

import com.miridor.android.R;
import com.miridor.lib.view.DisableScrollViewPager;
import com.miridor.lib.view.MultiTypeIndicator;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultiTypeIndicator alphaIndicator;

  @NonNull
  public final LinearLayout bottomTabBarContainer;

  @NonNull
  public final DisableScrollViewPager viewPager;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull MultiTypeIndicator alphaIndicator,
      @NonNull LinearLayout bottomTabBarContainer, @NonNull DisableScrollViewPager viewPager) {
    this.rootView = rootView;
    this.alphaIndicator = alphaIndicator;
    this.bottomTabBarContainer = bottomTabBarContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the layout is inflated standalone, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so bind always
    // receives the inflated view; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      // The checks run alphaIndicator, bottomTabBarContainer, viewPager, and only the first
      // missing id in this order is reported, even when several are absent.
      id = R.id.alphaIndicator;
      MultiTypeIndicator alphaIndicator = ViewBindings.findChildViewById(rootView, id);
      if (alphaIndicator == null) {
        break missingId;
      }

      id = R.id.bottomTabBarContainer;
      LinearLayout bottomTabBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBarContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      DisableScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, alphaIndicator, bottomTabBarContainer,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
