/*
 * Binds the activity_order_comment layout, a NestedScrollView root holding two FrameLayouts.
 * inflate builds the view tree and delegates to bind, which finds layout_comment then
 * layout_review and throws a NullPointerException naming the first of them that is absent;
 * otherwise both fields are non-null.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * Every field refers to a view inside the single tree under rootView, and the binding holds no
 * other state.
 */
public final class ActivityOrderCommentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout layoutComment;

  @NonNull
  public final FrameLayout layoutReview;

  private ActivityOrderCommentBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout layoutComment, @NonNull FrameLayout layoutReview) {
    this.rootView = rootView;
    this.layoutComment = layoutComment;
    this.layoutReview = layoutReview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind gets the layout's root; attachToParent true
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_order_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCommentBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.layout_comment;
      FrameLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_review;
      FrameLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView, or this cast throws ClassCastException after both
      // lookups succeed.
      return new ActivityOrderCommentBinding((NestedScrollView) rootView, layoutComment,
          layoutReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
