/*
 * Binds the item_home_show_list_common layout, a LinearLayout row of poster, name, city, price,
 * discount, tag and sold-out views, to typed fields. inflate creates the view tree and passes its
 * root to bind. bind resolves nine children by id in field order and uses the root itself as
 * layoutContent. The binding is built only when every lookup succeeds; otherwise a
 * NullPointerException names the first id that failed. tvDiscount and tvTag are SuperTextView
 * instances from the imported library, and the other text fields are plain TextViews. Callers fill
 * the views through the public final fields and attach the row through getRoot.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHomeShowListCommonBinding implements ViewBinding {
  /**
   * Private root reference; layoutContent below points to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPriceLayout;

  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final LinearLayout layoutCity;

  /**
   * Not a separate child: bind assigns the root LinearLayout here, so layoutContent and getRoot
   * return the same view.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final SuperTextView tvDiscount;

  @NonNull
  public final TextView tvLowPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSoldOut;

  @NonNull
  public final SuperTextView tvTag;

  private ItemHomeShowListCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPriceLayout, @NonNull RoundedImageView ivPoster,
      @NonNull LinearLayout layoutCity, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvCityName, @NonNull SuperTextView tvDiscount,
      @NonNull TextView tvLowPrice, @NonNull TextView tvName, @NonNull TextView tvSoldOut,
      @NonNull SuperTextView tvTag) {
    this.rootView = rootView;
    this.clPriceLayout = clPriceLayout;
    this.ivPoster = ivPoster;
    this.layoutCity = layoutCity;
    this.layoutContent = layoutContent;
    this.tvCityName = tvCityName;
    this.tvDiscount = tvDiscount;
    this.tvLowPrice = tvLowPrice;
    this.tvName = tvName;
    this.tvSoldOut = tvSoldOut;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeShowListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeShowListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent to layout params only; attachToParent true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_home_show_list_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeShowListCommonBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run cl_price_layout, iv_poster, layout_city, tv_city_name, tv_discount,
    // tv_low_price, tv_name, tv_sold_out, tv_tag. The first null ends the sequence.
    missingId: {
      id = R.id.cl_price_layout;
      ConstraintLayout clPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPriceLayout == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      RoundedImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layout_city;
      LinearLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      // The root needs no id lookup, so this step can never cause the exception; id still holds
      // R.id.layout_city at this point. The cast requires the root to be a LinearLayout, as the
      // final constructor call does.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      // The declared type is SuperTextView, so the view under tv_discount must be one; a plain
      // TextView there would fail on this assignment.
      SuperTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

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

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      // Last lookup; a missing tv_tag is reported only when all earlier ids were found.
      SuperTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutContent.
      return new ItemHomeShowListCommonBinding((LinearLayout) rootView, clPriceLayout, ivPoster,
          layoutCity, layoutContent, tvCityName, tvDiscount, tvLowPrice, tvName, tvSoldOut, tvTag);
    }
    // Builds the readable package:type/entry name of the id that failed for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
