/*
 * Wraps the item_home_choiceness layout: a LinearLayout root holding a poster image, a name, a
 * low-price text, a SuperTextView tag and a DiscountView. layoutContent is not a separate child
 * but the root itself under a second name, so getRoot() and layoutContent return the same object.
 * inflate hands the new tree to bind, which looks up the five children in order and throws naming
 * the first one it cannot find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.home.entrance.DiscountView;
import com.miridor.lib.view.PosterImageView;

public final class ItemHomeChoicenessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PosterImageView ivPoster;

  /**
   * Same LinearLayout instance as rootView, so changes made through either reference affect the
   * same view.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvLowPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvTag;

  @NonNull
  public final DiscountView wvDiscount;

  private ItemHomeChoicenessBinding(@NonNull LinearLayout rootView,
      @NonNull PosterImageView ivPoster, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvLowPrice, @NonNull TextView tvName, @NonNull SuperTextView tvTag,
      @NonNull DiscountView wvDiscount) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.layoutContent = layoutContent;
    this.tvLowPrice = tvLowPrice;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.wvDiscount = wvDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeChoicenessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeChoicenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. The parent only supplies layout params, and with
    // attachToParent true it must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_home_choiceness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeChoicenessBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_poster;
      PosterImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // Taken by casting the root, with no lookup and no id assignment, so this step can never
      // take the missing-view path. A root that is not a LinearLayout fails here with
      // ClassCastException instead.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.tv_low_price;
      TextView tvLowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      SuperTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.wv_discount;
      DiscountView wvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (wvDiscount == null) {
        break missingId;
      }

      return new ItemHomeChoicenessBinding((LinearLayout) rootView, ivPoster, layoutContent,
          tvLowPrice, tvName, tvTag, wvDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
