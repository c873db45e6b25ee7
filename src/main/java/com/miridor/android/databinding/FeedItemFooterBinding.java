/*
 * Binds feed_item_footer, a LinearLayout root that holds a like icon, a like container and three
 * count TextViews for likes, replies and shares. Inflating and binding an existing view both go
 * through bind. bind resolves all five IDs in declaration order before it constructs anything, so
 * a partly bound footer is never returned. The first absent ID ends the search and is reported by
 * its resource name.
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

public final class FeedItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLike;

  /**
   * A nested LinearLayout found by its own ID among the root's descendants; because the search
   * covers only the root's children and their subtrees, it is never the root object itself.
   */
  @NonNull
  public final LinearLayout layLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvShareCount;

  private FeedItemFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnLike,
      @NonNull LinearLayout layLike, @NonNull TextView tvLikeCount,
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
  public static FeedItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; adding to it is a separate, optional
    // step controlled by attachToParent.
    View root = inflater.inflate(R.layout.feed_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemFooterBinding bind(@NonNull View rootView) {
    int id;
    // Jumping out of this labeled block is the single failure path, so every lookup below shares
    // one exception site.
    missingId: {
      View view = rootView;

      id = R.id.btn_like;
      ImageView btnLike = ViewBindings.findChildViewById(view, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.lay_like;
      LinearLayout layLike = ViewBindings.findChildViewById(view, id);
      if (layLike == null) {
        break missingId;
      }

      // The three count views follow the same rule: each must be a TextView under its own ID, and
      // a missing one stops the search before the later ones are tried.
      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(view, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(view, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(view, id);
      if (tvShareCount == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root cast to LinearLayout
      // is the last step that can fail.
      return new FeedItemFooterBinding((LinearLayout) rootView, btnLike, layLike, tvLikeCount,
          tvReplyCount, tvShareCount);
    }
    // id still holds the ID of the failed lookup, for example R.id.tv_reply_count if like views
    // were found but the reply count was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
