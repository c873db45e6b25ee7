/*
 * Binds the home_item_waterfall_feed layout: a ConstraintLayout root with a guideline, avatar,
 * poster, rank-title and video images, and rank-value, tag, title and user-name text views.
 * inflate produces the tree from the resource and passes it to bind, which checks the nine
 * children one at a time in field order. A binding is created only if all nine are found. The
 * first absent view stops the search, and its ID goes into the exception message.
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

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeItemWaterfallFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers get no type-specific methods for it.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivRankTitle;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvRankValue;

  @NonNull
  public final SuperTextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; bind is the only caller and passes the nine views in field order.
   */
  private HomeItemWaterfallFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideline, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivPoster,
      @NonNull ImageView ivRankTitle, @NonNull ImageView ivVideo, @NonNull TextView tvRankValue,
      @NonNull SuperTextView tvTag, @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.ivPoster = ivPoster;
    this.ivRankTitle = ivRankTitle;
    this.ivVideo = ivVideo;
    this.tvRankValue = tvRankValue;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemWaterfallFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemWaterfallFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value; attaching, when asked for,
    // happens separately.
    View root = inflater.inflate(R.layout.home_item_waterfall_feed, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemWaterfallFeedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the code after this block knows which ID failed.
    missingId: {
      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The lookup's generic result is cast to CircleImageView on assignment. A different view
      // class under iv_avatar therefore throws ClassCastException rather than breaking out of the
      // block.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_rank_title;
      ImageView ivRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivRankTitle == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_rank_value;
      TextView tvRankValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRankValue == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      SuperTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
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

      // The root cast needs a ConstraintLayout. The child views were matched by ID only, not by
      // their position in the tree.
      return new HomeItemWaterfallFeedBinding((ConstraintLayout) rootView, guideline, ivAvatar,
          ivPoster, ivRankTitle, ivVideo, tvRankValue, tvTag, tvTitle, tvUserName);
    }
    // `id` still holds the first failed lookup, for example com.miridor.android:id/tv_tag when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
