/*
 * Binds the search result feed header: a LinearLayout root containing four nested LinearLayouts
 * for article and user sections, a HorizontalScrollView and a title text view. bind checks all six
 * children in declaration order before the private constructor stores them. A binding therefore
 * exists only when every section container is present, and callers can fill the article and user
 * containers without null checks.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutSearchResultFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutArticle;

  @NonNull
  public final LinearLayout layoutArticleList;

  @NonNull
  public final LinearLayout layoutUserList;

  @NonNull
  public final LinearLayout layoutUsers;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvFeedTitle;

  /**
   * Only bind calls this constructor, after all six lookups have returned non-null views.
   */
  private LayoutSearchResultFeedHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutArticle, @NonNull LinearLayout layoutArticleList,
      @NonNull LinearLayout layoutUserList, @NonNull LinearLayout layoutUsers,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView tvFeedTitle) {
    this.rootView = rootView;
    this.layoutArticle = layoutArticle;
    this.layoutArticleList = layoutArticleList;
    this.layoutUserList = layoutUserList;
    this.layoutUsers = layoutUsers;
    this.scrollView = scrollView;
    this.tvFeedTitle = tvFeedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attach is false. The
    // actual attach below runs only when attachToParent is true, so that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_search_result_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultFeedHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups share one exit. The first null sets id and breaks, and no later lookup runs.
    missingId: {
      LinearLayout layoutArticle = ViewBindings.findChildViewById(rootView, R.id.layout_article);
      if (layoutArticle == null) {
        id = R.id.layout_article;
        break missingId;
      }

      LinearLayout layoutArticleList = ViewBindings.findChildViewById(rootView, R.id.layout_article_list);
      if (layoutArticleList == null) {
        id = R.id.layout_article_list;
        break missingId;
      }

      LinearLayout layoutUserList = ViewBindings.findChildViewById(rootView, R.id.layout_user_list);
      if (layoutUserList == null) {
        id = R.id.layout_user_list;
        break missingId;
      }

      LinearLayout layoutUsers = ViewBindings.findChildViewById(rootView, R.id.layout_users);
      if (layoutUsers == null) {
        id = R.id.layout_users;
        break missingId;
      }

      // The scroll view is found like the others, by searching below the root. It is not the root,
      // so it must be a descendant in the layout.
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      TextView tvFeedTitle = ViewBindings.findChildViewById(rootView, R.id.tv_feed_title);
      if (tvFeedTitle == null) {
        id = R.id.tv_feed_title;
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a wrong root type surfaces
      // as ClassCastException rather than a missing-view error.
      return new LayoutSearchResultFeedHeaderBinding((LinearLayout) rootView, layoutArticle,
          layoutArticleList, layoutUserList, layoutUsers, scrollView, tvFeedTitle);
    }
    // Reached only by a break, which guarantees id has been set to the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
