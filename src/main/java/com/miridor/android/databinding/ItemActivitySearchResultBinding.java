/*
 * Binds the search-result row layout to typed view references. inflate builds the
 * item_activity_search_result tree and passes its root to bind. bind finds each of twenty-five
 * required children by ID and passes them to the private constructor. The layout_tag child is
 * wrapped in a nested ItemActivityTagBinding, so that layout's two tag views are reached through
 * layoutTag. Any missing child stops the build with an exception naming its resource ID, so a
 * returned instance holds a non-null reference in every field. The root must be an
 * ActivityHolderView, which getRoot returns.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.home.entrance.DiscountView;
import com.miridor.ui.viewholders.ActivityHolderView;

public final class ItemActivitySearchResultBinding implements ViewBinding {
  /**
   * Root of the row, typed as ActivityHolderView because bind casts the passed view to that type;
   * it is exposed only through getRoot.
   */
  @NonNull
  private final ActivityHolderView rootView;

  @NonNull
  public final SuperTextView btnProxyBuy;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView ivFastDeliver;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final AppCompatImageView ivProxyBuyIcon;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout layoutCampaigns;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final ConstraintLayout layoutProxyBuy;

  @NonNull
  public final LinearLayout layoutRank;

  /**
   * A nested binding rather than a plain view. It is built by ItemActivityTagBinding.bind on the
   * layout_tag child, so tvTagSeatMap and tvTagTicket are reached through it.
   */
  @NonNull
  public final ItemActivityTagBinding layoutTag;

  @NonNull
  public final View lineDesc;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final SuperTextView tvHotRank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPinTuanDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AppCompatTextView tvProxyBuyCount;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvShowStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final DiscountView wvDiscount;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * Arguments follow field order; many share the TextView type, so swapping two of them would
   * still compile but wire the wrong widgets.
   */
  private ItemActivitySearchResultBinding(@NonNull ActivityHolderView rootView,
      @NonNull SuperTextView btnProxyBuy, @NonNull View dividerVertical,
      @NonNull ImageView ivFastDeliver, @NonNull ImageView ivPoster,
      @NonNull AppCompatImageView ivProxyBuyIcon, @NonNull ImageView ivVideo,
      @NonNull LinearLayout layoutCampaigns, @NonNull LinearLayout layoutPrice,
      @NonNull ConstraintLayout layoutProxyBuy, @NonNull LinearLayout layoutRank,
      @NonNull ItemActivityTagBinding layoutTag, @NonNull View lineDesc, @NonNull TextView tvAddress,
      @NonNull TextView tvDesc, @NonNull SuperTextView tvHotRank, @NonNull TextView tvName,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPinTuanDesc, @NonNull TextView tvPrice,
      @NonNull AppCompatTextView tvProxyBuyCount, @NonNull TextView tvRank,
      @NonNull TextView tvRankTitle, @NonNull TextView tvShowStatus, @NonNull TextView tvTime,
      @NonNull DiscountView wvDiscount) {
    this.rootView = rootView;
    this.btnProxyBuy = btnProxyBuy;
    this.dividerVertical = dividerVertical;
    this.ivFastDeliver = ivFastDeliver;
    this.ivPoster = ivPoster;
    this.ivProxyBuyIcon = ivProxyBuyIcon;
    this.ivVideo = ivVideo;
    this.layoutCampaigns = layoutCampaigns;
    this.layoutPrice = layoutPrice;
    this.layoutProxyBuy = layoutProxyBuy;
    this.layoutRank = layoutRank;
    this.layoutTag = layoutTag;
    this.lineDesc = lineDesc;
    this.tvAddress = tvAddress;
    this.tvDesc = tvDesc;
    this.tvHotRank = tvHotRank;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPinTuanDesc = tvPinTuanDesc;
    this.tvPrice = tvPrice;
    this.tvProxyBuyCount = tvProxyBuyCount;
    this.tvRank = tvRank;
    this.tvRankTitle = tvRankTitle;
    this.tvShowStatus = tvShowStatus;
    this.tvTime = tvTime;
    this.wvDiscount = wvDiscount;
  }

  /**
   * Returns the same view that was passed to bind, narrowed from the plain View that ViewBinding
   * declares to ActivityHolderView.
   */
  @Override
  @NonNull
  public ActivityHolderView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ItemActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attachment is left false here and done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves every child on the new root; a layout lacking any required ID throws from this
    // call.
    return bind(root);
  }

  @NonNull
  public static ItemActivitySearchResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID it searched for.
    // This skips the constructor and falls through to the exception below.
    missingId: {
      id = R.id.btnProxyBuy;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when the ID is absent. Its result is cast to the declared type on assignment, so a child
      // with the right ID but another class throws ClassCastException here.
      SuperTextView btnProxyBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnProxyBuy == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      // Declared as a plain View because only its presence is checked; any view type carrying this
      // ID passes.
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.iv_fast_deliver;
      ImageView ivFastDeliver = ViewBindings.findChildViewById(rootView, id);
      if (ivFastDeliver == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ivProxyBuyIcon;
      AppCompatImageView ivProxyBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProxyBuyIcon == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.layout_campaigns;
      LinearLayout layoutCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (layoutCampaigns == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layoutProxyBuy;
      ConstraintLayout layoutProxyBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutProxyBuy == null) {
        break missingId;
      }

      id = R.id.layoutRank;
      LinearLayout layoutRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutRank == null) {
        break missingId;
      }

      // The included layout's root is found like any other child; a missing layout_tag is reported
      // here under layout_tag's own name.
      id = R.id.layout_tag;
      View layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }
      // The tag layout's own bind then checks its two tag views. A missing tv_tag_ticket throws
      // from that bind naming tv_tag_ticket, not layout_tag, and the remaining lookups below never
      // run.
      ItemActivityTagBinding binding_layoutTag = ItemActivityTagBinding.bind(layoutTag);

      id = R.id.line_desc;
      View lineDesc = ViewBindings.findChildViewById(rootView, id);
      if (lineDesc == null) {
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

      id = R.id.tv_hot_rank;
      SuperTextView tvHotRank = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRank == null) {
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

      id = R.id.tvProxyBuyCount;
      AppCompatTextView tvProxyBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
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

      // The cast throws ClassCastException if the root is not an ActivityHolderView, even when
      // every child was found.
      return new ItemActivitySearchResultBinding((ActivityHolderView) rootView, btnProxyBuy,
          dividerVertical, ivFastDeliver, ivPoster, ivProxyBuyIcon, ivVideo, layoutCampaigns,
          layoutPrice, layoutProxyBuy, layoutRank, binding_layoutTag, lineDesc, tvAddress, tvDesc,
          tvHotRank, tvName, tvOriginPrice, tvPinTuanDesc, tvPrice, tvProxyBuyCount, tvRank,
          tvRankTitle, tvShowStatus, tvTime, wvDiscount);
    }
    // Example: if iv_poster is absent, the first three lookups succeed and id is R.id.iv_poster at
    // the break. getResourceName turns that int into a package:id/iv_poster style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
