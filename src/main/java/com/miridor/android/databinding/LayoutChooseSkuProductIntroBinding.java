/*
 * Maps the product intro layout, whose root is a ChooseSkuProductIntro, onto typed fields for a
 * poster image, description and title texts, and a plain View named wvDashLine.
 * LayoutChooseSkuBinding reaches it by calling bind on its included view, while inflate covers
 * standalone use. bind checks the four children in a fixed order and throws with the first missing
 * id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.ChooseSkuProductIntro;

public final class LayoutChooseSkuProductIntroBinding implements ViewBinding {
  @NonNull
  private final ChooseSkuProductIntro rootView;

  @NonNull
  public final ImageView ivChooseSkuProductPoster;

  @NonNull
  public final TextView tvChooseSkuProductDesc;

  @NonNull
  public final TextView tvChooseSkuProductTitle;

  /**
   * Typed only as View, so the layout may use any view class for this id without this field
   * changing.
   */
  @NonNull
  public final View wvDashLine;

  private LayoutChooseSkuProductIntroBinding(@NonNull ChooseSkuProductIntro rootView,
      @NonNull ImageView ivChooseSkuProductPoster, @NonNull TextView tvChooseSkuProductDesc,
      @NonNull TextView tvChooseSkuProductTitle, @NonNull View wvDashLine) {
    this.rootView = rootView;
    this.ivChooseSkuProductPoster = ivChooseSkuProductPoster;
    this.tvChooseSkuProductDesc = tvChooseSkuProductDesc;
    this.tvChooseSkuProductTitle = tvChooseSkuProductTitle;
    this.wvDashLine = wvDashLine;
  }

  @Override
  @NonNull
  public ChooseSkuProductIntro getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseSkuProductIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseSkuProductIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. The attach below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_choose_sku_product_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseSkuProductIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_choose_sku_product_poster;
      ImageView ivChooseSkuProductPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseSkuProductPoster == null) {
        break missingId;
      }

      id = R.id.tv_choose_sku_product_desc;
      TextView tvChooseSkuProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSkuProductDesc == null) {
        break missingId;
      }

      // The title is looked up after the description, so with both missing the message names
      // tv_choose_sku_product_desc.
      id = R.id.tv_choose_sku_product_title;
      TextView tvChooseSkuProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSkuProductTitle == null) {
        break missingId;
      }

      id = R.id.wv_dash_line;
      View wvDashLine = ViewBindings.findChildViewById(rootView, id);
      if (wvDashLine == null) {
        break missingId;
      }

      // The cast requires a ChooseSkuProductIntro root. When bound from LayoutChooseSkuBinding,
      // the included view with id view_choose_sku_product_intro must therefore be one.
      return new LayoutChooseSkuProductIntroBinding((ChooseSkuProductIntro) rootView,
          ivChooseSkuProductPoster, tvChooseSkuProductDesc, tvChooseSkuProductTitle, wvDashLine);
    }
    // id keeps the lookup that failed: a root lacking only wv_dash_line passes three checks, and
    // the message names wv_dash_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
