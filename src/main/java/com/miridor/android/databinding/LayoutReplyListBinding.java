/*
 * Binds the reply-list layout, rooted at a LinearLayout, to a like-list and a reply-list
 * RecyclerView plus two BottomTagTextView counters. inflate builds the tree and calls bind. bind
 * finds all four children in order before constructing the binding through the private
 * constructor.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.BottomTagTextView;
import com.miridor.android.R;

public final class LayoutReplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLikeList;

  @NonNull
  public final RecyclerView rvReplyList;

  @NonNull
  public final BottomTagTextView tvLikeCount;

  @NonNull
  public final BottomTagTextView tvReplyCount;

  /**
   * Reachable only from bind, so every argument is a view already found under the root.
   */
  private LayoutReplyListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLikeList,
      @NonNull RecyclerView rvReplyList, @NonNull BottomTagTextView tvLikeCount,
      @NonNull BottomTagTextView tvReplyCount) {
    this.rootView = rootView;
    this.rvLikeList = rvLikeList;
    this.rvReplyList = rvReplyList;
    this.tvLikeCount = tvLikeCount;
    this.tvReplyCount = tvReplyCount;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching is done by hand
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // If both lists are found but tv_like_count is not, the third check breaks with id set to
    // R.id.tv_like_count, and tv_reply_count is never looked up.
    missingId: {
      id = R.id.rv_like_list;
      RecyclerView rvLikeList = ViewBindings.findChildViewById(rootView, id);
      if (rvLikeList == null) {
        break missingId;
      }

      id = R.id.rv_reply_list;
      RecyclerView rvReplyList = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyList == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      BottomTagTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      BottomTagTextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after all lookups pass.
      return new LayoutReplyListBinding((LinearLayout) rootView, rvLikeList, rvReplyList,
          tvLikeCount, tvReplyCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
