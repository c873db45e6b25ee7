/*
 * Binds the views of the item_home_recommend_article layout, a CardView holding an image and two
 * text views, to typed fields. inflate creates the view tree and always goes through bind. bind
 * finds the image, the description and the name by id, in that order, and fails fast with the name
 * of the first missing id. getRoot returns the CardView, so callers can add the whole card to a
 * container.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemHomeRecommendArticleBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot returns the card itself rather than a generic View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final TextView tvArticleDesc;

  @NonNull
  public final TextView tvArticleName;

  private ItemHomeRecommendArticleBinding(@NonNull CardView rootView, @NonNull ImageView ivArticle,
      @NonNull TextView tvArticleDesc, @NonNull TextView tvArticleName) {
    this.rootView = rootView;
    this.ivArticle = ivArticle;
    this.tvArticleDesc = tvArticleDesc;
    this.tvArticleName = tvArticleName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout params; attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_home_recommend_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendArticleBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookup order is iv_article, tv_article_desc, tv_article_name. The first null stops the
    // sequence with id still holding the failed value.
    missingId: {
      id = R.id.iv_article;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a CardView; any other type throws
      // ClassCastException.
      return new ItemHomeRecommendArticleBinding((CardView) rootView, ivArticle, tvArticleDesc,
          tvArticleName);
    }
    // The resource name, such as the full package:id/tv_article_desc form, makes the failure
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
