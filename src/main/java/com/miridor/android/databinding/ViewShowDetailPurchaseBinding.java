/*
 * Gives typed access to the children of the view_show_detail_purchase layout so callers avoid
 * repeated id lookups. Both inflate overloads end in bind, which looks up twenty child ids in a
 * fixed order, wraps the included layout_not_on_sale child in its own ViewNotOnSaleBinding, and
 * only then builds the object through the private constructor. The fields are final and set once,
 * so they keep pointing at the views found when bind ran even if the tree is changed later. A
 * missing child stops bind with a NullPointerException that names its resource id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailPurchaseView;

public final class ViewShowDetailPurchaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ShowDetailPurchaseView because bind
   * casts the layout's root to that class.
   */
  @NonNull
  private final ShowDetailPurchaseView rootView;

  @NonNull
  public final ConstraintLayout btnDirectBuySubmit;

  @NonNull
  public final LinearLayout btnMark;

  @NonNull
  public final ConstraintLayout btnPintuanBuySubmit;

  @NonNull
  public final SuperTextView btnProxyBuySubmit;

  @NonNull
  public final SuperTextView btnSeatMap;

  @NonNull
  public final SuperTextView btnSubmit;

  @NonNull
  public final AppCompatImageView ivCompensateTag;

  @NonNull
  public final AppCompatImageView ivCompensateTagForDirectBuy;

  @NonNull
  public final AppCompatImageView ivMark;

  @NonNull
  public final LinearLayout layKefu;

  @NonNull
  public final LinearLayout layoutDirectBuyPrice;

  /**
   * Holds the nested binding built over the layout_not_on_sale child rather than the child view,
   * so the included layout's own views are reached through this object.
   */
  @NonNull
  public final ViewNotOnSaleBinding layoutNotOnSale;

  @NonNull
  public final LinearLayout layoutPintuanBuyPrice;

  @NonNull
  public final LinearLayout layoutPurchase;

  @NonNull
  public final FrameLayout layoutSubmit;

  @NonNull
  public final AppCompatImageView shadow;

  @NonNull
  public final TextView tvDirectBuyDesc;

  @NonNull
  public final TextView tvDirectBuyPrice;

  @NonNull
  public final TextView tvPintuanBuyDesc;

  @NonNull
  public final TextView tvPintuanBuyPrice;

  /**
   * Only stores references; bind is its one caller and passes the views in field order, so adding
   * or removing a view means changing the field, this parameter list and the call in bind
   * together.
   */
  private ViewShowDetailPurchaseBinding(@NonNull ShowDetailPurchaseView rootView,
      @NonNull ConstraintLayout btnDirectBuySubmit, @NonNull LinearLayout btnMark,
      @NonNull ConstraintLayout btnPintuanBuySubmit, @NonNull SuperTextView btnProxyBuySubmit,
      @NonNull SuperTextView btnSeatMap, @NonNull SuperTextView btnSubmit,
      @NonNull AppCompatImageView ivCompensateTag,
      @NonNull AppCompatImageView ivCompensateTagForDirectBuy,
      @NonNull AppCompatImageView ivMark, @NonNull LinearLayout layKefu,
      @NonNull LinearLayout layoutDirectBuyPrice, @NonNull ViewNotOnSaleBinding layoutNotOnSale,
      @NonNull LinearLayout layoutPintuanBuyPrice, @NonNull LinearLayout layoutPurchase,
      @NonNull FrameLayout layoutSubmit, @NonNull AppCompatImageView shadow,
      @NonNull TextView tvDirectBuyDesc, @NonNull TextView tvDirectBuyPrice,
      @NonNull TextView tvPintuanBuyDesc, @NonNull TextView tvPintuanBuyPrice) {
    this.rootView = rootView;
    this.btnDirectBuySubmit = btnDirectBuySubmit;
    this.btnMark = btnMark;
    this.btnPintuanBuySubmit = btnPintuanBuySubmit;
    this.btnProxyBuySubmit = btnProxyBuySubmit;
    this.btnSeatMap = btnSeatMap;
    this.btnSubmit = btnSubmit;
    this.ivCompensateTag = ivCompensateTag;
    this.ivCompensateTagForDirectBuy = ivCompensateTagForDirectBuy;
    this.ivMark = ivMark;
    this.layKefu = layKefu;
    this.layoutDirectBuyPrice = layoutDirectBuyPrice;
    this.layoutNotOnSale = layoutNotOnSale;
    this.layoutPintuanBuyPrice = layoutPintuanBuyPrice;
    this.layoutPurchase = layoutPurchase;
    this.layoutSubmit = layoutSubmit;
    this.shadow = shadow;
    this.tvDirectBuyDesc = tvDirectBuyDesc;
    this.tvDirectBuyPrice = tvDirectBuyPrice;
    this.tvPintuanBuyDesc = tvPintuanBuyDesc;
    this.tvPintuanBuyPrice = tvPintuanBuyPrice;
  }

  /**
   * Returns the root under its own class rather than plain View, so callers can use
   * ShowDetailPurchaseView methods without a cast.
   */
  @Override
  @NonNull
  public ShowDetailPurchaseView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a parent and is not attached
    // anywhere; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs, while a non-null parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.view_show_detail_purchase, parent, false);
    // Attaching is done by hand instead, so attachToParent true requires a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view was added, so if a child is missing the exception is thrown while
    // the root already sits in the parent.
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailPurchaseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // holding that view's id. The order decides which id is reported: if btnMark and btn_seat_map
    // were both absent, the search stops at btnMark and btn_seat_map is never looked up.
    missingId: {
      id = R.id.btn_direct_buy_submit;
      ConstraintLayout btnDirectBuySubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnDirectBuySubmit == null) {
        break missingId;
      }

      id = R.id.btnMark;
      LinearLayout btnMark = ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.btn_pintuan_buy_submit;
      ConstraintLayout btnPintuanBuySubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnPintuanBuySubmit == null) {
        break missingId;
      }

      id = R.id.btnProxyBuySubmit;
      SuperTextView btnProxyBuySubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnProxyBuySubmit == null) {
        break missingId;
      }

      id = R.id.btn_seat_map;
      SuperTextView btnSeatMap = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatMap == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      SuperTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_compensate_tag;
      AppCompatImageView ivCompensateTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCompensateTag == null) {
        break missingId;
      }

      id = R.id.iv_compensate_tag_for_direct_buy;
      AppCompatImageView ivCompensateTagForDirectBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivCompensateTagForDirectBuy == null) {
        break missingId;
      }

      id = R.id.ivMark;
      AppCompatImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.lay_kefu;
      LinearLayout layKefu = ViewBindings.findChildViewById(rootView, id);
      if (layKefu == null) {
        break missingId;
      }

      id = R.id.layout_direct_buy_price;
      LinearLayout layoutDirectBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirectBuyPrice == null) {
        break missingId;
      }

      id = R.id.layout_not_on_sale;
      // Looked up as a plain View because it is an included layout whose own children are bound by
      // a second binding.
      View layoutNotOnSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotOnSale == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws ends this bind
      // before layout_pintuan_buy_price and the later ids are checked.
      ViewNotOnSaleBinding binding_layoutNotOnSale = ViewNotOnSaleBinding.bind(layoutNotOnSale);

      id = R.id.layout_pintuan_buy_price;
      LinearLayout layoutPintuanBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPintuanBuyPrice == null) {
        break missingId;
      }

      id = R.id.layoutPurchase;
      LinearLayout layoutPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchase == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      FrameLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_direct_buy_desc;
      TextView tvDirectBuyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectBuyDesc == null) {
        break missingId;
      }

      id = R.id.tv_direct_buy_price;
      TextView tvDirectBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_pintuan_buy_desc;
      TextView tvPintuanBuyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPintuanBuyDesc == null) {
        break missingId;
      }

      id = R.id.tv_pintuan_buy_price;
      TextView tvPintuanBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPintuanBuyPrice == null) {
        break missingId;
      }

      // The root is cast only after all twenty children were found; a root that is not a
      // ShowDetailPurchaseView throws ClassCastException here rather than the missing-view error.
      return new ViewShowDetailPurchaseBinding((ShowDetailPurchaseView) rootView, btnDirectBuySubmit,
          btnMark, btnPintuanBuySubmit, btnProxyBuySubmit, btnSeatMap, btnSubmit,
          ivCompensateTag, ivCompensateTagForDirectBuy, ivMark, layKefu, layoutDirectBuyPrice,
          binding_layoutNotOnSale, layoutPintuanBuyPrice, layoutPurchase, layoutSubmit, shadow,
          tvDirectBuyDesc, tvDirectBuyPrice, tvPintuanBuyDesc, tvPintuanBuyPrice);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name, for example com.miridor.android:id/btnMark.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException carrying that name, so callers that want to
    // survive a mismatched layout must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
