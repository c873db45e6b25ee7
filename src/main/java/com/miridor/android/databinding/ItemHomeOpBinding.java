/*
 * Binds the item_home_op layout, rooted at a ConstraintLayout, to two image views, a title text
 * view, a marquee view and a subtitle view. bind looks up five ids in field order and throws on
 * the first missing one, so a returned holder has all five set. As in the other item holders here,
 * inflate never attaches during inflation and leaves all lookups to bind.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.sunfusheng.marqueeview.MarqueeView;

public final class ItemHomeOpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackgroundText;

  @NonNull
  public final ImageView ivPoster;

  /**
   * Holds an AppCompatTextView found under R.id.iv_title.
   */
  @NonNull
  public final AppCompatTextView ivTitle;

  @NonNull
  public final MarqueeView tvMarquee;

  @NonNull
  public final SuperTextView tvSubTitle;

  private ItemHomeOpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackgroundText, @NonNull ImageView ivPoster,
      @NonNull AppCompatTextView ivTitle, @NonNull MarqueeView tvMarquee,
      @NonNull SuperTextView tvSubTitle) {
    this.rootView = rootView;
    this.ivBackgroundText = ivBackgroundText;
    this.ivPoster = ivPoster;
    this.ivTitle = ivTitle;
    this.tvMarquee = tvMarquee;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static ItemHomeOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done below by addView.
    View root = inflater.inflate(R.layout.item_home_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOpBinding bind(@NonNull View rootView) {
    // Stays assigned to the most recent id tried, so the failure path knows which one to report.
    int id;
    missingId: {
      id = R.id.iv_background_text;
      ImageView ivBackgroundText = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundText == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatTextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The lookup id is R.id.tvMarquee, not a snake-case name, so the layout must declare it with
      // exactly that spelling.
      id = R.id.tvMarquee;
      MarqueeView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      SuperTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five children are found.
      return new ItemHomeOpBinding((ConstraintLayout) rootView, ivBackgroundText, ivPoster, ivTitle,
          tvMarquee, tvSubTitle);
    }
    // For example, with tvMarquee missing, the text ends in that id's resource name and
    // tv_sub_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
