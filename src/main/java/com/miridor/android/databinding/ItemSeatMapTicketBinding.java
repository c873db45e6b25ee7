/*
 * Binds the item_seat_map_ticket layout, a ConstraintLayout root holding price and ticket-info
 * LinearLayouts, a buy button and e-ticket tag as SuperTextViews, name, description, price symbol
 * and sale price TextViews and a seat colour view. bind looks up nine children one by one in a
 * fixed order and reports the first that is absent. The tenth field, wvBackground, is not looked
 * up at all: it is the root itself, so it and getRoot() return the same object.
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

public final class ItemSeatMapTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutTicketInfo;

  @NonNull
  public final SuperTextView tvBtnBuy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final SuperTextView tvETicketTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final View viewSeatColor;

  @NonNull
  public final ConstraintLayout wvBackground;

  /**
   * Parameters follow the field order, and several share the TextView type, so swapping two
   * arguments here would still compile yet bind the wrong views; only bind calls this constructor.
   */
  private ItemSeatMapTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutPrice, @NonNull LinearLayout layoutTicketInfo,
      @NonNull SuperTextView tvBtnBuy, @NonNull TextView tvDesc,
      @NonNull SuperTextView tvETicketTag, @NonNull TextView tvName,
      @NonNull TextView tvPriceSymbol, @NonNull TextView tvSalePrice,
      @NonNull View viewSeatColor, @NonNull ConstraintLayout wvBackground) {
    this.rootView = rootView;
    this.layoutPrice = layoutPrice;
    this.layoutTicketInfo = layoutTicketInfo;
    this.tvBtnBuy = tvBtnBuy;
    this.tvDesc = tvDesc;
    this.tvETicketTag = tvETicketTag;
    this.tvName = tvName;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvSalePrice = tvSalePrice;
    this.viewSeatColor = viewSeatColor;
    this.wvBackground = wvBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatMapTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatMapTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true the inflater would return the parent instead of
    // the inflated layout, and bind needs the layout root.
    View root = inflater.inflate(R.layout.item_seat_map_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatMapTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // For example, if tv_price_symbol is absent, the six earlier lookups pass, id is left at
    // R.id.tv_price_symbol, and the break skips tv_sale_price and view_seat_color entirely.
    missingId: {
      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_ticket_info;
      LinearLayout layoutTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketInfo == null) {
        break missingId;
      }

      id = R.id.tv_btn_buy;
      SuperTextView tvBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuy == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_e_ticket_tag;
      SuperTextView tvETicketTag = ViewBindings.findChildViewById(rootView, id);
      if (tvETicketTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.view_seat_color;
      View viewSeatColor = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatColor == null) {
        break missingId;
      }

      // The background is the root view itself rather than a child, so it is taken by casting
      // rootView instead of by a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the constructor runs.
      ConstraintLayout wvBackground = (ConstraintLayout) rootView;

      return new ItemSeatMapTicketBinding((ConstraintLayout) rootView, layoutPrice,
          layoutTicketInfo, tvBtnBuy, tvDesc, tvETicketTag, tvName, tvPriceSymbol, tvSalePrice,
          viewSeatColor, wvBackground);
    }
    // The message names whatever id holds at the break, which is always the lookup that just came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
