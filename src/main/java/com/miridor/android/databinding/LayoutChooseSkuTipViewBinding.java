/*
 * Wraps layout_choose_sku_tip_view, whose root is a ChooseSkuProductTipView holding a header image
 * and a description text. bind checks the image first, then the text, and throws a
 * NullPointerException with the resource name of the first missing id. The inflate overloads only
 * inflate the layout and delegate to bind.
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
import com.miridor.business.activity.ChooseSkuProductTipView;

public final class LayoutChooseSkuTipViewBinding implements ViewBinding {
  @NonNull
  private final ChooseSkuProductTipView rootView;

  @NonNull
  public final ImageView ivChooseSkuTipHeader;

  @NonNull
  public final TextView tvChooseSkuTipDesc;

  private LayoutChooseSkuTipViewBinding(@NonNull ChooseSkuProductTipView rootView,
      @NonNull ImageView ivChooseSkuTipHeader, @NonNull TextView tvChooseSkuTipDesc) {
    this.rootView = rootView;
    this.ivChooseSkuTipHeader = ivChooseSkuTipHeader;
    this.tvChooseSkuTipDesc = tvChooseSkuTipDesc;
  }

  @Override
  @NonNull
  public ChooseSkuProductTipView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseSkuTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseSkuTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so when it is true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_choose_sku_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseSkuTipViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that failed.
    int id;
    missingId: {
      id = R.id.iv_choose_sku_tip_header;
      ImageView ivChooseSkuTipHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseSkuTipHeader == null) {
        break missingId;
      }

      id = R.id.tv_choose_sku_tip_desc;
      TextView tvChooseSkuTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSkuTipDesc == null) {
        break missingId;
      }

      // The root is cast to ChooseSkuProductTipView, which throws ClassCastException for any other
      // root type.
      return new LayoutChooseSkuTipViewBinding((ChooseSkuProductTipView) rootView,
          ivChooseSkuTipHeader, tvChooseSkuTipDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
