/*
 * Gives typed access to the three required children of the layout_topic_detail_header layout,
 * whose root is a FrameLayout. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child id in a fixed order and stops at the first one that is missing, so any
 * binding it returns holds all three views.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutTopicDetailHeaderBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. It is the same view that bind received,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicNum;

  private LayoutTopicDetailHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPoster,
      @NonNull TextView tvTopicName, @NonNull TextView tvTopicNum) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.tvTopicName = tvTopicName;
    this.tvTopicNum = tvTopicNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params can be generated from it. Attaching is always
    // left to the addView below, so with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_topic_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The ids are checked in this order, so when several are missing the error names iv_poster
      // before the others.
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tv_topic_num;
      TextView tvTopicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new LayoutTopicDetailHeaderBinding((FrameLayout) rootView, ivPoster, tvTopicName,
          tvTopicNum);
    }
    // Reached only through a break, when id holds the resource id whose lookup failed.
    // getResourceName turns that id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
