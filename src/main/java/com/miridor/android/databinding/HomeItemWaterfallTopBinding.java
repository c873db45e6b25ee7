/*
 * Binds the home_item_waterfall_top layout to typed fields, so callers reach its nine child views
 * without repeated lookups. Both inflate overloads create the view tree and pass it to bind. bind
 * looks up each child by id in a fixed order and builds the instance only when all of them are
 * found. Every field is set once in the private constructor, so a binding holds a fixed snapshot
 * of one inflated tree, and a missing child makes bind throw a NullPointerException naming the
 * first absent id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemWaterfallTopBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so a root of another type fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View coverBottom;

  @NonNull
  public final View coverMiddle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivFooter0;

  @NonNull
  public final ImageView ivFooter1;

  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final SuperTextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the arguments is null
   * here.
   */
  private HomeItemWaterfallTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coverBottom, @NonNull View coverMiddle, @NonNull Guideline guideline,
      @NonNull ImageView ivFooter0, @NonNull ImageView ivFooter1,
      @NonNull RoundedImageView ivPoster, @NonNull TextView tvDesc, @NonNull SuperTextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coverBottom = coverBottom;
    this.coverMiddle = coverMiddle;
    this.guideline = guideline;
    this.ivFooter0 = ivFooter0;
    this.ivFooter1 = ivFooter1;
    this.ivPoster = ivPoster;
    this.tvDesc = tvDesc;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemWaterfallTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemWaterfallTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params while addView below does the attaching; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_item_waterfall_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemWaterfallTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so on break id still holds the id that failed;
    // for example, if cover_bottom and cover_middle are found but guideline is not, the exception
    // names guideline and the six later ids are never checked.
    missingId: {
      id = R.id.cover_bottom;
      View coverBottom = ViewBindings.findChildViewById(rootView, id);
      if (coverBottom == null) {
        break missingId;
      }

      id = R.id.cover_middle;
      View coverMiddle = ViewBindings.findChildViewById(rootView, id);
      if (coverMiddle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_footer_0;
      ImageView ivFooter0 = ViewBindings.findChildViewById(rootView, id);
      if (ivFooter0 == null) {
        break missingId;
      }

      id = R.id.iv_footer_1;
      ImageView ivFooter1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFooter1 == null) {
        break missingId;
      }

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

      return new HomeItemWaterfallTopBinding((ConstraintLayout) rootView, coverBottom, coverMiddle,
          guideline, ivFooter0, ivFooter1, ivPoster, tvDesc, tvTag, tvTitle);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
