/*
 * Binds the item_feed_article_content layout, whose RelativeLayout root holds an article image,
 * name, description and action texts, an activity container, a card container and a footer. bind
 * resolves the seven required children by id, turning the layout_footer child into a
 * LayoutFeedFooterBinding, and builds the binding only when all are found. It is reached both
 * through inflate and as the nested layFeedContent of ItemFeedArticleBinding, where bind receives
 * the already inflated child view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemFeedArticleContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final LinearLayout layoutActivity;

  @NonNull
  public final CardView layoutArticle;

  /**
   * A nested binding built from the layout_footer child. It is a different class from the footer
   * binding the discovery layouts use under the same id name.
   */
  @NonNull
  public final LayoutFeedFooterBinding layoutFooter;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvArticleDesc;

  @NonNull
  public final TextView tvArticleName;

  private ItemFeedArticleContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArticle, @NonNull LinearLayout layoutActivity,
      @NonNull CardView layoutArticle, @NonNull LayoutFeedFooterBinding layoutFooter,
      @NonNull TextView tvAction, @NonNull TextView tvArticleDesc, @NonNull TextView tvArticleName) {
    this.rootView = rootView;
    this.ivArticle = ivArticle;
    this.layoutActivity = layoutActivity;
    this.layoutArticle = layoutArticle;
    this.layoutFooter = layoutFooter;
    this.tvAction = tvAction;
    this.tvArticleDesc = tvArticleDesc;
    this.tvArticleName = tvArticleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedArticleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedArticleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView attaches it only when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_feed_article_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedArticleContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_article;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.layout_activity;
      LinearLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.layout_article;
      CardView layoutArticle = ViewBindings.findChildViewById(rootView, id);
      if (layoutArticle == null) {
        break missingId;
      }

      // Resolved by id and then bound in place. A footer missing its own inner views throws from
      // LayoutFeedFooterBinding.bind before tv_action and the later ids are checked.
      id = R.id.layout_footer;
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      LayoutFeedFooterBinding binding_layoutFooter = LayoutFeedFooterBinding.bind(layoutFooter);

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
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

      // The root cast requires a RelativeLayout. When called from ItemFeedArticleBinding, the
      // lay_feed_content child must therefore be a RelativeLayout, or ClassCastException is
      // thrown.
      return new ItemFeedArticleContentBinding((RelativeLayout) rootView, ivArticle, layoutActivity,
          layoutArticle, binding_layoutFooter, tvAction, tvArticleDesc, tvArticleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
