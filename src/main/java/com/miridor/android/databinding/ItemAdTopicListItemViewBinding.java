/*
 * Binds a layout whose root is a TopicListItem, exposing the root as container plus two
 * ImageViews, a TextView and a SuperTextView found by id. inflate builds the tree and hands it to
 * bind. bind casts the root first, then resolves the children in order and throws with the name of
 * the first one it cannot find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.discovery.TopicListItem;

public final class ItemAdTopicListItemViewBinding implements ViewBinding {
  @NonNull
  private final TopicListItem rootView;

  /**
   * Same object as rootView; bind casts the root once for this field and again for the
   * constructor.
   */
  @NonNull
  public final TopicListItem container;

  @NonNull
  public final ImageView ivAdTopicListHead;

  @NonNull
  public final TextView ivAdTopicListName;

  @NonNull
  public final ImageView ivTopicListImage;

  @NonNull
  public final SuperTextView mask;

  private ItemAdTopicListItemViewBinding(@NonNull TopicListItem rootView,
      @NonNull TopicListItem container, @NonNull ImageView ivAdTopicListHead,
      @NonNull TextView ivAdTopicListName, @NonNull ImageView ivTopicListImage,
      @NonNull SuperTextView mask) {
    this.rootView = rootView;
    this.container = container;
    this.ivAdTopicListHead = ivAdTopicListHead;
    this.ivAdTopicListName = ivAdTopicListName;
    this.ivTopicListImage = ivTopicListImage;
    this.mask = mask;
  }

  @Override
  @NonNull
  public TopicListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdTopicListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdTopicListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the TopicListItem root that bind casts.
    // addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ad_topic_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdTopicListItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when children are missing.
      TopicListItem container = (TopicListItem) rootView;

      // id is set before each search, so the failure names the first absent child. If
      // iv_ad_topic_list_name and mask are both missing, the message names iv_ad_topic_list_name.
      id = R.id.iv_ad_topic_list_head;
      ImageView ivAdTopicListHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTopicListHead == null) {
        break missingId;
      }

      id = R.id.iv_ad_topic_list_name;
      TextView ivAdTopicListName = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTopicListName == null) {
        break missingId;
      }

      id = R.id.iv_topic_list_image;
      ImageView ivTopicListImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicListImage == null) {
        break missingId;
      }

      id = R.id.mask;
      SuperTextView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      return new ItemAdTopicListItemViewBinding((TopicListItem) rootView, container,
          ivAdTopicListHead, ivAdTopicListName, ivTopicListImage, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
