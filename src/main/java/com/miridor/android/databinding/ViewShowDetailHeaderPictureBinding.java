/*
 * Binds the view_show_detail_header_picture layout to typed fields. inflate creates the view tree
 * and hands its root to bind, which resolves twenty-five required children by ID in a fixed order.
 * Two of those children are wrapped in nested binding classes, and the root is cast to
 * ShowDetailHeaderPictureView. A binding is constructed only after every lookup succeeds; the
 * first missing ID aborts bind with an exception that names it. The constructor is private and all
 * fields are final, so the object is fixed once bind returns.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailHeaderPictureView;
import com.miridor.home.entrance.DiscountView;
import com.miridor.lib.view.RatingBar;

public final class ViewShowDetailHeaderPictureBinding implements ViewBinding {
  @NonNull
  private final ShowDetailHeaderPictureView rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ConstraintLayout headerContent;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivBgMask;

  @NonNull
  public final ImageView ivCampaignIcon;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPosterIcon;

  @NonNull
  public final AppCompatImageView ivProxyBuyIcon;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final FrameLayout layoutPoster;

  @NonNull
  public final LinearLayout layoutPrice;

  /**
   * Stores the binding for the proxy-count subtree rather than the View itself, so its inner views
   * are reached through this object's fields.
   */
  @NonNull
  public final ViewShowDetailProxyCountsBinding layoutProxyBuyCount;

  @NonNull
  public final ConstraintLayout layoutProxyBuyPrice;

  /**
   * A nested binding like layoutProxyBuyCount, created inside bind as soon as its root view is
   * found.
   */
  @NonNull
  public final ViewShowDetailProxyTitleInfoBinding layoutProxyBuyTitleInfo;

  @NonNull
  public final LinearLayout layoutStar;

  @NonNull
  public final View roundedCornerBackground;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProxyBuyPriceTitle;

  @NonNull
  public final TextView tvProxyBuyPriceValue;

  @NonNull
  public final TextView tvProxyBuyTurnInfo;

  @NonNull
  public final TextView tvSoldOut;

  @NonNull
  public final TextView tvStar;

  /**
   * A project class, not a platform widget. The view found under wv_discount must be a
   * DiscountView or the assignment in bind fails.
   */
  @NonNull
  public final DiscountView wvDiscount;

  /**
   * This is the RatingBar imported from the project's own view package, not
   * android.widget.RatingBar, and the view with ID wv_star must be that class.
   */
  @NonNull
  public final RatingBar wvStar;

  private ViewShowDetailHeaderPictureBinding(@NonNull ShowDetailHeaderPictureView rootView,
      @NonNull View bottomSpace, @NonNull ConstraintLayout headerContent,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivBgMask,
      @NonNull ImageView ivCampaignIcon, @NonNull ImageView ivPoster,
      @NonNull ImageView ivPosterIcon, @NonNull AppCompatImageView ivProxyBuyIcon,
      @NonNull ImageView ivVideo, @NonNull FrameLayout layoutPoster,
      @NonNull LinearLayout layoutPrice,
      @NonNull ViewShowDetailProxyCountsBinding layoutProxyBuyCount,
      @NonNull ConstraintLayout layoutProxyBuyPrice,
      @NonNull ViewShowDetailProxyTitleInfoBinding layoutProxyBuyTitleInfo,
      @NonNull LinearLayout layoutStar, @NonNull View roundedCornerBackground,
      @NonNull TextView tvActivityName, @NonNull TextView tvPrice,
      @NonNull TextView tvProxyBuyPriceTitle, @NonNull TextView tvProxyBuyPriceValue,
      @NonNull TextView tvProxyBuyTurnInfo, @NonNull TextView tvSoldOut, @NonNull TextView tvStar,
      @NonNull DiscountView wvDiscount, @NonNull RatingBar wvStar) {
    // Runs only from bind, once all twenty-five lookups have returned non-null. The arguments
    // follow field declaration order, so adding a view means updating the parameter list, these
    // assignments and the call in bind together.
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.headerContent = headerContent;
    this.ivBg = ivBg;
    this.ivBgMask = ivBgMask;
    this.ivCampaignIcon = ivCampaignIcon;
    this.ivPoster = ivPoster;
    this.ivPosterIcon = ivPosterIcon;
    this.ivProxyBuyIcon = ivProxyBuyIcon;
    this.ivVideo = ivVideo;
    this.layoutPoster = layoutPoster;
    this.layoutPrice = layoutPrice;
    this.layoutProxyBuyCount = layoutProxyBuyCount;
    this.layoutProxyBuyPrice = layoutProxyBuyPrice;
    this.layoutProxyBuyTitleInfo = layoutProxyBuyTitleInfo;
    this.layoutStar = layoutStar;
    this.roundedCornerBackground = roundedCornerBackground;
    this.tvActivityName = tvActivityName;
    this.tvPrice = tvPrice;
    this.tvProxyBuyPriceTitle = tvProxyBuyPriceTitle;
    this.tvProxyBuyPriceValue = tvProxyBuyPriceValue;
    this.tvProxyBuyTurnInfo = tvProxyBuyTurnInfo;
    this.tvSoldOut = tvSoldOut;
    this.tvStar = tvStar;
    this.wvDiscount = wvDiscount;
    this.wvStar = wvStar;
  }

  @Override
  @NonNull
  public ShowDetailHeaderPictureView getRoot() {
    // Returns the same instance bind was given, already cast to ShowDetailHeaderPictureView.
    return rootView;
  }

  @NonNull
  public static ViewShowDetailHeaderPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree. Without a parent, the root's layout_ attributes have no container
    // to produce LayoutParams, so the caller must supply them when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailHeaderPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is still passed so the inflater can build
    // LayoutParams for the root, and the attachment itself happens just below.
    View root = inflater.inflate(R.layout.view_show_detail_header_picture, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups are the same whether or not the tree was attached, because bind only searches
    // beneath the root it receives.
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailHeaderPictureBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      // findChildViewById is generic, so the declared type of each local decides the cast. A view
      // with this ID but a different class throws ClassCastException, not the missing-view error.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.headerContent;
      ConstraintLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgMask;
      AppCompatImageView ivBgMask = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMask == null) {
        break missingId;
      }

      id = R.id.iv_campaign_icon;
      ImageView ivCampaignIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignIcon == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_poster_icon;
      ImageView ivPosterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterIcon == null) {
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

      id = R.id.layout_poster;
      FrameLayout layoutPoster = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoster == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layoutProxyBuyCount;
      View layoutProxyBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutProxyBuyCount == null) {
        break missingId;
      }
      // Built immediately after the null check, so a missing layoutProxyBuyCount stops bind before
      // layoutProxyBuyPrice and the later views are looked up.
      ViewShowDetailProxyCountsBinding binding_layoutProxyBuyCount = ViewShowDetailProxyCountsBinding.bind(layoutProxyBuyCount);

      id = R.id.layoutProxyBuyPrice;
      ConstraintLayout layoutProxyBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutProxyBuyPrice == null) {
        break missingId;
      }

      id = R.id.layoutProxyBuyTitleInfo;
      View layoutProxyBuyTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProxyBuyTitleInfo == null) {
        break missingId;
      }
      // Follows the same order as the other nested binding, so a failure inside this subtree
      // happens before layout_star is resolved.
      ViewShowDetailProxyTitleInfoBinding binding_layoutProxyBuyTitleInfo = ViewShowDetailProxyTitleInfoBinding.bind(layoutProxyBuyTitleInfo);

      id = R.id.layout_star;
      LinearLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.roundedCornerBackground;
      View roundedCornerBackground = ViewBindings.findChildViewById(rootView, id);
      if (roundedCornerBackground == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProxyBuyPriceTitle;
      TextView tvProxyBuyPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvProxyBuyPriceValue;
      TextView tvProxyBuyPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyPriceValue == null) {
        break missingId;
      }

      id = R.id.tvProxyBuyTurnInfo;
      TextView tvProxyBuyTurnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyTurnInfo == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.wv_discount;
      DiscountView wvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (wvDiscount == null) {
        break missingId;
      }

      id = R.id.wv_star;
      // Last lookup. Reaching the return below means all twenty-five IDs resolved.
      RatingBar wvStar = ViewBindings.findChildViewById(rootView, id);
      if (wvStar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root of another type, for example
      // the root of a different layout that happens to share these IDs.
      return new ViewShowDetailHeaderPictureBinding((ShowDetailHeaderPictureView) rootView,
          bottomSpace, headerContent, ivBg, ivBgMask, ivCampaignIcon, ivPoster, ivPosterIcon,
          ivProxyBuyIcon, ivVideo, layoutPoster, layoutPrice, binding_layoutProxyBuyCount,
          layoutProxyBuyPrice, binding_layoutProxyBuyTitleInfo, layoutStar, roundedCornerBackground,
          tvActivityName, tvPrice, tvProxyBuyPriceTitle, tvProxyBuyPriceValue, tvProxyBuyTurnInfo,
          tvSoldOut, tvStar, wvDiscount, wvStar);
    }
    // Reached only by break, with id holding the first ID that was not found. For example, if
    // tv_price were absent, the message would end with id/tv_price even if tv_star were also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code guarding against a layout mismatch has
    // to catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
