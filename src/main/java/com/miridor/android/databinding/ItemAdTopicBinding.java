/*
 * Binds a FrameLayout-rooted layout with one LinearLayout and three TextViews. Both inflate
 * overloads end in bind, which finds the four children by id in a fixed order. It returns the
 * binding when all four exist and otherwise throws with the first missing id's name.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemAdTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutUsers;

  @NonNull
  public final TextView tvTopicDesc;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicNum;

  private ItemAdTopicBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutUsers,
      @NonNull TextView tvTopicDesc, @NonNull TextView tvTopicName, @NonNull TextView tvTopicNum) {
    this.rootView = rootView;
    this.layoutUsers = layoutUsers;
    this.tvTopicDesc = tvTopicDesc;
    this.tvTopicName = tvTopicName;
    this.tvTopicNum = tvTopicNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens afterwards through addView, which is
    // called on parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ad_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdTopicBinding bind(@NonNull View rootView) {
    int id;
    // Order is layout_users, tv_topic_desc, tv_topic_name, tv_topic_num, and id is set before each
    // search. With desc and num both missing, the error names tv_topic_desc.
    missingId: {
      id = R.id.layout_users;
      LinearLayout layoutUsers = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsers == null) {
        break missingId;
      }

      id = R.id.tv_topic_desc;
      TextView tvTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDesc == null) {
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

      // The cast to FrameLayout happens only once all four children are found, so a wrongly typed
      // root with a missing child reports the missing id instead.
      return new ItemAdTopicBinding((FrameLayout) rootView, layoutUsers, tvTopicDesc, tvTopicName,
          tvTopicNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
