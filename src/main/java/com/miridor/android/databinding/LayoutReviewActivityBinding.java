/*
 * Binds the review-activity layout to its poster image and the name and time-range text views. The
 * root is a LinearLayout that is also exposed as layoutReviewActivity. inflate creates the tree
 * and delegates to bind, which looks up the three children and builds the binding only when all
 * are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutReviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityPoster;

  /**
   * Same object as rootView; bind takes it from the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout layoutReviewActivity;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvTimeRange;

  private LayoutReviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityPoster, @NonNull LinearLayout layoutReviewActivity,
      @NonNull TextView tvActivityName, @NonNull TextView tvTimeRange) {
    this.rootView = rootView;
    this.ivActivityPoster = ivActivityPoster;
    this.layoutReviewActivity = layoutReviewActivity;
    this.tvActivityName = tvActivityName;
    this.tvTimeRange = tvTimeRange;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root for bind while still using the parent for layout
    // params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_review_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_activity_poster;
      ImageView ivActivityPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPoster == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so it leaves id unchanged and can fail only with
      // ClassCastException. A root that is not a LinearLayout throws here, after the poster was
      // found but before the text views are checked.
      LinearLayout layoutReviewActivity = (LinearLayout) rootView;

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      return new LayoutReviewActivityBinding((LinearLayout) rootView, ivActivityPoster,
          layoutReviewActivity, tvActivityName, tvTimeRange);
    }
    // id names the child whose lookup returned null, for example R.id.tv_time_range when the name
    // view was found but the time-range view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
