/*
 * Binds the event list row layout. Its ConstraintLayout root holds a border, a lowest-price image,
 * three inner LinearLayouts for date, info and price, day, month and week texts, and description,
 * discount, name, price and sold-out views. inflate reads R.layout.select_event_item and hands the
 * tree to bind. bind resolves thirteen children one after another and throws at the first missing
 * one; the fourteenth public reference, wvBackground, is the root itself. Every public field is
 * final and set only in the private constructor.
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

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class SelectEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final ImageView ivLowestPrice;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView tvDateDay;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvDateWeek;

  @NonNull
  public final TextView tvDesc;

  /**
   * This is a SuperTextView rather than a plain TextView. A layout that declares tv_discount as
   * another view type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SuperTextView tvDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSoldOut;

  /**
   * The same object as rootView and getRoot(). It needs no lookup and can never be the missing
   * view that bind reports.
   */
  @NonNull
  public final ConstraintLayout wvBackground;

  /**
   * The argument order follows the lookup order in bind, with the root passed again at the end for
   * wvBackground. Swapping two TextView arguments would still compile, so keep this order in step
   * with bind.
   */
  private SelectEventItemBinding(@NonNull ConstraintLayout rootView, @NonNull View borderView,
      @NonNull ImageView ivLowestPrice, @NonNull LinearLayout layoutDate,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutPrice,
      @NonNull TextView tvDateDay, @NonNull TextView tvDateMonth, @NonNull TextView tvDateWeek,
      @NonNull TextView tvDesc, @NonNull SuperTextView tvDiscount, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSoldOut,
      @NonNull ConstraintLayout wvBackground) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.ivLowestPrice = ivLowestPrice;
    this.layoutDate = layoutDate;
    this.layoutInfo = layoutInfo;
    this.layoutPrice = layoutPrice;
    this.tvDateDay = tvDateDay;
    this.tvDateMonth = tvDateMonth;
    this.tvDateWeek = tvDateWeek;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSoldOut = tvSoldOut;
    this.wvBackground = wvBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The root is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.select_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEventItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the id, then searches, then breaks on null, so id names the lookup
    // that failed. For example, a missing layout_price after four successful lookups reports
    // R.id.layout_price.
    missingId: {
      id = R.id.border_view;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.iv_lowest_price;
      ImageView ivLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivLowestPrice == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tv_date_day;
      TextView tvDateDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDay == null) {
        break missingId;
      }

      id = R.id.tv_date_month;
      TextView tvDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMonth == null) {
        break missingId;
      }

      id = R.id.tv_date_week;
      TextView tvDateWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDateWeek == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      SuperTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      // Taking the root instead of searching for it makes wvBackground non-null by construction. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout wvBackground = (ConstraintLayout) rootView;

      return new SelectEventItemBinding((ConstraintLayout) rootView, borderView, ivLowestPrice,
          layoutDate, layoutInfo, layoutPrice, tvDateDay, tvDateMonth, tvDateWeek, tvDesc,
          tvDiscount, tvName, tvPrice, tvSoldOut, wvBackground);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
