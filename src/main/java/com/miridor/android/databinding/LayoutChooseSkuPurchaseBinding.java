/*
 * Binds the views of the layout_choose_sku_purchase layout, whose root must be a
 * ChooseSkuProductPurchaseView, to typed fields: a price header, a price number, a price unit
 * header and a submit text. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each child by id, one after another, and builds the holder only once all four are
 * found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.ChooseSkuProductPurchaseView;

public final class LayoutChooseSkuPurchaseBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as ChooseSkuProductPurchaseView so callers need no
   * cast.
   */
  @NonNull
  private final ChooseSkuProductPurchaseView rootView;

  @NonNull
  public final TextView tvChooseSkuProductPriceHeader;

  @NonNull
  public final TextView tvChooseSkuProductPriceNumber;

  @NonNull
  public final TextView tvChooseSkuProductPriceUnitHeader;

  @NonNull
  public final TextView tvChooseSkuProductSubmit;

  private LayoutChooseSkuPurchaseBinding(@NonNull ChooseSkuProductPurchaseView rootView,
      @NonNull TextView tvChooseSkuProductPriceHeader,
      @NonNull TextView tvChooseSkuProductPriceNumber,
      @NonNull TextView tvChooseSkuProductPriceUnitHeader,
      @NonNull TextView tvChooseSkuProductSubmit) {
    this.rootView = rootView;
    this.tvChooseSkuProductPriceHeader = tvChooseSkuProductPriceHeader;
    this.tvChooseSkuProductPriceNumber = tvChooseSkuProductPriceNumber;
    this.tvChooseSkuProductPriceUnitHeader = tvChooseSkuProductPriceUnitHeader;
    this.tvChooseSkuProductSubmit = tvChooseSkuProductSubmit;
  }

  @Override
  @NonNull
  public ChooseSkuProductPurchaseView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseSkuPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseSkuPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params are built from it, but attaching is always
    // refused here and done below with addView. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_choose_sku_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseSkuPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so after a break it holds the id of the
    // first view not found.
    int id;
    missingId: {
      id = R.id.tv_choose_sku_product_price_header;
      TextView tvChooseSkuProductPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSkuProductPriceHeader == null) {
        break missingId;
      }

      id = R.id.tv_choose_sku_product_price_number;
      TextView tvChooseSkuProductPriceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSkuProductPriceNumber == null) {
        break missingId;
      }

      id = R.id.tv_choose_sku_product_price_unit_header;
      TextView tvChooseSkuProductPriceUnitHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSkuProductPriceUnitHeader == null) {
        break missingId;
      }

      id = R.id.tv_choose_sku_product_submit;
      TextView tvChooseSkuProductSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSkuProductSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a
      // ChooseSkuProductPurchaseView; it runs only after all four lookups succeed.
      return new LayoutChooseSkuPurchaseBinding((ChooseSkuProductPurchaseView) rootView,
          tvChooseSkuProductPriceHeader, tvChooseSkuProductPriceNumber,
          tvChooseSkuProductPriceUnitHeader, tvChooseSkuProductSubmit);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
