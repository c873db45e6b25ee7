/*
 * Binds the related-show list item layout to typed view references. `inflate` builds the view tree
 * from R.layout.item_video_detail_related_show and passes it to `bind`. `bind` takes the root
 * itself plus eight required children found by id, and hands them all to the private constructor.
 * Callers then read final fields instead of repeating view lookups. If any child is missing,
 * `bind` fails with a NullPointerException that names it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemVideoDetailRelatedShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cvVideoDetailRelativeShowItem;

  @NonNull
  public final ImageView ivVideoDetailRelativeShowPoster;

  @NonNull
  public final LinearLayout llSoldTypeShow;

  @NonNull
  public final TextView tvSoldTypeShow;

  @NonNull
  public final TextView tvVideoDetailRelativeShowPlace;

  @NonNull
  public final TextView tvVideoDetailRelativeShowPrice;

  @NonNull
  public final TextView tvVideoDetailRelativeShowTimeBetween;

  @NonNull
  public final TextView tvVideoDetailRelativeShowTitle;

  @NonNull
  public final TextView txtUnit;

  private ItemVideoDetailRelatedShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvVideoDetailRelativeShowItem,
      @NonNull ImageView ivVideoDetailRelativeShowPoster, @NonNull LinearLayout llSoldTypeShow,
      @NonNull TextView tvSoldTypeShow, @NonNull TextView tvVideoDetailRelativeShowPlace,
      @NonNull TextView tvVideoDetailRelativeShowPrice,
      @NonNull TextView tvVideoDetailRelativeShowTimeBetween,
      @NonNull TextView tvVideoDetailRelativeShowTitle, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.cvVideoDetailRelativeShowItem = cvVideoDetailRelativeShowItem;
    this.ivVideoDetailRelativeShowPoster = ivVideoDetailRelativeShowPoster;
    this.llSoldTypeShow = llSoldTypeShow;
    this.tvSoldTypeShow = tvSoldTypeShow;
    this.tvVideoDetailRelativeShowPlace = tvVideoDetailRelativeShowPlace;
    this.tvVideoDetailRelativeShowPrice = tvVideoDetailRelativeShowPrice;
    this.tvVideoDetailRelativeShowTimeBetween = tvVideoDetailRelativeShowTimeBetween;
    this.tvVideoDetailRelativeShowTitle = tvVideoDetailRelativeShowTitle;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailRelatedShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes from XML are not resolved against
    // any container. The three-argument form lets a parent supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailRelatedShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so it returns the layout's own root rather than
    // the parent, while a non-null parent still supplies layout params. Attaching is then done by
    // hand. When attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_video_detail_related_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailRelatedShowBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id left in {@code id}.
    int id;
    missingId: {
      // The root is the item's ConstraintLayout. This cast runs before any lookup, so a root of
      // another type throws ClassCastException before any missing-view check.
      ConstraintLayout cvVideoDetailRelativeShowItem = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, with both the poster and txt_unit absent, the message names
      // iv_video_detail_relative_show_poster.
      id = R.id.iv_video_detail_relative_show_poster;
      ImageView ivVideoDetailRelativeShowPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDetailRelativeShowPoster == null) {
        break missingId;
      }

      id = R.id.ll_sold_type_show;
      LinearLayout llSoldTypeShow = ViewBindings.findChildViewById(rootView, id);
      if (llSoldTypeShow == null) {
        break missingId;
      }

      id = R.id.tv_sold_type_show;
      TextView tvSoldTypeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldTypeShow == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_relative_show_place;
      TextView tvVideoDetailRelativeShowPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailRelativeShowPlace == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_relative_show_price;
      TextView tvVideoDetailRelativeShowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailRelativeShowPrice == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_relative_show_time_between;
      TextView tvVideoDetailRelativeShowTimeBetween = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailRelativeShowTimeBetween == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_relative_show_title;
      TextView tvVideoDetailRelativeShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailRelativeShowTitle == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      return new ItemVideoDetailRelatedShowBinding((ConstraintLayout) rootView,
          cvVideoDetailRelativeShowItem, ivVideoDetailRelativeShowPoster, llSoldTypeShow,
          tvSoldTypeShow, tvVideoDetailRelativeShowPlace, tvVideoDetailRelativeShowPrice,
          tvVideoDetailRelativeShowTimeBetween, tvVideoDetailRelativeShowTitle, txtUnit);
    }
    // Turns the id of the first missing view into its full resource name for the message. If only
    // txt_unit is absent, id holds R.id.txt_unit and the message ends in a name of the form
    // package:id/txt_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
