/*
 * Binds the ad article layout: a RelativeLayout root with an article image, a UserAvatarView,
 * three TextViews and an included footer. bind resolves the six children by ID in order. The
 * footer child is handed to LayoutDiscoveryFooterFullBinding.bind and kept as that nested binding,
 * so its views are reached through layoutFooter. The first missing view throws a
 * NullPointerException naming its resource, so a returned instance holds every reference.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;

public final class ItemAdArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final UserAvatarView ivAvatar;

  /**
   * Nested binding for the layout_footer child, created by LayoutDiscoveryFooterFullBinding.bind
   * while this class's bind runs.
   */
  @NonNull
  public final LayoutDiscoveryFooterFullBinding layoutFooter;

  @NonNull
  public final TextView tvArticleDesc;

  @NonNull
  public final TextView tvArticleName;

  @NonNull
  public final TextView tvUserName;

  private ItemAdArticleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArticle,
      @NonNull UserAvatarView ivAvatar, @NonNull LayoutDiscoveryFooterFullBinding layoutFooter,
      @NonNull TextView tvArticleDesc, @NonNull TextView tvArticleName,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivArticle = ivArticle;
    this.ivAvatar = ivAvatar;
    this.layoutFooter = layoutFooter;
    this.tvArticleDesc = tvArticleDesc;
    this.tvArticleName = tvArticleName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; attachment happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ad_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdArticleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_article;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Assigned straight to UserAvatarView, so a child with this ID but another class throws
      // ClassCastException here rather than returning null.
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      // The footer must exist as a child before its own binding is built, so an absent
      // layout_footer is reported here under layout_footer's name.
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method before
      // tv_article_desc and the later lookups run.
      LayoutDiscoveryFooterFullBinding binding_layoutFooter = LayoutDiscoveryFooterFullBinding.bind(layoutFooter);

      id = R.id.tv_article_desc;
      TextView tvArticleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleDesc == null) {
        break missingId;
      }

      id = R.id.tv_article_name;
      TextView tvArticleName = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemAdArticleBinding((RelativeLayout) rootView, ivArticle, ivAvatar,
          binding_layoutFooter, tvArticleDesc, tvArticleName, tvUserName);
    }
    // Example: with tv_article_name absent, id holds R.id.tv_article_name at the break, and
    // tv_user_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
