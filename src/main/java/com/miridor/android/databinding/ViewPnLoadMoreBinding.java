/*
 * Binds view_pn_load_more, a FrameLayout root holding a fail view, a load-end image, a loading
 * view and a progress bar, to typed fields. inflate creates the tree and hands it to bind. bind
 * searches the four children in a fixed order and wraps them with the root in an immutable holder.
 * It throws on the first child it cannot find, naming that child's resource ID.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewPnLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadMoreFailView;

  @NonNull
  public final ImageView clLoadMoreLoadEnd;

  @NonNull
  public final ConstraintLayout clLoadMoreLoadingView;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Each argument is a view that bind has already checked for null.
   */
  private ViewPnLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLoadMoreFailView, @NonNull ImageView clLoadMoreLoadEnd,
      @NonNull ConstraintLayout clLoadMoreLoadingView, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.clLoadMoreFailView = clLoadMoreFailView;
    this.clLoadMoreLoadEnd = clLoadMoreLoadEnd;
    this.clLoadMoreLoadingView = clLoadMoreLoadingView;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPnLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPnLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, addView below
    // attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_pn_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPnLoadMoreBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // id always holds the ID of the current lookup. If cl_load_more_loading_view is absent, the
    // block is left with that ID and pb_loading is never searched.
    missingId: {
      id = R.id.cl_load_more_fail_view;
      // findChildViewById searches below rootView and does not match rootView itself.
      ConstraintLayout clLoadMoreFailView = ViewBindings.findChildViewById(rootView, id);
      if (clLoadMoreFailView == null) {
        break missingId;
      }

      id = R.id.cl_load_more_load_end;
      ImageView clLoadMoreLoadEnd = ViewBindings.findChildViewById(rootView, id);
      if (clLoadMoreLoadEnd == null) {
        break missingId;
      }

      id = R.id.cl_load_more_loading_view;
      ConstraintLayout clLoadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (clLoadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a FrameLayout.
      return new ViewPnLoadMoreBinding((FrameLayout) rootView, clLoadMoreFailView,
          clLoadMoreLoadEnd, clLoadMoreLoadingView, pbLoading);
    }
    // The numeric ID becomes its package-qualified resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
