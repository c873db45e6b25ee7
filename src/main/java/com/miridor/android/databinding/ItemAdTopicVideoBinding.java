/*
 * Binds the item_ad_topic_video layout to typed fields: a FrameLayout root holding a topic icon, a
 * topic name, a "more" row and a RecyclerView list. Both inflate overloads end in bind. bind looks
 * up each child by id and builds the instance only if all four are found. Otherwise it throws an
 * exception that names the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * Instances come only from bind, so every public field is set to a view that was actually found
 * under the root.
 */
public final class ItemAdTopicVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTopicIcon;

  @NonNull
  public final LinearLayout llTopicMore;

  @NonNull
  public final RecyclerView rvAdTopicVideoList;

  @NonNull
  public final TextView tvTopicName;

  private ItemAdTopicVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTopicIcon,
      @NonNull LinearLayout llTopicMore, @NonNull RecyclerView rvAdTopicVideoList,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ivTopicIcon = ivTopicIcon;
    this.llTopicMore = llTopicMore;
    this.rvAdTopicVideoList = rvAdTopicVideoList;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdTopicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so any layout params declared on the root element in XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdTopicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself, so the parent still supplies layout
    // params. Passing attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_ad_topic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdTopicVideoBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id being looked up when the labeled block is left. The message below therefore
    // names the first missing view. Lookup order (icon, more row, list, name) decides which one is
    // reported when several are absent.
    missingId: {
      id = R.id.iv_topic_icon;
      ImageView ivTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicIcon == null) {
        break missingId;
      }

      id = R.id.ll_topic_more;
      LinearLayout llTopicMore = ViewBindings.findChildViewById(rootView, id);
      if (llTopicMore == null) {
        break missingId;
      }

      id = R.id.rv_ad_topic_video_list;
      RecyclerView rvAdTopicVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvAdTopicVideoList == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other root type fails with a
      // ClassCastException rather than the missing-view exception.
      return new ItemAdTopicVideoBinding((FrameLayout) rootView, ivTopicIcon, llTopicMore,
          rvAdTopicVideoList, tvTopicName);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
