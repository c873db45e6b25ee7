/*
 * Binds the review footer: a FrameLayout root holding a like button, its container and three count
 * text views. bind resolves five of the six view fields by searching below the root. The sixth,
 * layoutFooter, is the root itself and is assigned without a lookup. As in the other bindings,
 * inflate always hands its result to bind, and a missing child stops construction with a
 * NullPointerException naming its ID.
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

public final class LayoutReviewFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final LinearLayout layLike;

  /**
   * Refers to the same FrameLayout as rootView, exposed publicly under the root's own ID.
   */
  @NonNull
  public final FrameLayout layoutFooter;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvShareCount;

  private LayoutReviewFooterBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnLike,
      @NonNull LinearLayout layLike, @NonNull FrameLayout layoutFooter,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReplyCount,
      @NonNull TextView tvShareCount) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.layLike = layLike;
    this.layoutFooter = layoutFooter;
    this.tvLikeCount = tvLikeCount;
    this.tvReplyCount = tvReplyCount;
    this.tvShareCount = tvShareCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, and addView below attaches only when attachToParent is
    // true. In that case the parent must not be null.
    View root = inflater.inflate(R.layout.layout_review_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id recording
    // which view was absent.
    missingId: {
      ImageView btnLike = ViewBindings.findChildViewById(rootView, R.id.btn_like);
      if (btnLike == null) {
        id = R.id.btn_like;
        break missingId;
      }

      LinearLayout layLike = ViewBindings.findChildViewById(rootView, R.id.lay_like);
      if (layLike == null) {
        id = R.id.lay_like;
        break missingId;
      }

      // No lookup is done here because findChildViewById only searches below the root and would
      // not find the root's own ID. The root is cast directly instead, and the cast throws
      // ClassCastException for a non-FrameLayout root.
      FrameLayout layoutFooter = (FrameLayout) rootView;

      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, R.id.tv_like_count);
      if (tvLikeCount == null) {
        id = R.id.tv_like_count;
        break missingId;
      }

      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, R.id.tv_reply_count);
      if (tvReplyCount == null) {
        id = R.id.tv_reply_count;
        break missingId;
      }

      TextView tvShareCount = ViewBindings.findChildViewById(rootView, R.id.tv_share_count);
      if (tvShareCount == null) {
        id = R.id.tv_share_count;
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as layoutFooter, so getRoot()
      // and layoutFooter return the same object.
      return new LayoutReviewFooterBinding((FrameLayout) rootView, btnLike, layLike, layoutFooter,
          tvLikeCount, tvReplyCount, tvShareCount);
    }
    // Only the first missing view in lookup order is reported. For example, if btn_like and
    // tv_share_count are both absent, btn_like is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
