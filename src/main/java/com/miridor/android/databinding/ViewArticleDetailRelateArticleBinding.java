/*
 * Wraps an inflated related-articles layout and gives callers direct references to its
 * RecyclerView and two text views, so they need no repeated lookups. Both inflate overloads end in
 * bind, which finds each child in a fixed order and stops at the first one that is absent,
 * reporting it by resource name. The root must be a FeedDetailArticleRelatedView. The private
 * constructor sets every field once, so a binding only ever refers to the tree it was built from.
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
import com.miridor.feed.FeedDetailArticleRelatedView;

public final class ViewArticleDetailRelateArticleBinding implements ViewBinding {
  @NonNull
  private final FeedDetailArticleRelatedView rootView;

  @NonNull
  public final RecyclerView rvRelatedReview;

  @NonNull
  public final TextView tvCalendarName;

  @NonNull
  public final TextView tvMore;

  private ViewArticleDetailRelateArticleBinding(@NonNull FeedDetailArticleRelatedView rootView,
      @NonNull RecyclerView rvRelatedReview, @NonNull TextView tvCalendarName,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rvRelatedReview = rvRelatedReview;
    this.tvCalendarName = tvCalendarName;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public FeedDetailArticleRelatedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleDetailRelateArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleDetailRelateArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here and addView follows, so when attachToParent is true parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_article_detail_relate_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleDetailRelateArticleBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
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

      // The cast runs only after all three lookups succeed; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ViewArticleDetailRelateArticleBinding((FeedDetailArticleRelatedView) rootView,
          rvRelatedReview, tvCalendarName, tvMore);
    }
    // Example: with the list and calendar text present but tv_more absent, id still holds
    // R.id.tv_more at the break, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
