/*
 * Holds typed references to the topic detail layout: a SuperTextView and a RecyclerView under a
 * CoordinatorLayout root. Callers use either inflate method or pass an existing root to bind. bind
 * finds both children in order, and if either is absent it throws, naming the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class LayoutTopicDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to CoordinatorLayout when it builds the instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SuperTextView btnFloat;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutTopicDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SuperTextView btnFloat, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnFloat = btnFloat;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. If
    // btn_float is absent, recycler_view is never looked up.
    missingId: {
      id = R.id.btn_float;
      SuperTextView btnFloat = ViewBindings.findChildViewById(rootView, id);
      if (btnFloat == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. This is also where a root that is not a
      // CoordinatorLayout fails the cast.
      return new LayoutTopicDetailBinding((CoordinatorLayout) rootView, btnFloat, recyclerView);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
