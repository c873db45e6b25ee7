/*
 * Binds the item_topic_list layout to typed fields: a LinearLayout root with a nested LinearLayout
 * layout_feed and two TextViews, tv_topic_name and tv_topic_num. Both inflate overloads end in
 * bind. bind resolves the three ids in order and builds the binding only when all are present,
 * otherwise throwing NullPointerException that names the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFeed;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicNum;

  private ItemTopicListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutFeed,
      @NonNull TextView tvTopicName, @NonNull TextView tvTopicNum) {
    this.rootView = rootView;
    this.layoutFeed = layoutFeed;
    this.tvTopicName = tvTopicName;
    this.tvTopicNum = tvTopicNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, when asked for, is done after inflation
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_feed;
      LinearLayout layoutFeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeed == null) {
        break missingId;
      }

      // Reached only after layout_feed is found. With layout_feed present and both text views
      // missing, the message names tv_topic_name.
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

      return new ItemTopicListBinding((LinearLayout) rootView, layoutFeed, tvTopicName, tvTopicNum);
    }
    // id is declared outside the labelled block, so its last value, the id that failed, is still
    // readable after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
