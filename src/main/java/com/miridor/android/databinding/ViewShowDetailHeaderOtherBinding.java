/*
 * Binds the view_show_detail_header_other layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up fourteen required children by ID, wraps two of them in
 * nested binding classes, and casts the root to ShowDetailHeaderOtherView. An instance is created
 * only when every lookup succeeds; otherwise bind throws, so callers never receive a partly filled
 * object. The constructor is private, so inflate and bind are the only ways to obtain one, and
 * every field is final and set once.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailHeaderOtherView;

public final class ViewShowDetailHeaderOtherBinding implements ViewBinding {
  /**
   * Kept private and typed as the custom root view class, so getRoot can return it without a cast
   * at the call site.
   */
  @NonNull
  private final ShowDetailHeaderOtherView rootView;

  @NonNull
  public final ImageView arrowCampaigns;

  @NonNull
  public final CardView btnTicketSource;

  @NonNull
  public final AppCompatImageView ivNavigation;

  @NonNull
  public final FrameLayout layoutCampaigns;

  /**
   * Holds the nested binding object, not the raw View, so callers reach that subtree's children
   * through its fields.
   */
  @NonNull
  public final ViewShowDetailServiceGuaranteeBinding layoutServiceGuarantee;

  @NonNull
  public final ConstraintLayout layoutVenue;

  @NonNull
  public final LinearLayout listCampaigns;

  @NonNull
  public final SuperTextView stvXqhf;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final AppCompatTextView tvPreSale;

  @NonNull
  public final AppCompatTextView tvShowStatus;

  @NonNull
  public final AppCompatTextView tvVenue;

  /**
   * Also a nested binding rather than a View, built in bind right after its root view is found.
   */
  @NonNull
  public final ViewShowDetailTourBinding wvShowDetailTour;

  private ViewShowDetailHeaderOtherBinding(@NonNull ShowDetailHeaderOtherView rootView,
      @NonNull ImageView arrowCampaigns, @NonNull CardView btnTicketSource,
      @NonNull AppCompatImageView ivNavigation, @NonNull FrameLayout layoutCampaigns,
      @NonNull ViewShowDetailServiceGuaranteeBinding layoutServiceGuarantee,
      @NonNull ConstraintLayout layoutVenue, @NonNull LinearLayout listCampaigns,
      @NonNull SuperTextView stvXqhf, @NonNull AppCompatTextView tvDuration,
      @NonNull TextView tvLocation, @NonNull AppCompatTextView tvPreSale,
      @NonNull AppCompatTextView tvShowStatus, @NonNull AppCompatTextView tvVenue,
      @NonNull ViewShowDetailTourBinding wvShowDetailTour) {
    // Only bind calls this, after every lookup has returned non-null, so every argument is present
    // and none is checked again here.
    this.rootView = rootView;
    this.arrowCampaigns = arrowCampaigns;
    this.btnTicketSource = btnTicketSource;
    this.ivNavigation = ivNavigation;
    this.layoutCampaigns = layoutCampaigns;
    this.layoutServiceGuarantee = layoutServiceGuarantee;
    this.layoutVenue = layoutVenue;
    this.listCampaigns = listCampaigns;
    this.stvXqhf = stvXqhf;
    this.tvDuration = tvDuration;
    this.tvLocation = tvLocation;
    this.tvPreSale = tvPreSale;
    this.tvShowStatus = tvShowStatus;
    this.tvVenue = tvVenue;
    this.wvShowDetailTour = wvShowDetailTour;
  }

  @Override
  @NonNull
  public ShowDetailHeaderOtherView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailHeaderOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailHeaderOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, while still passing
    // parent so the inflater can create LayoutParams for the root from it.
    View root = inflater.inflate(R.layout.view_show_detail_header_other, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailHeaderOtherBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.arrow_campaigns;
      // The checks run in this fixed order, and only the first absent ID is reported. If both
      // iv_navigation and tv_venue were absent, the message would name iv_navigation.
      ImageView arrowCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (arrowCampaigns == null) {
        break missingId;
      }

      id = R.id.btnTicketSource;
      CardView btnTicketSource = ViewBindings.findChildViewById(rootView, id);
      if (btnTicketSource == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      AppCompatImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.layout_campaigns;
      FrameLayout layoutCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (layoutCampaigns == null) {
        break missingId;
      }

      id = R.id.layoutServiceGuarantee;
      View layoutServiceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceGuarantee == null) {
        break missingId;
      }
      // The nested binding is created straight after its null check, so a missing
      // layoutServiceGuarantee stops bind before any of the later lookups run.
      ViewShowDetailServiceGuaranteeBinding binding_layoutServiceGuarantee = ViewShowDetailServiceGuaranteeBinding.bind(layoutServiceGuarantee);

      id = R.id.layout_venue;
      ConstraintLayout layoutVenue = ViewBindings.findChildViewById(rootView, id);
      if (layoutVenue == null) {
        break missingId;
      }

      id = R.id.list_campaigns;
      LinearLayout listCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (listCampaigns == null) {
        break missingId;
      }

      id = R.id.stvXqhf;
      SuperTextView stvXqhf = ViewBindings.findChildViewById(rootView, id);
      if (stvXqhf == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_preSale;
      AppCompatTextView tvPreSale = ViewBindings.findChildViewById(rootView, id);
      if (tvPreSale == null) {
        break missingId;
      }

      id = R.id.tvShowStatus;
      AppCompatTextView tvShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShowStatus == null) {
        break missingId;
      }

      id = R.id.tv_venue;
      AppCompatTextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      id = R.id.wv_show_detail_tour;
      View wvShowDetailTour = ViewBindings.findChildViewById(rootView, id);
      if (wvShowDetailTour == null) {
        break missingId;
      }
      ViewShowDetailTourBinding binding_wvShowDetailTour = ViewShowDetailTourBinding.bind(wvShowDetailTour);

      // The cast throws ClassCastException if the root is not a ShowDetailHeaderOtherView, for
      // example when bind is handed the root of a different layout.
      return new ViewShowDetailHeaderOtherBinding((ShowDetailHeaderOtherView) rootView,
          arrowCampaigns, btnTicketSource, ivNavigation, layoutCampaigns,
          binding_layoutServiceGuarantee, layoutVenue, listCampaigns, stvXqhf, tvDuration,
          tvLocation, tvPreSale, tvShowStatus, tvVenue, binding_wvShowDetailTour);
    }
    // Reached only through a break. getResourceName turns the int ID into a readable
    // package:type/entry name, so a missing tv_venue yields a message ending in id/tv_venue.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a mismatched layout must catch NullPointerException here, not a
    // resources exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
