/*
 * Binds the views of the item_home_theme_recommend layout to typed fields: a poster, title,
 * description, tag and mask view under a ConstraintLayout root. Both inflate methods end in bind.
 * bind finds every required child before the private constructor runs, so a returned binding has
 * all five fields set, and a missing child ends in an exception instead.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding class for the view declared in R.layout.item_home_theme_recommend
 */
public final class ItemHomeThemeRecommendBinding implements ViewBinding {
  /**
   * Returned by getRoot as the layout's ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ViewBinding.iv_poster in R.layout.item_home_theme_recommend
   */
  @NonNull
  public final RoundedImageView ivPoster;

  /**
   * ViewBinding.tv_desc in R.layout.item_home_theme_recommend
   */
  @NonNull
  public final TextView tvDesc;

  /**
   * ViewBinding.tv_tag in R.layout.item_home_theme_recommend
   */
  @NonNull
  public final SuperTextView tvTag;

  /**
   * ViewBinding.tv_title in R.layout.item_home_theme_recommend
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * ViewBinding.view_mask in R.layout.item_home_theme_recommend
   */
  @NonNull
  public final View viewMask;

  private ItemHomeThemeRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivPoster, @NonNull TextView tvDesc, @NonNull SuperTextView tvTag,
      @NonNull TextView tvTitle, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.tvDesc = tvDesc;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeThemeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeThemeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params here,
    // and addView below does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_theme_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeThemeRecommendBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each step writes its id before the lookup, so on a break id names the missing child. With
    // tv_tag absent, id is R.id.tv_tag and the later checks do not run.
    missingId: {
      id = R.id.iv_poster;
      RoundedImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      SuperTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new ItemHomeThemeRecommendBinding((ConstraintLayout) rootView, ivPoster, tvDesc, tvTag,
          tvTitle, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a full name ending in id/tv_tag for that example.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
