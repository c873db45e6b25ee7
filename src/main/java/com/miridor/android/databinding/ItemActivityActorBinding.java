/*
 * Binds an inflated item_activity_actor layout to typed view references. inflate builds the view
 * tree and passes it to bind, which looks up each required child by id in a fixed order. The
 * private constructor stores the results in final fields, and it is reached only once every lookup
 * has succeeded. A caller holding a binding can therefore use each field without null checks. The
 * first child that cannot be found aborts the whole bind with a NullPointerException. The root
 * must be an ActorDetailShowItem, and the nested tag layout is exposed through its own
 * ItemActivityTagBinding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.DiscountView;
import com.miridor.lineup.ActorDetailShowItem;

public final class ItemActivityActorBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete type, so callers reach
   * ActorDetailShowItem methods without a cast.
   */
  @NonNull
  private final ActorDetailShowItem rootView;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivSafe;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Holds the binding of the included tag layout, not the raw view found under layout_tag, so its
   * children are reached through that binding.
   */
  @NonNull
  public final ItemActivityTagBinding layoutTag;

  @NonNull
  public final View lineDesc;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPinTuanDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShowStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final DiscountView wvDiscount;

  /**
   * Private, so instances come only from bind, which has already proven each argument non-null.
   * Arguments are assigned one to one with no checks of their own.
   */
  private ItemActivityActorBinding(@NonNull ActorDetailShowItem rootView,
      @NonNull View dividerVertical, @NonNull ImageView ivPoster, @NonNull ImageView ivSafe,
      @NonNull ImageView ivVideo, @NonNull ItemActivityTagBinding layoutTag,
      @NonNull View lineDesc, @NonNull LinearLayout llPrice, @NonNull TextView tvAddress,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPinTuanDesc, @NonNull TextView tvPrice, @NonNull TextView tvShowStatus,
      @NonNull TextView tvTime, @NonNull DiscountView wvDiscount) {
    this.rootView = rootView;
    this.dividerVertical = dividerVertical;
    this.ivPoster = ivPoster;
    this.ivSafe = ivSafe;
    this.ivVideo = ivVideo;
    this.layoutTag = layoutTag;
    this.lineDesc = lineDesc;
    this.llPrice = llPrice;
    this.tvAddress = tvAddress;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPinTuanDesc = tvPinTuanDesc;
    this.tvPrice = tvPrice;
    this.tvShowStatus = tvShowStatus;
    this.tvTime = tvTime;
    this.wvDiscount = wvDiscount;
  }

  @Override
  @NonNull
  public ActorDetailShowItem getRoot() {
    // Narrows the ViewBinding return type to the root's concrete class.
    return rootView;
  }

  @NonNull
  public static ItemActivityActorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater build layout params from
    // parent while still returning the inflated root, not parent. Attaching is then done by hand.
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_activity_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityActorBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.divider_vertical;
      // findChildViewById searches below the root rather than matching the root itself. It yields
      // null when no descendant has the id, which sends control to the break.
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_safe;
      ImageView ivSafe = ViewBindings.findChildViewById(rootView, id);
      if (ivSafe == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      // Looked up as a plain View because the included layout gets wrapped in its own binding on
      // the next step.
      View layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }
      // This runs before the remaining eleven lookups, so it is invoked even when a later child
      // turns out to be missing and its result is then discarded.
      ItemActivityTagBinding binding_layoutTag = ItemActivityTagBinding.bind(layoutTag);

      id = R.id.line_desc;
      View lineDesc = ViewBindings.findChildViewById(rootView, id);
      if (lineDesc == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_pin_tuan_desc;
      TextView tvPinTuanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTuanDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      id = R.id.wv_discount;
      DiscountView wvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (wvDiscount == null) {
        break missingId;
      }

      // The cast runs only after all sixteen children are found. A root of another type therefore
      // fails here with ClassCastException instead of the missing-view message. For example, a
      // tree lacking only wv_discount passes fifteen checks and breaks at the sixteenth, never
      // reaching this cast.
      return new ItemActivityActorBinding((ActorDetailShowItem) rootView, dividerVertical, ivPoster,
          ivSafe, ivVideo, binding_layoutTag, lineDesc, llPrice, tvAddress, tvDesc, tvName,
          tvOriginPrice, tvPinTuanDesc, tvPrice, tvShowStatus, tvTime, wvDiscount);
    }
    // Only the first id missing in lookup order is named. The name has the package:type/entry
    // form, such as "com.miridor.android:id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised although nothing was dereferenced. concat joins the fixed
    // prefix with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
