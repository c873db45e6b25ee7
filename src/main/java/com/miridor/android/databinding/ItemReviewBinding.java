/*
 * Binds the item_review layout, whose author, content and footer parts are included sub-layouts
 * exposed as their own binding objects rather than as plain views. bind finds each include root by
 * id and passes it to that layout's bind before moving on to the next id. A failure inside an
 * include therefore throws from the nested binding before later ids here are tried. Together with
 * the bottomLine image, these nested bindings are fixed at construction.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final LayoutFeedAuthorBinding layFeedAuthor;

  @NonNull
  public final ItemFeedContentBinding layFeedContent;

  @NonNull
  public final LayoutReviewFooterBinding layoutFooter;

  private ItemReviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomLine,
      @NonNull LayoutFeedAuthorBinding layFeedAuthor,
      @NonNull ItemFeedContentBinding layFeedContent,
      @NonNull LayoutReviewFooterBinding layoutFooter) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.layFeedAuthor = layFeedAuthor;
    this.layFeedContent = layFeedContent;
    this.layoutFooter = layoutFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; the root is added to it separately,
   * and only when attachToParent is true.
   */
  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    // Lookups run in declaration order, and id keeps the last id tried so the message below names
    // the first view that was not found.
    missingId: {
      id = R.id.bottom_line;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.lay_feed_author;
      // Looked up as a plain View and handed to LayoutFeedAuthorBinding.bind, whose result is what
      // this binding stores as layFeedAuthor.
      View layFeedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layFeedAuthor == null) {
        break missingId;
      }
      LayoutFeedAuthorBinding binding_layFeedAuthor = LayoutFeedAuthorBinding.bind(layFeedAuthor);

      id = R.id.lay_feed_content;
      View layFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (layFeedContent == null) {
        break missingId;
      }
      ItemFeedContentBinding binding_layFeedContent = ItemFeedContentBinding.bind(layFeedContent);

      id = R.id.layout_footer;
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      LayoutReviewFooterBinding binding_layoutFooter = LayoutReviewFooterBinding.bind(layoutFooter);

      // The cast assumes the root is a RelativeLayout; a view with another root type fails here
      // with ClassCastException, even after all lookups have succeeded.
      return new ItemReviewBinding((RelativeLayout) rootView, bottomLine, binding_layFeedAuthor, binding_layFeedContent,
          binding_layoutFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
