/*
 * Binds the discovery campaign item layout, whose root is a ConstraintLayout, to fields for a
 * background image and two TextViews. Both inflate overloads produce the tree from
 * R.layout.item_discovery_campaign and finish in bind, which can also bind a tree built elsewhere.
 * The root is stored twice: once as rootView for getRoot and once as the public field
 * clDiscoveryCampainMain, so both refer to the same object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemDiscoveryCampaignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDiscoveryCampainMain;

  @NonNull
  public final ImageView ivDiscoveryCampaignBackground;

  @NonNull
  public final TextView tvDiscoveryCampaignContent;

  @NonNull
  public final TextView tvDiscoveryCampaignTitle;

  private ItemDiscoveryCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDiscoveryCampainMain,
      @NonNull ImageView ivDiscoveryCampaignBackground,
      @NonNull TextView tvDiscoveryCampaignContent,
      @NonNull TextView tvDiscoveryCampaignTitle) {
    this.rootView = rootView;
    this.clDiscoveryCampainMain = clDiscoveryCampainMain;
    this.ivDiscoveryCampaignBackground = ivDiscoveryCampaignBackground;
    this.tvDiscoveryCampaignContent = tvDiscoveryCampaignContent;
    this.tvDiscoveryCampaignTitle = tvDiscoveryCampaignTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps bind working on the item's own root. When attachToParent is true,
    // the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_discovery_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryCampaignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for this field; the root itself is used. The cast runs before any child
      // lookup, so a root of another type throws ClassCastException before a missing child could
      // be reported.
      ConstraintLayout clDiscoveryCampainMain = (ConstraintLayout) rootView;

      // Each lookup stores its ID in id first. A null result breaks out of the block, and the code
      // after it turns that id into the exception message.
      id = R.id.iv_discovery_campaign_background;
      ImageView ivDiscoveryCampaignBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoveryCampaignBackground == null) {
        break missingId;
      }

      id = R.id.tv_discovery_campaign_content;
      TextView tvDiscoveryCampaignContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoveryCampaignContent == null) {
        break missingId;
      }

      id = R.id.tv_discovery_campaign_title;
      TextView tvDiscoveryCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoveryCampaignTitle == null) {
        break missingId;
      }

      return new ItemDiscoveryCampaignBinding((ConstraintLayout) rootView, clDiscoveryCampainMain,
          ivDiscoveryCampaignBackground, tvDiscoveryCampaignContent, tvDiscoveryCampaignTitle);
    }
    // getResourceName gives the full form, for example
    // "com.miridor.android:id/tv_discovery_campaign_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
