/*
 * Binds the related-activity layout, whose root is a RelatedActivityView, to typed references for
 * a poster image, a sold-type container, a navigation text view and the place, price, sold-type,
 * time and title text views. Both inflate overloads end in bind, and bind can also be called
 * directly on a root that is already inflated. bind resolves every child once and passes them to
 * the private constructor, so each public field is set once and holds a non-null view. A missing
 * child ends construction with an exception rather than producing a partial binding.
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

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.feed.RelatedActivityView;

public final class LayoutRelatedActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as itemRelatedActivity,
   * because bind assigns both from the one root view.
   */
  @NonNull
  private final RelatedActivityView rootView;

  /**
   * Refers to the root itself rather than a child, so it needs no lookup and can never be the view
   * reported as missing.
   */
  @NonNull
  public final RelatedActivityView itemRelatedActivity;

  @NonNull
  public final ImageView ralIvActivityPoster;

  @NonNull
  public final ConstraintLayout ralLlActivitySoldType;

  @NonNull
  public final SuperTextView ralStvActivityNav;

  @NonNull
  public final TextView ralTvActivityPlace;

  @NonNull
  public final TextView ralTvActivityPriceNum;

  @NonNull
  public final TextView ralTvActivityPriceUnit;

  @NonNull
  public final TextView ralTvActivitySoldType;

  @NonNull
  public final TextView ralTvActivityTime;

  @NonNull
  public final TextView ralTvActivityTitle;

  private LayoutRelatedActivityBinding(@NonNull RelatedActivityView rootView,
      @NonNull RelatedActivityView itemRelatedActivity, @NonNull ImageView ralIvActivityPoster,
      @NonNull ConstraintLayout ralLlActivitySoldType, @NonNull SuperTextView ralStvActivityNav,
      @NonNull TextView ralTvActivityPlace, @NonNull TextView ralTvActivityPriceNum,
      @NonNull TextView ralTvActivityPriceUnit, @NonNull TextView ralTvActivitySoldType,
      @NonNull TextView ralTvActivityTime, @NonNull TextView ralTvActivityTitle) {
    this.rootView = rootView;
    this.itemRelatedActivity = itemRelatedActivity;
    this.ralIvActivityPoster = ralIvActivityPoster;
    this.ralLlActivitySoldType = ralLlActivitySoldType;
    this.ralStvActivityNav = ralStvActivityNav;
    this.ralTvActivityPlace = ralTvActivityPlace;
    this.ralTvActivityPriceNum = ralTvActivityPriceNum;
    this.ralTvActivityPriceUnit = ralTvActivityPriceUnit;
    this.ralTvActivitySoldType = ralTvActivitySoldType;
    this.ralTvActivityTime = ralTvActivityTime;
    this.ralTvActivityTitle = ralTvActivityTitle;
  }

  @NonNull
  @Override
  public RelatedActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-supplied layout params and is left
    // detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent while still returning the layout's own root, which is what bind needs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_related_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    RelatedActivityView itemRelatedActivity = (RelatedActivityView) rootView;

    int id;
    // A break skips the return and falls through to the throw. For example, if the poster is found
    // but the sold-type layout is not, id still holds R.id.ral_ll_activity_sold_type and the
    // exception names that entry.
    missingId: {
      id = R.id.ral_iv_activity_poster;
      ImageView ralIvActivityPoster = ViewBindings.findChildViewById(rootView, id);
      if (ralIvActivityPoster == null) {
        break missingId;
      }

      id = R.id.ral_ll_activity_sold_type;
      ConstraintLayout ralLlActivitySoldType = ViewBindings.findChildViewById(rootView, id);
      if (ralLlActivitySoldType == null) {
        break missingId;
      }

      id = R.id.ral_stv_activity_nav;
      SuperTextView ralStvActivityNav = ViewBindings.findChildViewById(rootView, id);
      if (ralStvActivityNav == null) {
        break missingId;
      }

      id = R.id.ral_tv_activity_place;
      TextView ralTvActivityPlace = ViewBindings.findChildViewById(rootView, id);
      if (ralTvActivityPlace == null) {
        break missingId;
      }

      id = R.id.ral_tv_activity_price_num;
      TextView ralTvActivityPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (ralTvActivityPriceNum == null) {
        break missingId;
      }

      id = R.id.ral_tv_activity_price_unit;
      TextView ralTvActivityPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (ralTvActivityPriceUnit == null) {
        break missingId;
      }

      id = R.id.ral_tv_activity_sold_type;
      TextView ralTvActivitySoldType = ViewBindings.findChildViewById(rootView, id);
      if (ralTvActivitySoldType == null) {
        break missingId;
      }

      id = R.id.ral_tv_activity_time;
      TextView ralTvActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (ralTvActivityTime == null) {
        break missingId;
      }

      id = R.id.ral_tv_activity_title;
      TextView ralTvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (ralTvActivityTitle == null) {
        break missingId;
      }

      return new LayoutRelatedActivityBinding((RelatedActivityView) rootView, itemRelatedActivity,
          ralIvActivityPoster, ralLlActivitySoldType, ralStvActivityNav, ralTvActivityPlace,
          ralTvActivityPriceNum, ralTvActivityPriceUnit, ralTvActivitySoldType, ralTvActivityTime,
          ralTvActivityTitle);
    }
    // getResourceName gives the qualified package:type/entry form, so the message points at the
    // exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
