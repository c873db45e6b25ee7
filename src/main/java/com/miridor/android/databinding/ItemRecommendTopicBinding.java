/*
 * Binds the item_recommend_topic layout, a FrameLayout root holding a RoundedImageView poster and
 * a SuperTextView for the topic name. inflate creates the tree and delegates to bind. bind looks
 * up iv_poster first, then tv_topic_name, and builds the holder only if both are found. A holder,
 * once made, keeps its references to that one tree.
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

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final SuperTextView tvTopicName;

  private ItemRecommendTopicBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivPoster, @NonNull SuperTextView tvTopicName) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTopicBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found. For example, if iv_poster is present but tv_topic_name is absent, the block exits
    // with id equal to R.id.tv_topic_name. The message then names tv_topic_name.
    missingId: {
      id = R.id.iv_poster;
      RoundedImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      SuperTextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a FrameLayout
      // fails here with ClassCastException, not with the missing-id error.
      return new ItemRecommendTopicBinding((FrameLayout) rootView, ivPoster, tvTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
