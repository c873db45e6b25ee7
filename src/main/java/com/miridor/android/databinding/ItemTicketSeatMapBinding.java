/*
 * Binds the item_ticket_seat_map layout, a LinearLayout root with sixteen required descendants, to
 * public final fields. inflate produces the tree from R.layout.item_ticket_seat_map and hands its
 * root to bind. bind fetches each descendant by id in a fixed sequence and keeps the current id in
 * a local, so the first failure can be reported by resource name. The binding is built only after
 * all sixteen are found, and getRoot then returns the same root that was searched.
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
import com.miridor.lib.view.TriangleTopLeftView;

public final class ItemTicketSeatMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSpeedExpress;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivLightning;

  @NonNull
  public final ConstraintLayout layAreaContent;

  @NonNull
  public final LinearLayout llTicketSeatInLine;

  /**
   * Declared as ConstraintLayout, and bind looks it up as that type, so the layout must give
   * ll_ticket_seat_main a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout llTicketSeatMain;

  @NonNull
  public final LinearLayout llTvAreaPaddingEnd;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final SuperTextView tvLabel;

  @NonNull
  public final TextView tvLightningDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSaleTag;

  @NonNull
  public final TextView tvSellingAmount;

  /**
   * Held as a plain View, so any view class with the id view_background_purple satisfies bind. The
   * same holds for viewEmptyBlock.
   */
  @NonNull
  public final View viewBackgroundPurple;

  @NonNull
  public final View viewEmptyBlock;

  /**
   * Typed as TriangleTopLeftView, so the lookup for view_triangle throws ClassCastException if the
   * layout uses an incompatible class under that id.
   */
  @NonNull
  public final TriangleTopLeftView viewTriangle;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null. The
   * fields are final and are set once here.
   */
  private ItemTicketSeatMapBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSpeedExpress, @NonNull ImageView ivCheck,
      @NonNull ImageView ivLightning, @NonNull ConstraintLayout layAreaContent,
      @NonNull LinearLayout llTicketSeatInLine, @NonNull ConstraintLayout llTicketSeatMain,
      @NonNull LinearLayout llTvAreaPaddingEnd, @NonNull TextView tvArea,
      @NonNull SuperTextView tvLabel, @NonNull TextView tvLightningDesc, @NonNull TextView tvPrice,
      @NonNull TextView tvSaleTag, @NonNull TextView tvSellingAmount,
      @NonNull View viewBackgroundPurple, @NonNull View viewEmptyBlock,
      @NonNull TriangleTopLeftView viewTriangle) {
    this.rootView = rootView;
    this.clSpeedExpress = clSpeedExpress;
    this.ivCheck = ivCheck;
    this.ivLightning = ivLightning;
    this.layAreaContent = layAreaContent;
    this.llTicketSeatInLine = llTicketSeatInLine;
    this.llTicketSeatMain = llTicketSeatMain;
    this.llTvAreaPaddingEnd = llTvAreaPaddingEnd;
    this.tvArea = tvArea;
    this.tvLabel = tvLabel;
    this.tvLightningDesc = tvLightningDesc;
    this.tvPrice = tvPrice;
    this.tvSaleTag = tvSaleTag;
    this.tvSellingAmount = tvSellingAmount;
    this.viewBackgroundPurple = viewBackgroundPurple;
    this.viewEmptyBlock = viewEmptyBlock;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketSeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent to build layout params from,
    // and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketSeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to the
    // parent's type. It still returns the item root itself rather than parent.
    View root = inflater.inflate(R.layout.item_ticket_seat_map, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketSeatMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_speed_express;
      ConstraintLayout clSpeedExpress = ViewBindings.findChildViewById(rootView, id);
      if (clSpeedExpress == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_lightning;
      ImageView ivLightning = ViewBindings.findChildViewById(rootView, id);
      if (ivLightning == null) {
        break missingId;
      }

      id = R.id.lay_area_content;
      ConstraintLayout layAreaContent = ViewBindings.findChildViewById(rootView, id);
      if (layAreaContent == null) {
        break missingId;
      }

      id = R.id.ll_ticket_seat_in_line;
      LinearLayout llTicketSeatInLine = ViewBindings.findChildViewById(rootView, id);
      if (llTicketSeatInLine == null) {
        break missingId;
      }

      id = R.id.ll_ticket_seat_main;
      ConstraintLayout llTicketSeatMain = ViewBindings.findChildViewById(rootView, id);
      if (llTicketSeatMain == null) {
        break missingId;
      }

      id = R.id.ll_tv_area_padding_end;
      LinearLayout llTvAreaPaddingEnd = ViewBindings.findChildViewById(rootView, id);
      if (llTvAreaPaddingEnd == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_label;
      SuperTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_lightning_desc;
      TextView tvLightningDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLightningDesc == null) {
        break missingId;
      }

      // If tv_price and tv_sale_tag are both missing, id holds R.id.tv_price when the break
      // happens, so the message reports tv_price.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_tag;
      TextView tvSaleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTag == null) {
        break missingId;
      }

      id = R.id.tv_selling_amount;
      TextView tvSellingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingAmount == null) {
        break missingId;
      }

      id = R.id.view_background_purple;
      View viewBackgroundPurple = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundPurple == null) {
        break missingId;
      }

      id = R.id.view_empty_block;
      View viewEmptyBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyBlock == null) {
        break missingId;
      }

      id = R.id.view_triangle;
      TriangleTopLeftView viewTriangle = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangle == null) {
        break missingId;
      }

      // The root cast is done only after all sixteen lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view error.
      return new ItemTicketSeatMapBinding((LinearLayout) rootView, clSpeedExpress, ivCheck,
          ivLightning, layAreaContent, llTicketSeatInLine, llTicketSeatMain, llTvAreaPaddingEnd,
          tvArea, tvLabel, tvLightningDesc, tvPrice, tvSaleTag, tvSellingAmount,
          viewBackgroundPurple, viewEmptyBlock, viewTriangle);
    }
    // getResourceName turns the integer id into its full resource name in the form
    // package:type/entry, so for a missing price view the text ends in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see the absence as a NullPointerException whose message carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
