/*
 * Binds the item_gallery_detail layout, a FrameLayout that embeds the item_gallery_media_item
 * layout under the id item_gallery_media_item. bind finds that embedded view and builds its own
 * ItemGalleryMediaItemBinding from it, so callers reach the media views through
 * itemGalleryMediaItem.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemGalleryDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the embedded media layout rather than a raw View; its own getRoot is the
   * embedded view.
   */
  @NonNull
  public final ItemGalleryMediaItemBinding itemGalleryMediaItem;

  private ItemGalleryDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ItemGalleryMediaItemBinding itemGalleryMediaItem) {
    this.rootView = rootView;
    this.itemGalleryMediaItem = itemGalleryMediaItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_gallery_media_item;
      View itemGalleryMediaItem = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryMediaItem == null) {
        break missingId;
      }
      // The nested bind casts the found view to GalleryItem and checks its own children. A missing
      // inner view therefore throws from there with the inner id, not from this method.
      ItemGalleryMediaItemBinding binding_itemGalleryMediaItem = ItemGalleryMediaItemBinding.bind(itemGalleryMediaItem);

      return new ItemGalleryDetailBinding((FrameLayout) rootView, binding_itemGalleryMediaItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
