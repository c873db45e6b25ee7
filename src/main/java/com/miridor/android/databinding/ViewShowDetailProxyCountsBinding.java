/*
 * Binds the view_show_detail_proxy_counts layout, a ConstraintLayout root holding one
 * AppCompatTextView, tvProxyBuyCount. Instances are created through inflate or bind. bind fails
 * with a NullPointerException naming the id if that child is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewShowDetailProxyCountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvProxyBuyCount;

  private ViewShowDetailProxyCountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvProxyBuyCount) {
    this.rootView = rootView;
    this.tvProxyBuyCount = tvProxyBuyCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailProxyCountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailProxyCountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only takes layout params from parent. Attaching,
    // when requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_show_detail_proxy_counts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailProxyCountsBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the code after the labeled block can name it; here that id
    // can only be tvProxyBuyCount.
    int id;
    missingId: {
      id = R.id.tvProxyBuyCount;
      AppCompatTextView tvProxyBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new ViewShowDetailProxyCountsBinding((ConstraintLayout) rootView, tvProxyBuyCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
