/*
 * Binds layout_feed_content_article, a ConstraintLayout root holding an author header, title,
 * article RecyclerView, tag list, divider and related-article block, to typed final fields. bind
 * finds each child under the root; for the two included layouts it hands the found view to that
 * include's own bind, so one call checks the whole nested tree. The inflate overloads create the
 * view tree and then defer to bind.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.feed.TagList;

public final class LayoutFeedContentArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final LayoutFeedAuthorDetailOldBinding layFeedAuthor;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvArticle;

  @NonNull
  public final TagList tagList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewArticleDetailRelateArticleBinding viewRelateArticle;

  private LayoutFeedContentArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contentView,
      @NonNull LayoutFeedAuthorDetailOldBinding layFeedAuthor, @NonNull View line,
      @NonNull RecyclerView rvArticle, @NonNull TagList tagList, @NonNull TextView tvTitle,
      @NonNull ViewArticleDetailRelateArticleBinding viewRelateArticle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.layFeedAuthor = layFeedAuthor;
    this.line = line;
    this.rvArticle = rvArticle;
    this.tagList = tagList;
    this.tvTitle = tvTitle;
    this.viewRelateArticle = viewRelateArticle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedContentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedContentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_feed_content_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedContentArticleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // A break leaves this block holding the ID of the first missing direct lookup; failures inside
    // a nested bind throw from there instead.
    missingId: {
      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.lay_feed_author;
      View layFeedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layFeedAuthor == null) {
        break missingId;
      }
      // This nested bind can throw on its own: if lay_feed_author is present but its iv_more is
      // missing, the message names iv_more, and line, rv_article and the lookups after it never
      // run.
      LayoutFeedAuthorDetailOldBinding binding_layFeedAuthor = LayoutFeedAuthorDetailOldBinding.bind(layFeedAuthor);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_article;
      RecyclerView rvArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvArticle == null) {
        break missingId;
      }

      id = R.id.tag_list;
      TagList tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_relate_article;
      View viewRelateArticle = ViewBindings.findChildViewById(rootView, id);
      if (viewRelateArticle == null) {
        break missingId;
      }
      // Checked last, so a missing related-article child is only reported once every earlier view
      // has been found.
      ViewArticleDetailRelateArticleBinding binding_viewRelateArticle = ViewArticleDetailRelateArticleBinding.bind(viewRelateArticle);

      return new LayoutFeedContentArticleBinding((ConstraintLayout) rootView, contentView,
          binding_layFeedAuthor, line, rvArticle, tagList, tvTitle, binding_viewRelateArticle);
    }
    // getResourceName turns the numeric ID into its full resource name so the failure names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
