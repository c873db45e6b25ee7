/*
 * Binds the item_activity layout, whose root is a ConstraintLayout, to typed references for
 * twenty-five required children. inflate creates the tree and hands it to bind, which looks each
 * child up by id in a fixed order. The private constructor then stores them in final fields once
 * all have been found. A missing child stops the lookups and raises a NullPointerException naming
 * that resource, so a partly filled binding is never returned. The included tag layout is exposed
 * through ItemActivityTagBinding rather than as a raw view, and several children are SuperTextView
 * widgets from the coorchice library.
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

public final class ItemActivityBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout, so callers can use constraint
   * APIs on the root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its layout id is camelCase rather than snake_case, yet the field name comes out the same
   * either way. Renaming the id in the layout changes the R constant referenced in bind.
   */
  @NonNull
  public final SuperTextView btnProxyBuy;

  @NonNull
  public final SuperTextView btnProxyBuyXqhf;

  /**
   * The field name is derived from iv_7_day_price_guarantee by dropping underscores and
   * capitalizing each following part, giving iv7DayPriceGuarantee.
   */
  @NonNull
  public final ImageView iv7DayPriceGuarantee;

  @NonNull
  public final ImageView ivEasyTransferTag;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivSalePriceGuarantee;

  @NonNull
  public final LinearLayout layoutActivityTags;

  @NonNull
  public final LinearLayout layoutOrderDiscount;

  @NonNull
  public final LinearLayout layoutOrderDiscountPrice;

  @NonNull
  public final LinearLayout layoutPrice;

  /**
   * A ConstraintLayout nested inside the root, separate from the root ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutProxyBuy;

  /**
   * Holds the binding of the included tag layout rather than the view found under layout_tag.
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
   * Private, so only bind creates instances, after every argument has been found. The parameter
   * order must match the argument order in bind, since many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private ItemActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnProxyBuy, @NonNull SuperTextView btnProxyBuyXqhf,
      @NonNull ImageView iv7DayPriceGuarantee, @NonNull ImageView ivEasyTransferTag,
      @NonNull ImageView ivPoster, @NonNull ImageView ivSalePriceGuarantee,
      @NonNull LinearLayout layoutActivityTags, @NonNull LinearLayout layoutOrderDiscount,
      @NonNull LinearLayout layoutOrderDiscountPrice, @NonNull LinearLayout layoutPrice,
      @NonNull ConstraintLayout layoutProxyBuy, @NonNull ItemActivityTagBinding layoutTag,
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
    this.layoutActivityTags = layoutActivityTags;
    this.layoutOrderDiscount = layoutOrderDiscount;
    this.layoutOrderDiscountPrice = layoutOrderDiscountPrice;
    this.layoutPrice = layoutPrice;
    this.layoutProxyBuy = layoutProxyBuy;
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
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params built from parent while
    // returning the root itself. Attaching then happens separately below. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, so an id in the layout that does not match a constant
    // checked there surfaces as the missing-view exception at this point.
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnProxyBuy;
      // findChildViewById searches the root's descendants and yields null when none has the id.
      // SuperTextView is the declared type the result is assigned to.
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

      id = R.id.layout_activity_tags;
      LinearLayout layoutActivityTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityTags == null) {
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

      // A camelCase id like btnProxyBuy. The lookup is identical to the snake_case ones, and only
      // the R constant name differs.
      id = R.id.layoutProxyBuy;
      ConstraintLayout layoutProxyBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutProxyBuy == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      // Found as a plain View because the included layout is wrapped in its own binding on the
      // following step.
      View layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }
      // This bind runs before the remaining thirteen lookups. It is therefore invoked even when a
      // later child is missing, and its result is then thrown away with the rest.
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

      // The root cast happens only after all twenty-five lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view message.
      // The argument order must line up with the constructor's parameters, as many adjacent ones
      // share a type.
      return new ItemActivityBinding((ConstraintLayout) rootView, btnProxyBuy, btnProxyBuyXqhf,
          iv7DayPriceGuarantee, ivEasyTransferTag, ivPoster, ivSalePriceGuarantee,
          layoutActivityTags, layoutOrderDiscount, layoutOrderDiscountPrice, layoutPrice,
          layoutProxyBuy, binding_layoutTag, layoutTimeAddress, tvAddress, tvDesc, tvDiscountText,
          tvName, tvOrderDiscountAmount, tvOrderDiscountPrice, tvOrderDiscountRate, tvPrice,
          tvPriceFlag, tvPriceStart, tvShowStatus, tvTime);
    }
    // The resource name has the package:type/entry form, such as
    // "com.miridor.android:id/tv_price_flag". The message therefore shows the id as written in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException although nothing was dereferenced. For example, a tree
    // lacking tv_price_flag passes twenty-one checks and reaches this line with id still set to
    // that constant.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
