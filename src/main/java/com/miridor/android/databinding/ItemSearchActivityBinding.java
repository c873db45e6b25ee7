/*
 * Binds the item_search_activity layout to typed view fields. Either inflate method builds the
 * tree from R.layout.item_search_activity, attaches it to a parent if asked, and passes the root
 * to bind. bind looks up twenty-five descendant views by id in a fixed order and hands them to the
 * private constructor. The object holds no other state: every field is final and set once. If any
 * required id is absent, bind throws at the first missing one, so a caller never receives a partly
 * filled binding.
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

public final class ItemSearchActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot. It is typed as
   * ConstraintLayout because bind casts the root it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is the descendant that bind found under its id. None can be null after
   * construction, because bind throws before constructing if any lookup returns null.
   */
  @NonNull
  public final SuperTextView btnProxyBuy;

  @NonNull
  public final SuperTextView btnProxyBuyXqhf;

  @NonNull
  public final ImageView iv7DayPriceGuarantee;

  @NonNull
  public final ImageView ivEasyTransferTag;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivSalePriceGuarantee;

  @NonNull
  public final LinearLayout layoutOrderDiscount;

  @NonNull
  public final LinearLayout layoutOrderDiscountPrice;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final ConstraintLayout layoutProxyBuy;

  @NonNull
  public final LinearLayout layoutSearchTags;

  /**
   * Holds a nested binding built over the view with id layout_tag, not the raw view itself.
   */
  @NonNull
  public final ItemActivityTagBinding layoutTag;

  @NonNull
  public final LinearLayout layoutTimeAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final SuperTextView tvDiscountText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderDiscountAmount;

  @NonNull
  public final TextView tvOrderDiscountPrice;

  @NonNull
  public final SuperTextView tvOrderDiscountRate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceFlag;

  @NonNull
  public final TextView tvPriceStart;

  @NonNull
  public final TextView tvShowStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor only stores references and does no checks of its own.
   */
  private ItemSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnProxyBuy, @NonNull SuperTextView btnProxyBuyXqhf,
      @NonNull ImageView iv7DayPriceGuarantee, @NonNull ImageView ivEasyTransferTag,
      @NonNull ImageView ivPoster, @NonNull ImageView ivSalePriceGuarantee,
      @NonNull LinearLayout layoutOrderDiscount, @NonNull LinearLayout layoutOrderDiscountPrice,
      @NonNull LinearLayout layoutPrice, @NonNull ConstraintLayout layoutProxyBuy,
      @NonNull LinearLayout layoutSearchTags, @NonNull ItemActivityTagBinding layoutTag,
      @NonNull LinearLayout layoutTimeAddress, @NonNull TextView tvAddress,
      @NonNull TextView tvDesc, @NonNull SuperTextView tvDiscountText, @NonNull TextView tvName,
      @NonNull TextView tvOrderDiscountAmount, @NonNull TextView tvOrderDiscountPrice,
      @NonNull SuperTextView tvOrderDiscountRate, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceFlag, @NonNull TextView tvPriceStart, @NonNull TextView tvShowStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnProxyBuy = btnProxyBuy;
    this.btnProxyBuyXqhf = btnProxyBuyXqhf;
    this.iv7DayPriceGuarantee = iv7DayPriceGuarantee;
    this.ivEasyTransferTag = ivEasyTransferTag;
    this.ivPoster = ivPoster;
    this.ivSalePriceGuarantee = ivSalePriceGuarantee;
    this.layoutOrderDiscount = layoutOrderDiscount;
    this.layoutOrderDiscountPrice = layoutOrderDiscountPrice;
    this.layoutPrice = layoutPrice;
    this.layoutProxyBuy = layoutProxyBuy;
    this.layoutSearchTags = layoutSearchTags;
    this.layoutTag = layoutTag;
    this.layoutTimeAddress = layoutTimeAddress;
    this.tvAddress = tvAddress;
    this.tvDesc = tvDesc;
    this.tvDiscountText = tvDiscountText;
    this.tvName = tvName;
    this.tvOrderDiscountAmount = tvOrderDiscountAmount;
    this.tvOrderDiscountPrice = tvOrderDiscountPrice;
    this.tvOrderDiscountRate = tvOrderDiscountRate;
    this.tvPrice = tvPrice;
    this.tvPriceFlag = tvPriceFlag;
    this.tvPriceStart = tvPriceStart;
    this.tvShowStatus = tvShowStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand lets parent still supply layout params while bind always
    // receives the layout's own root. With true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_search_activity, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the view is already in the parent even if bind then
      // throws for a missing id.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so when the block is left, id still names the view that
    // failed. Only the first missing view is reported even if several are absent. Example: if only
    // tv_name is missing, the sixteen earlier lookups succeed, id becomes R.id.tv_name, and
    // control jumps to the throw below.
    missingId: {
      id = R.id.btnProxyBuy;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The view's class is not checked, so a view of another type under this id fails with
      // ClassCastException at this assignment.
      SuperTextView btnProxyBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnProxyBuy == null) {
        break missingId;
      }

      id = R.id.btnProxyBuyXqhf;
      SuperTextView btnProxyBuyXqhf = ViewBindings.findChildViewById(rootView, id);
      if (btnProxyBuyXqhf == null) {
        break missingId;
      }

      id = R.id.iv_7_day_price_guarantee;
      ImageView iv7DayPriceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (iv7DayPriceGuarantee == null) {
        break missingId;
      }

      id = R.id.iv_easy_transfer_tag;
      ImageView ivEasyTransferTag = ViewBindings.findChildViewById(rootView, id);
      if (ivEasyTransferTag == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_sale_price_guarantee;
      ImageView ivSalePriceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (ivSalePriceGuarantee == null) {
        break missingId;
      }

      id = R.id.layout_order_discount;
      LinearLayout layoutOrderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDiscount == null) {
        break missingId;
      }

      id = R.id.layout_order_discount_price;
      LinearLayout layoutOrderDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDiscountPrice == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layoutProxyBuy;
      ConstraintLayout layoutProxyBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutProxyBuy == null) {
        break missingId;
      }

      id = R.id.layout_search_tags;
      LinearLayout layoutSearchTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTags == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      // Looked up as a plain View because it is the root of a nested layout. It is wrapped in
      // ItemActivityTagBinding only after the null check has passed.
      View layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }
      // The constructor stores this nested binding in layoutTag, not the view.
      ItemActivityTagBinding binding_layoutTag = ItemActivityTagBinding.bind(layoutTag);

      id = R.id.layout_time_address;
      LinearLayout layoutTimeAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_text;
      SuperTextView tvDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_discount_amount;
      TextView tvOrderDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_discount_price;
      TextView tvOrderDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_discount_rate;
      SuperTextView tvOrderDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscountRate == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_flag;
      TextView tvPriceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceFlag == null) {
        break missingId;
      }

      id = R.id.tv_price_start;
      TextView tvPriceStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceStart == null) {
        break missingId;
      }

      id = R.id.tv_show_status;
      TextView tvShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShowStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups found a view.
      return new ItemSearchActivityBinding((ConstraintLayout) rootView, btnProxyBuy,
          btnProxyBuyXqhf, iv7DayPriceGuarantee, ivEasyTransferTag, ivPoster, ivSalePriceGuarantee,
          layoutOrderDiscount, layoutOrderDiscountPrice, layoutPrice, layoutProxyBuy,
          layoutSearchTags, binding_layoutTag, layoutTimeAddress, tvAddress, tvDesc, tvDiscountText,
          tvName, tvOrderDiscountAmount, tvOrderDiscountPrice, tvOrderDiscountRate, tvPrice,
          tvPriceFlag, tvPriceStart, tvShowStatus, tvTime);
    }
    // getResourceName turns the numeric id into a name in package:type/entry form, such as
    // com.miridor.android:id/tv_time, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path: callers get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
