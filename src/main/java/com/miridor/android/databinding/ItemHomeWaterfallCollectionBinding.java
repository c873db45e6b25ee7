/*
 * Binds the item_home_waterfall_collection layout, a poster, title, description and a nav text
 * under a ConstraintLayout root, to typed fields. Callers either inflate through an inflate
 * method, which ends in bind, or call bind on an existing view. bind looks up the four children in
 * order and returns a binding only when all are present; otherwise it throws naming the first
 * missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * A view binding class for the view declared in R.layout.item_home_waterfall_collection
 */
public final class ItemHomeWaterfallCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ViewBinding.iv_poster in R.layout.item_home_waterfall_collection
   */
  @NonNull
  public final ImageView ivPoster;

  /**
   * ViewBinding.tv_desc in R.layout.item_home_waterfall_collection
   */
  @NonNull
  public final TextView tvDesc;

  /**
   * ViewBinding.tv_nav in R.layout.item_home_waterfall_collection
   */
  @NonNull
  public final TextView tvNav;

  /**
   * ViewBinding.tv_title in R.layout.item_home_waterfall_collection
   */
  @NonNull
  public final TextView tvTitle;

  private ItemHomeWaterfallCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPoster, @NonNull TextView tvDesc, @NonNull TextView tvNav,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.tvDesc = tvDesc;
    this.tvNav = tvNav;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWaterfallCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWaterfallCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked. So a true attachToParent
    // needs a non-null parent, and otherwise the parent only lends layout params.
    View root = inflater.inflate(R.layout.item_home_waterfall_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWaterfallCollectionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // If tv_nav is missing, for example, id stays at R.id.tv_nav after the break and tv_title is
    // not checked.
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nav;
      TextView tvNav = ViewBindings.findChildViewById(rootView, id);
      if (tvNav == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when it is not a ConstraintLayout.
      return new ItemHomeWaterfallCollectionBinding((ConstraintLayout) rootView, ivPoster, tvDesc,
          tvNav, tvTitle);
    }
    // Converts id to its resource name, e.g. one ending in id/tv_nav, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
