/*
 * Binds layout_topic_hot, whose root is a CoordinatorLayout holding a SuperTextView and a
 * RecyclerView. Inflating goes through bind, which resolves both children by id and throws
 * NullPointerException naming the first absent one. Callers therefore never receive a binding with
 * a null field.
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

public final class LayoutTopicHotBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as CoordinatorLayout rather than View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SuperTextView btnFloat;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutTopicHotBinding(@NonNull CoordinatorLayout rootView,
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
  public static LayoutTopicHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so with true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_topic_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicHotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // btn_float is checked before recycler_view, so if both are missing the message names
      // btn_float.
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

      // Throws ClassCastException here if the bound root is not a CoordinatorLayout.
      return new LayoutTopicHotBinding((CoordinatorLayout) rootView, btnFloat, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
