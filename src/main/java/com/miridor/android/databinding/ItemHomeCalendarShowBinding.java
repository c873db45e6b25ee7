/*
 * Holds typed references to the six required children of the item_home_calendar_show layout under
 * a FrameLayout root: one ImageView, a custom RatingBar and four TextViews. inflate creates the
 * view tree and hands the root to bind. bind looks up every child by id in a fixed order and
 * stores them all through the private constructor, so a binding only exists with all six fields
 * non-null.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.RatingBar;

public final class ItemHomeCalendarShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final RatingBar rbRank;

  @NonNull
  public final TextView tvNoRank;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvShowName;

  /**
   * Private, so instances come only from bind after each lookup has succeeded; the fields are
   * final and never reassigned.
   */
  private ItemHomeCalendarShowBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPoster,
      @NonNull RatingBar rbRank, @NonNull TextView tvNoRank, @NonNull TextView tvPrice,
      @NonNull TextView tvReplyCount, @NonNull TextView tvShowName) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.rbRank = rbRank;
    this.tvNoRank = tvNoRank;
    this.tvPrice = tvPrice;
    this.tvReplyCount = tvReplyCount;
    this.tvShowName = tvShowName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCalendarShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container;
    // callers that add it later must supply their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCalendarShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_calendar_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCalendarShowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order and the first absent id wins. If iv_poster is found but rb_rank
    // is not, id still holds R.id.rb_rank at the break, and the exception below names that
    // resource.
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.rb_rank;
      RatingBar rbRank = ViewBindings.findChildViewById(rootView, id);
      if (rbRank == null) {
        break missingId;
      }

      id = R.id.tv_no_rank;
      TextView tvNoRank = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRank == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_show_name;
      TextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      return new ItemHomeCalendarShowBinding((FrameLayout) rootView, ivPoster, rbRank, tvNoRank,
          tvPrice, tvReplyCount, tvShowName);
    }
    // getResourceName turns the int id into its full resource name for the message; the block is
    // only left this way after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
