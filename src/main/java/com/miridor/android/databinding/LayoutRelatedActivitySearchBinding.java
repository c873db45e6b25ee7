/*
 * Binds the related-activity search layout, rooted at a LinearLayout, to its activity list, cancel
 * button, search field, check icon, not-associated container and description text. inflate creates
 * the view tree and delegates to bind. bind looks up all six children in a fixed order and
 * constructs the binding only when every one is present.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.EditTextHasIconAndClear;

public final class LayoutRelatedActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityList;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditTextHasIconAndClear etSearchActivity;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout layoutNotAccociateActivity;

  @NonNull
  public final TextView tvDesc;

  private LayoutRelatedActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityList, @NonNull TextView btnCancel,
      @NonNull EditTextHasIconAndClear etSearchActivity, @NonNull ImageView ivCheck,
      @NonNull LinearLayout layoutNotAccociateActivity, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.activityList = activityList;
    this.btnCancel = btnCancel;
    this.etSearchActivity = etSearchActivity;
    this.ivCheck = ivCheck;
    this.layoutNotAccociateActivity = layoutNotAccociateActivity;
    this.tvDesc = tvDesc;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater still uses the parent for layout params, while bind gets
    // the layout's root and not the parent. Attaching afterwards needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_related_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedActivitySearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Lookups run in declaration order. If both btn_cancel and tv_desc were absent, only
    // btn_cancel would be reported, because the first failing check breaks out before id moves on.
    missingId: {
      id = R.id.activity_list;
      RecyclerView activityList = ViewBindings.findChildViewById(rootView, id);
      if (activityList == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_search_activity;
      EditTextHasIconAndClear etSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (etSearchActivity == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.layout_not_accociate_activity;
      LinearLayout layoutNotAccociateActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotAccociateActivity == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new LayoutRelatedActivitySearchBinding((LinearLayout) rootView, activityList, btnCancel,
          etSearchActivity, ivCheck, layoutNotAccociateActivity, tvDesc);
    }
    // Reached only through a break, with id set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
