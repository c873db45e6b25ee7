/*
 * Binds a FrameLayout-rooted layout whose only named child is a RecyclerView. inflate creates the
 * tree, and bind looks the RecyclerView up by id, throwing with its name if absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemAdTopicListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvAdTopicList;

  private ItemAdTopicListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvAdTopicList) {
    this.rootView = rootView;
    this.rvAdTopicList = rvAdTopicList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. addView attaches it on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ad_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdTopicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_ad_topic_list;
      // Searches only below the root, so the root itself carrying rv_ad_topic_list would not
      // satisfy this lookup.
      RecyclerView rvAdTopicList = ViewBindings.findChildViewById(rootView, id);
      if (rvAdTopicList == null) {
        break missingId;
      }

      return new ItemAdTopicListBinding((FrameLayout) rootView, rvAdTopicList);
    }
    // Reached only when the RecyclerView is missing, so id is always rv_ad_topic_list here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
