/*
 * Keeps typed references to the view_review_detail_relate_review layout: a
 * FeedDetailReviewRelatedView root that holds a RecyclerView and two TextViews. Both inflate
 * overloads pass the inflated root to bind. bind builds the binding only after every child is
 * found, so a returned binding never holds a null child.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.feed.FeedDetailReviewRelatedView;

public final class ViewReviewDetailRelateReviewBinding implements ViewBinding {
  @NonNull
  private final FeedDetailReviewRelatedView rootView;

  @NonNull
  public final RecyclerView rvRelatedReview;

  @NonNull
  public final TextView tvCalendarName;

  @NonNull
  public final TextView tvMore;

  private ViewReviewDetailRelateReviewBinding(@NonNull FeedDetailReviewRelatedView rootView,
      @NonNull RecyclerView rvRelatedReview, @NonNull TextView tvCalendarName,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rvRelatedReview = rvRelatedReview;
    this.tvCalendarName = tvCalendarName;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public FeedDetailReviewRelatedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewDetailRelateReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewDetailRelateReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply LayoutParams without attaching the view. The
    // inflater then returns the layout root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.view_review_detail_relate_review, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewDetailRelateReviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.rv_related_review;
      RecyclerView rvRelatedReview = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedReview == null) {
        break missingId;
      }

      id = R.id.tv_calendar_name;
      TextView tvCalendarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another class shows
      // up as ClassCastException.
      return new ViewReviewDetailRelateReviewBinding((FeedDetailReviewRelatedView) rootView,
          rvRelatedReview, tvCalendarName, tvMore);
    }
    // id still holds the last id tried. If rv_related_review and tv_calendar_name are found but
    // tv_more is not, the message carries the resource name of tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
