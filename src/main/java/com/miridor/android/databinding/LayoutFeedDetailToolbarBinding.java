/*
 * Binds the feed detail toolbar layout: a LinearLayout root with a like button, a like container
 * and three count labels for likes, replies and shares. Both inflate overloads end in bind, which
 * checks the five children in declaration order and builds the binding only when all are present.
 * A missing child ends in a NullPointerException carrying that child's resource name, so no partly
 * filled binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutFeedDetailToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final LinearLayout layLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvShareCount;

  private LayoutFeedDetailToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLike, @NonNull LinearLayout layLike, @NonNull TextView tvLikeCount,
      @NonNull TextView tvReplyCount, @NonNull TextView tvShareCount) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.layLike = layLike;
    this.tvLikeCount = tvLikeCount;
    this.tvReplyCount = tvReplyCount;
    this.tvShareCount = tvShareCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent; the root's layout attributes get no
    // params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false during inflation and done by addView below, so bind gets the
    // layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feed_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedDetailToolbarBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_like;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.lay_like;
      LinearLayout layLike = ViewBindings.findChildViewById(rootView, id);
      if (layLike == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutFeedDetailToolbarBinding((LinearLayout) rootView, btnLike, layLike,
          tvLikeCount, tvReplyCount, tvShareCount);
    }
    // Example: with btn_like and lay_like present but tv_like_count absent, the block breaks at
    // the third check and the message uses tv_like_count's name. tv_reply_count and tv_share_count
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
