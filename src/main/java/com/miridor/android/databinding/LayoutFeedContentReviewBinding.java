/*
 * Binds layout_feed_content_review, a ConstraintLayout root made of three included layouts: the
 * newer author header, the review content and a related-review block. Each field is itself a
 * binding, built by passing the found include view to that class's bind, so one call here
 * validates the whole nested tree in order: author, then content, then related reviews. The
 * inflate overloads create the tree and then defer to bind.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutFeedContentReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutFeedAuthorDetailBinding layFeedAuthor;

  @NonNull
  public final LayoutReviewContentBinding layReviewContent;

  @NonNull
  public final ViewReviewDetailRelateReviewBinding viewRelateReview;

  private LayoutFeedContentReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFeedAuthorDetailBinding layFeedAuthor,
      @NonNull LayoutReviewContentBinding layReviewContent,
      @NonNull ViewReviewDetailRelateReviewBinding viewRelateReview) {
    this.rootView = rootView;
    this.layFeedAuthor = layFeedAuthor;
    this.layReviewContent = layReviewContent;
    this.viewRelateReview = viewRelateReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedContentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedContentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent; attaching happens only through the addView below, which
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.layout_feed_content_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedContentReviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Only the three include IDs are looked up directly; their children are checked by the nested
    // bind calls.
    missingId: {
      id = R.id.lay_feed_author;
      View layFeedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layFeedAuthor == null) {
        break missingId;
      }
      // Any failure inside the author include throws from here, before lay_review_content is
      // looked up.
      LayoutFeedAuthorDetailBinding binding_layFeedAuthor = LayoutFeedAuthorDetailBinding.bind(layFeedAuthor);

      id = R.id.lay_review_content;
      View layReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (layReviewContent == null) {
        break missingId;
      }
      // LayoutReviewContentBinding.bind checks the review content's own children and may throw
      // with one of their IDs.
      LayoutReviewContentBinding binding_layReviewContent = LayoutReviewContentBinding.bind(layReviewContent);

      id = R.id.view_relate_review;
      View viewRelateReview = ViewBindings.findChildViewById(rootView, id);
      if (viewRelateReview == null) {
        break missingId;
      }
      // Last nested bind; the related-review block is only checked after the author and content
      // blocks both bind.
      ViewReviewDetailRelateReviewBinding binding_viewRelateReview = ViewReviewDetailRelateReviewBinding.bind(viewRelateReview);

      return new LayoutFeedContentReviewBinding((ConstraintLayout) rootView, binding_layFeedAuthor,
          binding_layReviewContent, binding_viewRelateReview);
    }
    // Example: with lay_review_content absent, id is left at R.id.lay_review_content and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
