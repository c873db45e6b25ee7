/*
 * Binds the item_activity_plain layout: inflate or bind produce an object whose final fields hold
 * the root ConstraintLayout and eight views found by id, and bind throws an exception naming the
 * first id it cannot find. No nested binding is involved here, so every field is a plain view, and
 * the object never changes once built.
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

import com.miridor.android.R;

public final class ItemActivityPlainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityInfo;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout layoutCampaigns;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShowStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after all eight
   * lookups returned non-null views.
   */
  private ItemActivityPlainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityInfo, @NonNull ImageView ivPoster,
      @NonNull LinearLayout layoutCampaigns, @NonNull TextView tvAddress, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvShowStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.activityInfo = activityInfo;
    this.ivPoster = ivPoster;
    this.layoutCampaigns = layoutCampaigns;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvShowStatus = tvShowStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityPlainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The layout is inflated without attaching
   * so that root stays the new view, then added to parent by hand before bind runs, which means a
   * failed bind leaves the view already attached.
   */
  @NonNull
  public static ItemActivityPlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_plain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up activity_info, iv_poster, layout_campaigns, tv_address, tv_name, tv_price,
   * tv_show_status and tv_time in that order; if both iv_poster and tv_time are absent, only
   * iv_poster is reported.
   */
  @NonNull
  public static ItemActivityPlainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_info;
      LinearLayout activityInfo = ViewBindings.findChildViewById(rootView, id);
      if (activityInfo == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layout_campaigns;
      LinearLayout layoutCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (layoutCampaigns == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // rootView is cast to ConstraintLayout only after all lookups pass, so a root of another
      // type fails here with ClassCastException rather than the missing-view error.
      return new ItemActivityPlainBinding((ConstraintLayout) rootView, activityInfo, ivPoster,
          layoutCampaigns, tvAddress, tvName, tvPrice, tvShowStatus, tvTime);
    }
    // The failing id is turned into its package:type/entry resource name, for example one ending
    // in id/tv_time, before it is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
