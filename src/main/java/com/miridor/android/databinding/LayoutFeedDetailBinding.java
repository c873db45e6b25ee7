/*
 * Binds the feed detail layout: a FrameLayout root that holds a NestedScrollView and three
 * FrameLayout slots, for content, the reply list and reply creation. inflate builds the layout and
 * hands it to bind, which finds each slot by id and throws with the name of the first absent one.
 * replyRootView is not searched for at all; it is the root itself, so it and getRoot always return
 * the same object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutFeedDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutReplyCreate;

  @NonNull
  public final FrameLayout layoutReplyList;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final FrameLayout replyRootView;

  @NonNull
  public final NestedScrollView scrollView;

  private LayoutFeedDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutContent,
      @NonNull FrameLayout layoutReplyCreate, @NonNull FrameLayout layoutReplyList,
      @NonNull FrameLayout replyRootView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutReplyCreate = layoutReplyCreate;
    this.layoutReplyList = layoutReplyList;
    this.replyRootView = replyRootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by addView below, so the value returned is the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_reply_create;
      FrameLayout layoutReplyCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplyCreate == null) {
        break missingId;
      }

      id = R.id.layout_reply_list;
      FrameLayout layoutReplyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplyList == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for among its children, so there is no
      // missing-id check and id is left unchanged.
      FrameLayout replyRootView = (FrameLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new LayoutFeedDetailBinding((FrameLayout) rootView, layoutContent, layoutReplyCreate,
          layoutReplyList, replyRootView, scrollView);
    }
    // Reached only through a break. id then holds the first id, in the order layout_content,
    // layout_reply_create, layout_reply_list, scroll_view, that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
