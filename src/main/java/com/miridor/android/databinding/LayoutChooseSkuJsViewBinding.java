/*
 * Maps the SKU detail web view layout, whose root is a ChooseSkuProductJsView, onto typed fields.
 * These are a mask container, two constraint Groups, an expand icon, two mask views, a ProgressBar
 * and a PnJsBridgeWebView. The binding is used standalone through inflate, and also as an included
 * block that LayoutChooseSkuBinding wraps by calling bind. bind looks up the eight children in a
 * fixed order and throws with the first missing id, so every field of a returned binding is
 * non-null.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.ChooseSkuProductJsView;
import com.miridor.web.PnJsBridgeWebView;

public final class LayoutChooseSkuJsViewBinding implements ViewBinding {
  @NonNull
  private final ChooseSkuProductJsView rootView;

  @NonNull
  public final ConstraintLayout clMaskShrink;

  /**
   * A ConstraintLayout Group sits in the hierarchy as a view and applies its visibility to the
   * views it references, so it is found by id like any other child.
   */
  @NonNull
  public final Group groupForExpand;

  @NonNull
  public final Group groupForShrink;

  @NonNull
  public final ImageView ivExpandIcon;

  @NonNull
  public final View maskExpand;

  @NonNull
  public final View maskGradient;

  @NonNull
  public final ProgressBar pbSkuProductDetail;

  @NonNull
  public final PnJsBridgeWebView skuProductDetailWebview;

  private LayoutChooseSkuJsViewBinding(@NonNull ChooseSkuProductJsView rootView,
      @NonNull ConstraintLayout clMaskShrink, @NonNull Group groupForExpand,
      @NonNull Group groupForShrink, @NonNull ImageView ivExpandIcon, @NonNull View maskExpand,
      @NonNull View maskGradient, @NonNull ProgressBar pbSkuProductDetail,
      @NonNull PnJsBridgeWebView skuProductDetailWebview) {
    this.rootView = rootView;
    this.clMaskShrink = clMaskShrink;
    this.groupForExpand = groupForExpand;
    this.groupForShrink = groupForShrink;
    this.ivExpandIcon = ivExpandIcon;
    this.maskExpand = maskExpand;
    this.maskGradient = maskGradient;
    this.pbSkuProductDetail = pbSkuProductDetail;
    this.skuProductDetailWebview = skuProductDetailWebview;
  }

  @Override
  @NonNull
  public ChooseSkuProductJsView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseSkuJsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root returns unattached and its layout attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseSkuJsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_choose_sku_js_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseSkuJsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cl_mask_shrink;
      ConstraintLayout clMaskShrink = ViewBindings.findChildViewById(rootView, id);
      if (clMaskShrink == null) {
        break missingId;
      }

      id = R.id.group_for_expand;
      Group groupForExpand = ViewBindings.findChildViewById(rootView, id);
      if (groupForExpand == null) {
        break missingId;
      }

      id = R.id.group_for_shrink;
      Group groupForShrink = ViewBindings.findChildViewById(rootView, id);
      if (groupForShrink == null) {
        break missingId;
      }

      id = R.id.iv_expand_icon;
      ImageView ivExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandIcon == null) {
        break missingId;
      }

      id = R.id.mask_expand;
      View maskExpand = ViewBindings.findChildViewById(rootView, id);
      if (maskExpand == null) {
        break missingId;
      }

      id = R.id.mask_gradient;
      View maskGradient = ViewBindings.findChildViewById(rootView, id);
      if (maskGradient == null) {
        break missingId;
      }

      id = R.id.pb_sku_product_detail;
      ProgressBar pbSkuProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (pbSkuProductDetail == null) {
        break missingId;
      }

      id = R.id.sku_product_detail_webview;
      // Checked last, so a layout missing both the web view and an earlier child reports the
      // earlier id.
      PnJsBridgeWebView skuProductDetailWebview = ViewBindings.findChildViewById(rootView, id);
      if (skuProductDetailWebview == null) {
        break missingId;
      }

      // The cast requires the root to be a ChooseSkuProductJsView; any other root type throws
      // ClassCastException.
      return new LayoutChooseSkuJsViewBinding((ChooseSkuProductJsView) rootView, clMaskShrink,
          groupForExpand, groupForShrink, ivExpandIcon, maskExpand, maskGradient,
          pbSkuProductDetail, skuProductDetailWebview);
    }
    // For example, a root holding every child but mask_gradient passes five lookups and fails on
    // the sixth, so the message names mask_gradient.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
