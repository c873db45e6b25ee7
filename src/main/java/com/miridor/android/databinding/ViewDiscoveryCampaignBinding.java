/*
 * Binds the view_discovery_campaign layout, a ConstraintLayout root, to typed fields for a nested
 * ConstraintLayout, four guideline views and three DiscoveryCampaignView children. Both inflate
 * overloads delegate to bind, which finds those eight children in a fixed order and builds the
 * instance, or throws naming the first missing one. The fields are final and set only by the
 * constructor.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.feed.DiscoveryCampaignView;

public final class ViewDiscoveryCampaignBinding implements ViewBinding {
  /**
   * The root is a separate view from discoveryBannerViewCampaign even though both are
   * ConstraintLayouts; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout discoveryBannerViewCampaign;

  /**
   * The four guideline fields are typed plain View, so only View methods are reachable through
   * them without a cast.
   */
  @NonNull
  public final View discoveryCampaignGuideline0;

  @NonNull
  public final View discoveryCampaignGuideline1;

  @NonNull
  public final View discoveryCampaignGuideline2;

  @NonNull
  public final View discoveryCampaignGuideline3;

  /**
   * The three campaign views are looked up separately, so each must carry its own distinct id in
   * the layout.
   */
  @NonNull
  public final DiscoveryCampaignView discoveryCampaignView1;

  @NonNull
  public final DiscoveryCampaignView discoveryCampaignView2;

  @NonNull
  public final DiscoveryCampaignView discoveryCampaignView3;

  private ViewDiscoveryCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout discoveryBannerViewCampaign,
      @NonNull View discoveryCampaignGuideline0, @NonNull View discoveryCampaignGuideline1,
      @NonNull View discoveryCampaignGuideline2, @NonNull View discoveryCampaignGuideline3,
      @NonNull DiscoveryCampaignView discoveryCampaignView1,
      @NonNull DiscoveryCampaignView discoveryCampaignView2,
      @NonNull DiscoveryCampaignView discoveryCampaignView3) {
    this.rootView = rootView;
    this.discoveryBannerViewCampaign = discoveryBannerViewCampaign;
    this.discoveryCampaignGuideline0 = discoveryCampaignGuideline0;
    this.discoveryCampaignGuideline1 = discoveryCampaignGuideline1;
    this.discoveryCampaignGuideline2 = discoveryCampaignGuideline2;
    this.discoveryCampaignGuideline3 = discoveryCampaignGuideline3;
    this.discoveryCampaignView1 = discoveryCampaignView1;
    this.discoveryCampaignView2 = discoveryCampaignView2;
    this.discoveryCampaignView3 = discoveryCampaignView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoveryCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller owns adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoveryCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the result is identical whether or not a parent is
    // given; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_discovery_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoveryCampaignBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run nested banner, guidelines 0 to 3, then campaign views 1 to 3; with guideline2
    // and view 3 both absent, guideline2 is reported since it is checked first.
    missingId: {
      id = R.id.discovery_banner_view_campaign;
      // Looked up among the root's descendants, so this id names a child container, not the root
      // itself.
      ConstraintLayout discoveryBannerViewCampaign = ViewBindings.findChildViewById(rootView, id);
      if (discoveryBannerViewCampaign == null) {
        break missingId;
      }

      id = R.id.discovery_campaign_guideline0;
      // Any view class matches here because the variable is declared as View.
      View discoveryCampaignGuideline0 = ViewBindings.findChildViewById(rootView, id);
      if (discoveryCampaignGuideline0 == null) {
        break missingId;
      }

      id = R.id.discovery_campaign_guideline1;
      View discoveryCampaignGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (discoveryCampaignGuideline1 == null) {
        break missingId;
      }

      id = R.id.discovery_campaign_guideline2;
      View discoveryCampaignGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (discoveryCampaignGuideline2 == null) {
        break missingId;
      }

      id = R.id.discovery_campaign_guideline3;
      View discoveryCampaignGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (discoveryCampaignGuideline3 == null) {
        break missingId;
      }

      id = R.id.discovery_campaign_view_1;
      DiscoveryCampaignView discoveryCampaignView1 = ViewBindings.findChildViewById(rootView, id);
      if (discoveryCampaignView1 == null) {
        break missingId;
      }

      id = R.id.discovery_campaign_view_2;
      DiscoveryCampaignView discoveryCampaignView2 = ViewBindings.findChildViewById(rootView, id);
      if (discoveryCampaignView2 == null) {
        break missingId;
      }

      id = R.id.discovery_campaign_view_3;
      DiscoveryCampaignView discoveryCampaignView3 = ViewBindings.findChildViewById(rootView, id);
      if (discoveryCampaignView3 == null) {
        break missingId;
      }

      // All eight lookups must succeed and the root must be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new ViewDiscoveryCampaignBinding((ConstraintLayout) rootView,
          discoveryBannerViewCampaign, discoveryCampaignGuideline0, discoveryCampaignGuideline1,
          discoveryCampaignGuideline2, discoveryCampaignGuideline3, discoveryCampaignView1,
          discoveryCampaignView2, discoveryCampaignView3);
    }
    // Resolves the id still held when the break happened into its package-qualified resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
