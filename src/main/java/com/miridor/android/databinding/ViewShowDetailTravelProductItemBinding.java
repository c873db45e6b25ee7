/*
 * Binds view_show_detail_travel_product_item, rooted at a ShowDetailTravelProductItem, to its
 * title, description, origin price, sale price, price unit and topic list views. It is created
 * either standalone via inflate or through the travel container binding's bind on its view_content
 * child. bind checks the six children in a fixed order and throws on the first one absent, so a
 * returned binding holds all seven non-null views.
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

import com.obdelia.azeroth.widget.MaxHeightRecyclerView;
import com.miridor.android.R;
import com.miridor.business.activity.detailview.travel.ShowDetailTravelProductItem;

/** @noinspection ALL*/
public final class ViewShowDetailTravelProductItemBinding implements ViewBinding {
  @NonNull
  private final ShowDetailTravelProductItem rootView;

  /**
   * Each TextView field maps to one id of the same stem, for example
   * tvShowDetailTravelProductItemDesc to tv_show_detail_travel_product_item_desc.
   */
  @NonNull
  public final TextView tvShowDetailTravelProductItemDesc;

  @NonNull
  public final TextView tvShowDetailTravelProductItemOriginPrice;

  @NonNull
  public final TextView tvShowDetailTravelProductItemPriceUnit;

  @NonNull
  public final TextView tvShowDetailTravelProductItemSalePrice;

  @NonNull
  public final TextView tvShowDetailTravelProductItemTitle;

  /**
   * Typed as MaxHeightRecyclerView though its name starts with tv; the view at
   * tv_show_detail_travel_product_item_topic must be of that class.
   */
  @NonNull
  public final MaxHeightRecyclerView tvShowDetailTravelProductItemTopic;

  /**
   * Takes the root plus six children in the same order bind finds them; keep that order in step
   * with bind if a view is added.
   */
  private ViewShowDetailTravelProductItemBinding(@NonNull ShowDetailTravelProductItem rootView,
      @NonNull TextView tvShowDetailTravelProductItemDesc,
      @NonNull TextView tvShowDetailTravelProductItemOriginPrice,
      @NonNull TextView tvShowDetailTravelProductItemPriceUnit,
      @NonNull TextView tvShowDetailTravelProductItemSalePrice,
      @NonNull TextView tvShowDetailTravelProductItemTitle,
      @NonNull MaxHeightRecyclerView tvShowDetailTravelProductItemTopic) {
    this.rootView = rootView;
    this.tvShowDetailTravelProductItemDesc = tvShowDetailTravelProductItemDesc;
    this.tvShowDetailTravelProductItemOriginPrice = tvShowDetailTravelProductItemOriginPrice;
    this.tvShowDetailTravelProductItemPriceUnit = tvShowDetailTravelProductItemPriceUnit;
    this.tvShowDetailTravelProductItemSalePrice = tvShowDetailTravelProductItemSalePrice;
    this.tvShowDetailTravelProductItemTitle = tvShowDetailTravelProductItemTitle;
    this.tvShowDetailTravelProductItemTopic = tvShowDetailTravelProductItemTopic;
  }

  @Override
  @NonNull
  public ShowDetailTravelProductItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailTravelProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailTravelProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, decides the root's layout params; the root is added only through the
    // addView below, so attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.view_show_detail_travel_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailTravelProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks sets which id is reported: with both the title and topic views absent,
      // title fails first and its name goes into the message.
      id = R.id.tv_show_detail_travel_product_item_desc;
      TextView tvShowDetailTravelProductItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetailTravelProductItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_show_detail_travel_product_item_origin_price;
      TextView tvShowDetailTravelProductItemOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetailTravelProductItemOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_show_detail_travel_product_item_price_unit;
      TextView tvShowDetailTravelProductItemPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetailTravelProductItemPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_show_detail_travel_product_item_sale_price;
      TextView tvShowDetailTravelProductItemSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetailTravelProductItemSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_show_detail_travel_product_item_title;
      TextView tvShowDetailTravelProductItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetailTravelProductItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_detail_travel_product_item_topic;
      // findChildViewById is generic, so the cast to MaxHeightRecyclerView happens on assignment,
      // and a different view class here throws ClassCastException rather than breaking out.
      MaxHeightRecyclerView tvShowDetailTravelProductItemTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetailTravelProductItemTopic == null) {
        break missingId;
      }

      return new ViewShowDetailTravelProductItemBinding((ShowDetailTravelProductItem) rootView,
          tvShowDetailTravelProductItemDesc, tvShowDetailTravelProductItemOriginPrice,
          tvShowDetailTravelProductItemPriceUnit, tvShowDetailTravelProductItemSalePrice,
          tvShowDetailTravelProductItemTitle, tvShowDetailTravelProductItemTopic);
    }
    // id always holds the lookup that broke out, since each assignment precedes its search;
    // getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
