/*
 * Wraps the inflated view_show_detail_service_guarantee layout, a ConstraintLayout root holding an
 * arrow image and a tag row, and exposes those children as fields. Callers either inflate, which
 * creates the root and then calls bind, or call bind directly on an existing root. Both routes end
 * in the private constructor, so every instance has all three views set.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/** @noinspection ALL*/
public final class ViewShowDetailServiceGuaranteeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout layoutTags;

  /**
   * Only reachable through bind, which has already checked that both children exist.
   */
  private ViewShowDetailServiceGuaranteeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayout layoutTags) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutTags = layoutTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailServiceGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailServiceGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here: the parent only supplies layout params, and the root
    // is added below when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_show_detail_service_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailServiceGuaranteeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing view; with
    // iv_arrow found and layout_tags absent, the exception names layout_tags.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      return new ViewShowDetailServiceGuaranteeBinding((ConstraintLayout) rootView, ivArrow,
          layoutTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
