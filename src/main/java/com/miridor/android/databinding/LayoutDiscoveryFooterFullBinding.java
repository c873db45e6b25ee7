/*
 * Binds the layout_discovery_footer_full layout, rooted at a FrameLayout, to typed fields for a
 * like button, its container and four count text views. inflate inflates the layout and passes its
 * root to bind, which looks up the children by id in a fixed order and throws on the first one
 * absent. The root itself fills both the private rootView and the public layoutFooter field, so
 * those two always hold the same object.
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

public final class LayoutDiscoveryFooterFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final LinearLayout layLike;

  /**
   * Same object as rootView; it is set by casting the root, not by a child lookup.
   */
  @NonNull
  public final FrameLayout layoutFooter;

  @NonNull
  public final TextView tvClickNum;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvShareCount;

  /**
   * Private; every argument comes from bind after its null checks.
   */
  private LayoutDiscoveryFooterFullBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnLike, @NonNull LinearLayout layLike,
      @NonNull FrameLayout layoutFooter, @NonNull TextView tvClickNum,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReplyCount,
      @NonNull TextView tvShareCount) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.layLike = layLike;
    this.layoutFooter = layoutFooter;
    this.tvClickNum = tvClickNum;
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
  public static LayoutDiscoveryFooterFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveryFooterFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout root; the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_discovery_footer_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryFooterFullBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // On the first null lookup the break skips the constructor, with id holding the failed id.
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

      // No id is assigned and no lookup is done here, so this step cannot trigger the missing-view
      // exception; a root that is not a FrameLayout throws ClassCastException instead.
      FrameLayout layoutFooter = (FrameLayout) rootView;

      id = R.id.tv_click_num;
      TextView tvClickNum = ViewBindings.findChildViewById(rootView, id);
      if (tvClickNum == null) {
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

      return new LayoutDiscoveryFooterFullBinding((FrameLayout) rootView, btnLike, layLike,
          layoutFooter, tvClickNum, tvLikeCount, tvReplyCount, tvShareCount);
    }
    // Example: if tv_reply_count is missing, the earlier lookups succeed, id is
    // R.id.tv_reply_count, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
