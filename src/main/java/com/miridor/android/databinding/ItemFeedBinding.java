/*
 * Binds the item_feed layout, made mostly of nested sections: an author section, a content section
 * and a full discovery footer, plus a divider image. bind finds each child by id and hands three
 * of them to their own binding classes, so one call binds the whole nested tree. Any missing
 * child, at this level or inside a nested section, raises an exception instead of returning a
 * binding.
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

public final class ItemFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView divider;

  /**
   * This field and the next two are nested bindings; their views are reached through them, and
   * getRoot on each gives the bound child view.
   */
  @NonNull
  public final LayoutFeedAuthorBinding layFeedAuthor;

  @NonNull
  public final ItemFeedContentBinding layFeedContent;

  @NonNull
  public final LayoutDiscoveryFooterFullBinding layoutFooter;

  private ItemFeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView divider,
      @NonNull LayoutFeedAuthorBinding layFeedAuthor,
      @NonNull ItemFeedContentBinding layFeedContent,
      @NonNull LayoutDiscoveryFooterFullBinding layoutFooter) {
    this.rootView = rootView;
    this.divider = divider;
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
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to addView below, so the item view, not the parent, becomes the binding's
    // root; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lay_feed_author;
      View layFeedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layFeedAuthor == null) {
        break missingId;
      }
      // Nested binds run in the order author, content, footer, so an error from a nested section
      // can be raised before later ids at this level are checked.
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
      LayoutDiscoveryFooterFullBinding binding_layoutFooter = LayoutDiscoveryFooterFullBinding.bind(layoutFooter);

      return new ItemFeedBinding((RelativeLayout) rootView, divider, binding_layFeedAuthor,
          binding_layFeedContent, binding_layoutFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
