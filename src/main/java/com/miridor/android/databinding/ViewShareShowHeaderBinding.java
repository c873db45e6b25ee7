/*
 * Holds typed references to the nineteen child views of the view_share_show_header layout, whose
 * root is a ShareShowHeaderView. Callers either use one of the inflate overloads, which pass the
 * new root to bind, or pass an already inflated root straight to bind. bind looks up every id in a
 * fixed order and builds the binding only when all of them are found. The first id it cannot find
 * ends the lookup with a NullPointerException that names that id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.RatingBar;
import com.miridor.share.ShareShowHeaderView;

/**
 * Immutable after construction: every field is final and is set once from the views that bind
 * found.
 */
public final class ViewShareShowHeaderBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, which returns it typed as
   * ShareShowHeaderView rather than as a plain View.
   */
  @NonNull
  private final ShareShowHeaderView rootView;

  @NonNull
  public final TextView btnSchedule;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed as TextView, so the view with id iv_eticket in the layout must be a TextView or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView ivEticket;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivSeen;

  @NonNull
  public final ImageView ivWannaSee;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutSeen;

  @NonNull
  public final RelativeLayout layoutStatus;

  @NonNull
  public final FrameLayout layoutVenue;

  @NonNull
  public final LinearLayout layoutWannaSee;

  /**
   * This RatingBar is com.miridor.lib.view.RatingBar, not android.widget.RatingBar, so the layout
   * must use that class for this id.
   */
  @NonNull
  public final RatingBar rbRank;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPostage;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSoldout;

  @NonNull
  public final TextView tvVenue;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ViewShareShowHeaderBinding(@NonNull ShareShowHeaderView rootView,
      @NonNull TextView btnSchedule, @NonNull ImageView ivBg, @NonNull TextView ivEticket,
      @NonNull ImageView ivPoster, @NonNull ImageView ivSeen, @NonNull ImageView ivWannaSee,
      @NonNull FrameLayout layoutHeader, @NonNull LinearLayout layoutPrice,
      @NonNull LinearLayout layoutSeen, @NonNull RelativeLayout layoutStatus,
      @NonNull FrameLayout layoutVenue, @NonNull LinearLayout layoutWannaSee,
      @NonNull RatingBar rbRank, @NonNull TextView tvActivityName, @NonNull TextView tvDuration,
      @NonNull TextView tvPostage, @NonNull TextView tvPrice, @NonNull TextView tvSoldout,
      @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.btnSchedule = btnSchedule;
    this.ivBg = ivBg;
    this.ivEticket = ivEticket;
    this.ivPoster = ivPoster;
    this.ivSeen = ivSeen;
    this.ivWannaSee = ivWannaSee;
    this.layoutHeader = layoutHeader;
    this.layoutPrice = layoutPrice;
    this.layoutSeen = layoutSeen;
    this.layoutStatus = layoutStatus;
    this.layoutVenue = layoutVenue;
    this.layoutWannaSee = layoutWannaSee;
    this.rbRank = rbRank;
    this.tvActivityName = tvActivityName;
    this.tvDuration = tvDuration;
    this.tvPostage = tvPostage;
    this.tvPrice = tvPrice;
    this.tvSoldout = tvSoldout;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public ShareShowHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareShowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareShowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that fit it, while attaching
    // stays false so the returned view is the layout root rather than the parent; attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.view_share_show_header, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareShowHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path; reaching the return
    // inside means every view was found.
    missingId: {
      // Lookups run in a fixed order, so when several ids are missing only the first in this order
      // is reported; if both tv_price and tv_venue are absent, the message names tv_price.
      id = R.id.btn_schedule;
      // findChildViewById is generic, so a view of the wrong class under this id throws a
      // ClassCastException at this assignment instead of taking the missing-id path.
      TextView btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_eticket;
      TextView ivEticket = ViewBindings.findChildViewById(rootView, id);
      if (ivEticket == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_seen;
      ImageView ivSeen = ViewBindings.findChildViewById(rootView, id);
      if (ivSeen == null) {
        break missingId;
      }

      id = R.id.iv_wanna_see;
      ImageView ivWannaSee = ViewBindings.findChildViewById(rootView, id);
      if (ivWannaSee == null) {
        break missingId;
      }

      id = R.id.layout_header;
      FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_seen;
      LinearLayout layoutSeen = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeen == null) {
        break missingId;
      }

      id = R.id.layout_status;
      RelativeLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_venue;
      FrameLayout layoutVenue = ViewBindings.findChildViewById(rootView, id);
      if (layoutVenue == null) {
        break missingId;
      }

      id = R.id.layout_wanna_see;
      LinearLayout layoutWannaSee = ViewBindings.findChildViewById(rootView, id);
      if (layoutWannaSee == null) {
        break missingId;
      }

      id = R.id.rb_rank;
      RatingBar rbRank = ViewBindings.findChildViewById(rootView, id);
      if (rbRank == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_postage;
      TextView tvPostage = ViewBindings.findChildViewById(rootView, id);
      if (tvPostage == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_soldout;
      TextView tvSoldout = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldout == null) {
        break missingId;
      }

      id = R.id.tv_venue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ShareShowHeaderView, and it runs only after
      // all nineteen children have been found.
      return new ViewShareShowHeaderBinding((ShareShowHeaderView) rootView, btnSchedule, ivBg,
          ivEticket, ivPoster, ivSeen, ivWannaSee, layoutHeader, layoutPrice, layoutSeen,
          layoutStatus, layoutVenue, layoutWannaSee, rbRank, tvActivityName, tvDuration, tvPostage,
          tvPrice, tvSoldout, tvVenue);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
