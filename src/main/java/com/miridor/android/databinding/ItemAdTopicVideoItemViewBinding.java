/*
 * Binds the item_ad_topic_video_item_view layout, a FrameLayout root with a single ImageView, to a
 * typed field. inflate creates the view and optionally adds it to a parent, then delegates to
 * bind. bind returns the binding or throws, naming the missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemAdTopicVideoItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdVideoTopic;

  private ItemAdTopicVideoItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAdVideoTopic) {
    this.rootView = rootView;
    this.ivAdVideoTopic = ivAdVideoTopic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdTopicVideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdTopicVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ad_topic_video_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdTopicVideoItemViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the exception after this block can only name iv_ad_video_topic.
    missingId: {
      id = R.id.iv_ad_video_topic;
      ImageView ivAdVideoTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivAdVideoTopic == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws a ClassCastException.
      return new ItemAdTopicVideoItemViewBinding((FrameLayout) rootView, ivAdVideoTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
