/*
 * Binds view_recommend_topics, a LinearLayout root with a RecyclerView and a TextView, to typed
 * fields. inflate builds the tree, then bind finds both children by ID. bind throws an exception
 * naming whichever child is absent first.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewRecommendTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHots;

  @NonNull
  public final TextView tvMoreHots;

  /**
   * Private; only bind constructs it, after both lookups succeed.
   */
  private ViewRecommendTopicsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHots, @NonNull TextView tvMoreHots) {
    this.rootView = rootView;
    this.rvHots = rvHots;
    this.tvMoreHots = tvMoreHots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passed false so that addView below does any attaching. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view_recommend_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendTopicsBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // If rv_hots is absent, id stays R.id.rv_hots and tv_more_hots is never searched.
    missingId: {
      id = R.id.rv_hots;
      RecyclerView rvHots = ViewBindings.findChildViewById(rootView, id);
      if (rvHots == null) {
        break missingId;
      }

      id = R.id.tv_more_hots;
      TextView tvMoreHots = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHots == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ViewRecommendTopicsBinding((LinearLayout) rootView, rvHots, tvMoreHots);
    }
    // Resolves the failed ID to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
