/*
 * Holds typed references to the views of the item_feed_article layout: avatar, name and level
 * texts, two image views, a divider view and the article content section. bind looks up eight
 * children of the root by id in declaration order. It wraps the lay_feed_content child in
 * ItemFeedArticleContentBinding, so that section's inner views are bound in the same call. If any
 * child is absent, bind stops at it and throws, naming that id, so no partly filled binding is
 * returned. Both inflate overloads reach bind after building the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;

public final class ItemFeedArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so no subtype-specific methods are available on it without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final ImageView ivFeedHighQuality;

  @NonNull
  public final ImageView ivMore;

  /**
   * A nested binding, not a view; its root view is reached through layFeedContent.getRoot().
   */
  @NonNull
  public final ItemFeedArticleContentBinding layFeedContent;

  @NonNull
  public final LinearLayout layUserName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserLevel;

  private ItemFeedArticleBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull UserAvatarView ivAvatar, @NonNull ImageView ivFeedHighQuality,
      @NonNull ImageView ivMore, @NonNull ItemFeedArticleContentBinding layFeedContent,
      @NonNull LinearLayout layUserName, @NonNull TextView tvName, @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivAvatar = ivAvatar;
    this.ivFeedHighQuality = ivFeedHighQuality;
    this.ivMore = ivMore;
    this.layFeedContent = layFeedContent;
    this.layUserName = layUserName;
    this.tvName = tvName;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the item root. addView below attaches it when
    // requested and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_feed_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_feed_high_quality;
      ImageView ivFeedHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedHighQuality == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.lay_feed_content;
      View layFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (layFeedContent == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the content section lacks one of its
      // own required views, that binding's exception surfaces first, even when later ids in this
      // layout are also missing.
      ItemFeedArticleContentBinding binding_layFeedContent = ItemFeedArticleContentBinding.bind(layFeedContent);

      id = R.id.lay_user_name;
      LinearLayout layUserName = ViewBindings.findChildViewById(rootView, id);
      if (layUserName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      return new ItemFeedArticleBinding((RelativeLayout) rootView, bottomLine, ivAvatar,
          ivFeedHighQuality, ivMore, binding_layFeedContent, layUserName, tvName, tvUserLevel);
    }
    // id holds the last lookup attempted. For example, if iv_more is absent, the four ids after it
    // are never tried and the message names iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
