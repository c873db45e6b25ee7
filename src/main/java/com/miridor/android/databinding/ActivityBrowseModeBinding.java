/*
 * Wraps the browse-mode layout, a LinearLayout root holding four tab LinearLayouts and a
 * RecyclerView. inflate reads R.layout.activity_browse_mode and calls bind, which finds each child
 * by ID and builds the object only when all five exist. A missing child ends in a
 * NullPointerException that names it. The fields are final and public, so callers read the views
 * directly after construction.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ActivityBrowseModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTabCategory;

  @NonNull
  public final LinearLayout llTabDiscovery;

  @NonNull
  public final LinearLayout llTabHome;

  @NonNull
  public final LinearLayout llTabMy;

  @NonNull
  public final RecyclerView rvList;

  private ActivityBrowseModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTabCategory, @NonNull LinearLayout llTabDiscovery,
      @NonNull LinearLayout llTabHome, @NonNull LinearLayout llTabMy,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.llTabCategory = llTabCategory;
    this.llTabDiscovery = llTabDiscovery;
    this.llTabHome = llTabHome;
    this.llTabMy = llTabMy;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browse_mode, parent, false);
    // Attaching is done here and not by the inflater, which always receives false. A null parent
    // with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order; the first null result breaks out with id still set to the ID
      // that was not found.
      id = R.id.ll_tab_category;
      LinearLayout llTabCategory = ViewBindings.findChildViewById(rootView, id);
      if (llTabCategory == null) {
        break missingId;
      }

      id = R.id.ll_tab_discovery;
      LinearLayout llTabDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (llTabDiscovery == null) {
        break missingId;
      }

      id = R.id.ll_tab_home;
      LinearLayout llTabHome = ViewBindings.findChildViewById(rootView, id);
      if (llTabHome == null) {
        break missingId;
      }

      id = R.id.ll_tab_my;
      LinearLayout llTabMy = ViewBindings.findChildViewById(rootView, id);
      if (llTabMy == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityBrowseModeBinding((LinearLayout) rootView, llTabCategory, llTabDiscovery,
          llTabHome, llTabMy, rvList);
    }
    // Only a break reaches this line; the resource name, not the integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
