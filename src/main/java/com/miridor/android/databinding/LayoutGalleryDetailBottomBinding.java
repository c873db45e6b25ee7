/*
 * Binds the bottom bar of the gallery detail screen, whose root is a GalleryDetailBottomView. The
 * inflate overloads end in bind, which searches eight children in a fixed order and returns a
 * binding only when all exist. llMaskBottom is not searched for; it is the root itself, the same
 * object getRoot returns. A missing child stops the lookup at the first gap with a
 * NullPointerException naming it.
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
import com.miridor.business.activity.GalleryDetailBottomView;

public final class LayoutGalleryDetailBottomBinding implements ViewBinding {
  /**
   * Declared as the custom view type, so getRoot hands callers a GalleryDetailBottomView without a
   * cast.
   */
  @NonNull
  private final GalleryDetailBottomView rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutReply;

  /**
   * Alias of rootView, set from the root in bind.
   */
  @NonNull
  public final GalleryDetailBottomView llMaskBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReplyCount;

  private LayoutGalleryDetailBottomBinding(@NonNull GalleryDetailBottomView rootView,
      @NonNull ImageView btnMore, @NonNull ImageView btnSave, @NonNull ImageView ivLike,
      @NonNull LinearLayout layoutLike, @NonNull LinearLayout layoutReply,
      @NonNull GalleryDetailBottomView llMaskBottom, @NonNull TextView tvContent,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReplyCount) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnSave = btnSave;
    this.ivLike = ivLike;
    this.layoutLike = layoutLike;
    this.layoutReply = layoutReply;
    this.llMaskBottom = llMaskBottom;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvReplyCount = tvReplyCount;
  }

  @Override
  @NonNull
  public GalleryDetailBottomView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView, not by the inflater, so bind receives the layout root.
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.layout_gallery_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryDetailBottomBinding bind(@NonNull View rootView) {
    // Each lookup assigns this first, so after a break it holds the id whose view was missing.
    int id;
    // Labeled block: a break jumps past the constructor to the exception, and only a full set of
    // found views reaches the return.
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      // Taken from the root by cast, between the other lookups. It does not change id, so a later
      // failure still names the view just searched.
      GalleryDetailBottomView llMaskBottom = (GalleryDetailBottomView) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // All nine views are in hand here, and the constructor only stores them, so the binding
      // holds references into this one view tree.
      return new LayoutGalleryDetailBottomBinding((GalleryDetailBottomView) rootView, btnMore,
          btnSave, ivLike, layoutLike, layoutReply, llMaskBottom, tvContent, tvLikeCount,
          tvReplyCount);
    }
    // Example: if layout_reply is missing, btn_more, btn_save, iv_like and layout_like were
    // already found, id equals R.id.layout_reply, and tv_content and the count labels are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
