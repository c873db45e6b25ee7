/*
 * Binds item_review_todo, exposing a review button, a poster image, two LinearLayout sections, a
 * plain View named line, a rating bar and three text fields on a LinearLayout root. inflate
 * creates the tree and calls bind. bind looks up all nine children in a fixed order and builds the
 * instance only when every one is found. The fields are final and set once in the private
 * constructor.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.RatingBar;

public final class ItemReviewTodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReview;

  @NonNull
  public final ImageView ivActivityPoster;

  @NonNull
  public final LinearLayout layoutActivity;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final View line;

  @NonNull
  public final RatingBar rbRank;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVenueName;

  /**
   * Parameter order matches the order bind resolves the views, and each is stored unchanged in the
   * field of the same name.
   */
  private ItemReviewTodoBinding(@NonNull LinearLayout rootView, @NonNull Button btnReview,
      @NonNull ImageView ivActivityPoster, @NonNull LinearLayout layoutActivity,
      @NonNull LinearLayout layoutReview, @NonNull View line, @NonNull RatingBar rbRank,
      @NonNull TextView tvActivityName, @NonNull TextView tvTime, @NonNull TextView tvVenueName) {
    this.rootView = rootView;
    this.btnReview = btnReview;
    this.ivActivityPoster = ivActivityPoster;
    this.layoutActivity = layoutActivity;
    this.layoutReview = layoutReview;
    this.line = line;
    this.rbRank = rbRank;
    this.tvActivityName = tvActivityName;
    this.tvTime = tvTime;
    this.tvVenueName = tvVenueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params during inflation; the root joins parent only through the explicit
   * addView when attachToParent is true.
   */
  @NonNull
  public static ItemReviewTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewTodoBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    // For example, if rb_rank were missing, the first five lookups succeed, id is then set to
    // R.id.rb_rank, the lookup returns null, and the throw names rb_rank. Later views such as
    // tv_time are never searched.
    missingId: {
      id = R.id.btn_review;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.iv_activity_poster;
      ImageView ivActivityPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPoster == null) {
        break missingId;
      }

      id = R.id.layout_activity;
      LinearLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.layout_review;
      LinearLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.line;
      // line is kept as a plain View, so a view of any type with this id satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rb_rank;
      // RatingBar here is the class imported from com.miridor.lib.view, not
      // android.widget.RatingBar. A view with this id of another type fails the assignment with
      // ClassCastException instead of taking the null branch.
      RatingBar rbRank = ViewBindings.findChildViewById(rootView, id);
      if (rbRank == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_venue_name;
      TextView tvVenueName = ViewBindings.findChildViewById(rootView, id);
      if (tvVenueName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast rather than looked up, so it
      // must be a LinearLayout.
      return new ItemReviewTodoBinding((LinearLayout) rootView, btnReview, ivActivityPoster,
          layoutActivity, layoutReview, line, rbRank, tvActivityName, tvTime, tvVenueName);
    }
    // Only the id of the first missing view is reported, even when several are absent, because the
    // block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
