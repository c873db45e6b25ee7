/*
 * Binds the item_select_ticket_category layout, a ConstraintLayout root holding a border view, a
 * nested ConstraintLayout for content, category and description TextViews and two SuperTextViews
 * for a premium mark and a tag. bind resolves the six children in that order, the last by the id
 * tvTag, and throws on the first that is absent. getRoot and layoutContent are both
 * ConstraintLayouts but distinct views: the root is the passed view, layoutContent a child found
 * under it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemSelectTicketCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCategoryDesc;

  @NonNull
  public final SuperTextView tvPremium;

  @NonNull
  public final SuperTextView tvTag;

  /**
   * The root and all six child fields are final and assigned only here, so a binding stays tied to
   * the view tree it was built from.
   */
  private ItemSelectTicketCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderView, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvCategory, @NonNull TextView tvCategoryDesc,
      @NonNull SuperTextView tvPremium, @NonNull SuperTextView tvTag) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.layoutContent = layoutContent;
    this.tvCategory = tvCategory;
    this.tvCategoryDesc = tvCategoryDesc;
    this.tvPremium = tvPremium;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTicketCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTicketCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding to it waits for the
    // attachToParent check below.
    View root = inflater.inflate(R.layout.item_select_ticket_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTicketCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.border_view;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_desc;
      TextView tvCategoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryDesc == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      SuperTextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      // This id is spelled tvTag in the resources, unlike the snake_case ids above; renaming it in
      // the layout means changing this reference too.
      id = R.id.tvTag;
      SuperTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemSelectTicketCategoryBinding((ConstraintLayout) rootView, borderView,
          layoutContent, tvCategory, tvCategoryDesc, tvPremium, tvTag);
    }
    // For a missing tvTag the message ends in ":id/tvTag", since getResourceName returns the
    // package, type and entry name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
