/*
 * Binds the item_home_venues layout to typed fields: a LinearLayout root with a title,
 * description, arrow icon and two HomeActivityItemView entries. inflate builds the view and passes
 * it to bind, and bind may also be called on a view inflated elsewhere. bind looks up the five
 * children in a fixed order and builds the binding only after all are found; otherwise it throws
 * with the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeActivityItemView;

/**
 * A view binding class for the view declared in R.layout.item_home_venues
 */
public final class ItemHomeVenuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ViewBinding.iv_right_arrow in R.layout.item_home_venues
   */
  @NonNull
  public final ImageView ivRightArrow;

  /**
   * ViewBinding.tv_venues_desc in R.layout.item_home_venues
   */
  @NonNull
  public final TextView tvVenuesDesc;

  /**
   * ViewBinding.tv_venues_title in R.layout.item_home_venues
   */
  @NonNull
  public final TextView tvVenuesTitle;

  /**
   * ViewBinding.view_activity_item_1 in R.layout.item_home_venues
   */
  @NonNull
  public final HomeActivityItemView viewActivityItem1;

  /**
   * ViewBinding.view_activity_item_2 in R.layout.item_home_venues
   */
  @NonNull
  public final HomeActivityItemView viewActivityItem2;

  private ItemHomeVenuesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRightArrow,
      @NonNull TextView tvVenuesDesc, @NonNull TextView tvVenuesTitle,
      @NonNull HomeActivityItemView viewActivityItem1,
      @NonNull HomeActivityItemView viewActivityItem2) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.tvVenuesDesc = tvVenuesDesc;
    this.tvVenuesTitle = tvVenuesTitle;
    this.viewActivityItem1 = viewActivityItem1;
    this.viewActivityItem2 = viewActivityItem2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVenuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVenuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent, if any, lends its layout params, and
    // addView below attaches only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_venues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVenuesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id always holds the id of the lookup in progress, so a break carries it out of the block.
    // For example, with view_activity_item_1 missing, id is R.id.view_activity_item_1 and
    // view_activity_item_2 is never checked.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_venues_desc;
      TextView tvVenuesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVenuesDesc == null) {
        break missingId;
      }

      id = R.id.tv_venues_title;
      TextView tvVenuesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVenuesTitle == null) {
        break missingId;
      }

      // The found view is assigned as HomeActivityItemView, so a view of another class under this
      // id makes the assignment throw ClassCastException.
      id = R.id.view_activity_item_1;
      HomeActivityItemView viewActivityItem1 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityItem1 == null) {
        break missingId;
      }

      id = R.id.view_activity_item_2;
      HomeActivityItemView viewActivityItem2 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityItem2 == null) {
        break missingId;
      }

      return new ItemHomeVenuesBinding((LinearLayout) rootView, ivRightArrow, tvVenuesDesc,
          tvVenuesTitle, viewActivityItem1, viewActivityItem2);
    }
    // getResourceName gives the readable name for id, such as one ending in
    // id/view_activity_item_1, so the message names the child rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
