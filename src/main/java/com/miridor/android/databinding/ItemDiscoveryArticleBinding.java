/*
 * Binds the discovery article item layout, combining three direct views with a nested binding for
 * the footer. The inflate overloads create the tree from R.layout.item_discovery_article and hand
 * it to bind. bind finds the footer's view by ID and passes it to
 * LayoutDiscoveryFooterFullBinding.bind. Callers reach the views inside the footer through
 * layoutFooter rather than through fields of this class.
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

public final class ItemDiscoveryArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArticle;

  /**
   * A nested binding, not a view, built in bind from the view with ID layout_footer.
   */
  @NonNull
  public final LayoutDiscoveryFooterFullBinding layoutFooter;

  @NonNull
  public final TextView tvArticleDesc;

  @NonNull
  public final TextView tvArticleName;

  private ItemDiscoveryArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArticle, @NonNull LayoutDiscoveryFooterFullBinding layoutFooter,
      @NonNull TextView tvArticleDesc, @NonNull TextView tvArticleName) {
    this.rootView = rootView;
    this.ivArticle = ivArticle;
    this.layoutFooter = layoutFooter;
    this.tvArticleDesc = tvArticleDesc;
    this.tvArticleName = tvArticleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discovery_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_article;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      // The footer is looked up as a plain View because only its presence is checked here; its
      // children are resolved by the nested bind call that follows.
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      // The nested binding is created before tv_article_desc and tv_article_name are checked. If
      // this call throws, it does so before those lookups run.
      LayoutDiscoveryFooterFullBinding bindingLayoutFooter = LayoutDiscoveryFooterFullBinding.bind(layoutFooter);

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

      return new ItemDiscoveryArticleBinding((LinearLayout) rootView, ivArticle,
          bindingLayoutFooter, tvArticleDesc, tvArticleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
