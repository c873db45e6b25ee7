/*
 * Binds the nine required child views of the item_team_feed_rv layout, under a ConstraintLayout
 * root, to public fields. Either inflate overload builds the tree from R.layout.item_team_feed_rv
 * and passes the root to bind. bind looks up each child by id in a fixed order and constructs the
 * binding only when all are found. The first absent child aborts binding with a
 * NullPointerException that names its id, so the private constructor never receives a null view.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTeamFeedRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final RelativeLayout layoutFeedContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  private ItemTeamFeedRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivPoster, @NonNull ImageView ivTag,
      @NonNull LinearLayout layoutDesc, @NonNull RelativeLayout layoutFeedContent,
      @NonNull TextView tvContentTitle, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPoster = ivPoster;
    this.ivTag = ivTag;
    this.layoutDesc = layoutDesc;
    this.layoutFeedContent = layoutFeedContent;
    this.tvContentTitle = tvContentTitle;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamFeedRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated with nothing to resolve its layout_ attributes against.
    // The result is never attached, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamFeedRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_team_feed_rv, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup takes its type from the assignment target. A view with the right id but an
   * incompatible class therefore fails with ClassCastException rather than with the missing-view
   * message.
   */
  @NonNull
  public static ItemTeamFeedRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layout_feed_content;
      RelativeLayout layoutFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // The checks run in this order, so if both tv_date and tv_name are absent, the message names
      // tv_date, the one checked first.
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

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ItemTeamFeedRvBinding((ConstraintLayout) rootView, ivAvatar, ivPoster, ivTag,
          layoutDesc, layoutFeedContent, tvContentTitle, tvDate, tvName, tvTag);
    }
    // id still holds the value set just before the failed lookup, which is why it is declared
    // outside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
