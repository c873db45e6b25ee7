/*
 * Keeps typed references to the view_share_feed layout, whose root is a ShareFeedView. It has
 * thirteen children, among them a CircleImageView avatar, a SquareImageView poster, a FrameLayout,
 * a LinearLayout, a library RatingBar, six TextViews and a ShareQCodeView. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks the children up one by one and calls
 * the private constructor only when all thirteen are present, so a binding never carries a null
 * child. A missing child raises NullPointerException naming its id; a child or root of the wrong
 * class raises ClassCastException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.RatingBar;
import com.miridor.lib.view.SquareImageView;
import com.miridor.share.ShareFeedView;
import com.miridor.share.ShareQCodeView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewShareFeedBinding implements ViewBinding {
  @NonNull
  private final ShareFeedView rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final SquareImageView ivPoster;

  @NonNull
  public final FrameLayout layoutFeedContent;

  @NonNull
  public final LinearLayout layoutRating;

  /**
   * The field type is com.miridor.lib.view.RatingBar, so code using this field works with that
   * class's API, not with that of android.widget.RatingBar.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ShareQCodeView viewQcode;

  private ViewShareFeedBinding(@NonNull ShareFeedView rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivBackground, @NonNull SquareImageView ivPoster,
      @NonNull FrameLayout layoutFeedContent, @NonNull LinearLayout layoutRating,
      @NonNull RatingBar ratingBar, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull ShareQCodeView viewQcode) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivPoster = ivPoster;
    this.layoutFeedContent = layoutFeedContent;
    this.layoutRating = layoutRating;
    this.ratingBar = ratingBar;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.viewQcode = viewQcode;
  }

  @Override
  @NonNull
  public ShareFeedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root detached; the caller adds getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies LayoutParams, so the inflater returns the layout root,
    // which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.view_share_feed, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // CircleImageView from de.hdodenhof.circleimageview casts the result, so iv_avatar must be
      // that class or this throws ClassCastException.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      // SquareImageView comes from com.miridor.lib.view. A view of another class under iv_poster
      // fails the cast with ClassCastException.
      SquareImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layout_feed_content;
      FrameLayout layoutFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedContent == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      // layout_rating must be a LinearLayout or a subclass; any other view class under that id
      // throws ClassCastException here.
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      // This RatingBar is com.miridor.lib.view.RatingBar. A platform android.widget.RatingBar
      // under rating_bar would fail the cast.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_qcode;
      // view_qcode is the last lookup, so it is reached only when all twelve earlier children
      // exist.
      ShareQCodeView viewQcode = ViewBindings.findChildViewById(rootView, id);
      if (viewQcode == null) {
        break missingId;
      }

      // The ShareFeedView cast of the root runs only after all thirteen children are found. A
      // wrong root class therefore shows up only when the layout is otherwise complete.
      return new ViewShareFeedBinding((ShareFeedView) rootView, ivAvatar, ivBackground, ivPoster,
          layoutFeedContent, layoutRating, ratingBar, tvContent, tvDate, tvName, tvRank, tvTitle,
          tvUserName, viewQcode);
    }
    // If every lookup succeeds up to tv_rank and tv_title is missing, tv_user_name and view_qcode
    // are never tried and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
