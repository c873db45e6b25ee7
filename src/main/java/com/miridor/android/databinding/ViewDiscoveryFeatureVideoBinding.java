/*
 * Binds the view_discovery_feature_video layout, a ConstraintLayout root, to typed fields for a
 * nested ConstraintLayout, one guideline view and two FeatureVideoItemView children. Both inflate
 * overloads delegate to bind, which finds the four children in order and builds the instance, or
 * throws naming the first one absent.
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
import com.miridor.feed.FeatureVideoItemView;

public final class ViewDiscoveryFeatureVideoBinding implements ViewBinding {
  /**
   * Distinct from discoveryBannerViewFeatureVideo; getRoot returns this outer layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout discoveryBannerViewFeatureVideo;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View featureVideoItemGuideline;

  @NonNull
  public final FeatureVideoItemView featureVideoItemView1;

  @NonNull
  public final FeatureVideoItemView featureVideoItemView2;

  private ViewDiscoveryFeatureVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout discoveryBannerViewFeatureVideo,
      @NonNull View featureVideoItemGuideline, @NonNull FeatureVideoItemView featureVideoItemView1,
      @NonNull FeatureVideoItemView featureVideoItemView2) {
    this.rootView = rootView;
    this.discoveryBannerViewFeatureVideo = discoveryBannerViewFeatureVideo;
    this.featureVideoItemGuideline = featureVideoItemGuideline;
    this.featureVideoItemView1 = featureVideoItemView1;
    this.featureVideoItemView2 = featureVideoItemView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoveryFeatureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoveryFeatureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_discovery_feature_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoveryFeatureVideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Order is banner, guideline, item 1, item 2; if item 1 and item 2 are both absent,
    // feature_video_item_view_1 is reported.
    missingId: {
      id = R.id.discovery_banner_view_feature_video;
      // Searched among the root's descendants, so this id names a nested container, not the root.
      ConstraintLayout discoveryBannerViewFeatureVideo = ViewBindings.findChildViewById(rootView, id);
      if (discoveryBannerViewFeatureVideo == null) {
        break missingId;
      }

      id = R.id.feature_video_item_guideline;
      View featureVideoItemGuideline = ViewBindings.findChildViewById(rootView, id);
      if (featureVideoItemGuideline == null) {
        break missingId;
      }

      id = R.id.feature_video_item_view_1;
      FeatureVideoItemView featureVideoItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (featureVideoItemView1 == null) {
        break missingId;
      }

      id = R.id.feature_video_item_view_2;
      FeatureVideoItemView featureVideoItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (featureVideoItemView2 == null) {
        break missingId;
      }

      // All four children must be found and the root must be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new ViewDiscoveryFeatureVideoBinding((ConstraintLayout) rootView,
          discoveryBannerViewFeatureVideo, featureVideoItemGuideline, featureVideoItemView1,
          featureVideoItemView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
