/*
 * Binds the view_show_detail_proxy_guide layout, rooted at a ShowDetailProxyBuyGuideView, and
 * exposes twelve children: two plain Views, three ImageViews and seven TextViews. inflate builds
 * the tree, and bind resolves every child by id in a fixed order before constructing the binding.
 * Each lookup must succeed, so any absent id makes bind throw. The message names only the first
 * missing id in that order.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailProxyBuyGuideView;

public final class ViewShowDetailProxyGuideBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which hands it out typed as
   * ShowDetailProxyBuyGuideView.
   */
  @NonNull
  private final ShowDetailProxyBuyGuideView rootView;

  /**
   * bottomSpace and topSpace are typed as plain View, so their lookups accept whatever widget the
   * layout places under those ids.
   */
  @NonNull
  public final View bottomSpace;

  /**
   * The image fields run from step 0 to step 2, while the text fields cover only steps 1 and 2, so
   * step 0 has an image but no TextView among these fields.
   */
  @NonNull
  public final ImageView ivGuideStep0;

  @NonNull
  public final ImageView ivGuideStep1;

  @NonNull
  public final ImageView ivGuideStep2;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvGuideStep1;

  @NonNull
  public final TextView tvGuideStep1Content;

  @NonNull
  public final TextView tvGuideStep2;

  @NonNull
  public final TextView tvGuideStep2Content;

  @NonNull
  public final TextView tvMerchantProxyBuy;

  @NonNull
  public final TextView tvProxyBuyGuideTitle;

  @NonNull
  public final TextView tvRealNameOrder;

  /**
   * The parameters follow the same order as the lookups in bind, which is alphabetical by id.
   */
  private ViewShowDetailProxyGuideBinding(@NonNull ShowDetailProxyBuyGuideView rootView,
      @NonNull View bottomSpace, @NonNull ImageView ivGuideStep0, @NonNull ImageView ivGuideStep1,
      @NonNull ImageView ivGuideStep2, @NonNull View topSpace, @NonNull TextView tvGuideStep1,
      @NonNull TextView tvGuideStep1Content, @NonNull TextView tvGuideStep2,
      @NonNull TextView tvGuideStep2Content, @NonNull TextView tvMerchantProxyBuy,
      @NonNull TextView tvProxyBuyGuideTitle, @NonNull TextView tvRealNameOrder) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.ivGuideStep0 = ivGuideStep0;
    this.ivGuideStep1 = ivGuideStep1;
    this.ivGuideStep2 = ivGuideStep2;
    this.topSpace = topSpace;
    this.tvGuideStep1 = tvGuideStep1;
    this.tvGuideStep1Content = tvGuideStep1Content;
    this.tvGuideStep2 = tvGuideStep2;
    this.tvGuideStep2Content = tvGuideStep2Content;
    this.tvMerchantProxyBuy = tvMerchantProxyBuy;
    this.tvProxyBuyGuideTitle = tvProxyBuyGuideTitle;
    this.tvRealNameOrder = tvRealNameOrder;
  }

  @Override
  @NonNull
  public ShowDetailProxyBuyGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailProxyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailProxyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params, and attachment is left to the
    // addView call. Because of that, attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.view_show_detail_proxy_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailProxyGuideBinding bind(@NonNull View rootView) {
    // Remembers the id currently being looked up so a missing view can be reported by name.
    int id;
    // Twelve lookups share this block. For instance, if ivGuideStep2 and tvRealNameOrder are both
    // missing, id is R.id.ivGuideStep2 at the first break, the later lookups never run, and only
    // ivGuideStep2 is reported.
    missingId: {
      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.ivGuideStep0;
      ImageView ivGuideStep0 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideStep0 == null) {
        break missingId;
      }

      id = R.id.ivGuideStep1;
      ImageView ivGuideStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideStep1 == null) {
        break missingId;
      }

      id = R.id.ivGuideStep2;
      ImageView ivGuideStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideStep2 == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvGuideStep1;
      TextView tvGuideStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideStep1 == null) {
        break missingId;
      }

      id = R.id.tvGuideStep1Content;
      TextView tvGuideStep1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideStep1Content == null) {
        break missingId;
      }

      id = R.id.tvGuideStep2;
      TextView tvGuideStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideStep2 == null) {
        break missingId;
      }

      id = R.id.tvGuideStep2Content;
      TextView tvGuideStep2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideStep2Content == null) {
        break missingId;
      }

      id = R.id.tvMerchantProxyBuy;
      TextView tvMerchantProxyBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantProxyBuy == null) {
        break missingId;
      }

      id = R.id.tvProxyBuyGuideTitle;
      TextView tvProxyBuyGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyGuideTitle == null) {
        break missingId;
      }

      id = R.id.tvRealNameOrder;
      TextView tvRealNameOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameOrder == null) {
        break missingId;
      }

      // The arguments are passed in constructor order; the cast requires the layout root to be a
      // ShowDetailProxyBuyGuideView.
      return new ViewShowDetailProxyGuideBinding((ShowDetailProxyBuyGuideView) rootView,
          bottomSpace, ivGuideStep0, ivGuideStep1, ivGuideStep2, topSpace, tvGuideStep1,
          tvGuideStep1Content, tvGuideStep2, tvGuideStep2Content, tvMerchantProxyBuy,
          tvProxyBuyGuideTitle, tvRealNameOrder);
    }
    // Reached only through a break, so id always holds the failed lookup's id here;
    // getResourceName expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
