/*
 * Binds view_reply_popup to typed fields. Its RelativeLayout root holds a background view, a
 * ReplyInput, a ReplyList and a RelativeLayout panel. inflate builds the tree and hands it to
 * bind, which searches the four children in a fixed order and throws naming the first one missing.
 * A child found under the right ID but of another class fails with ClassCastException when it is
 * assigned to its typed local.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.feed.ReplyList;
import com.miridor.video.ReplyInput;

public final class ViewReplyPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ReplyInput replyInput;

  @NonNull
  public final ReplyList replyList;

  @NonNull
  public final RelativeLayout replyPopPanel;

  /**
   * Private; bind only constructs it once every lookup has returned a view.
   */
  private ViewReplyPopupBinding(@NonNull RelativeLayout rootView, @NonNull View backgroundView,
      @NonNull ReplyInput replyInput, @NonNull ReplyList replyList,
      @NonNull RelativeLayout replyPopPanel) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.replyInput = replyInput;
    this.replyList = replyList;
    this.replyPopPanel = replyPopPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReplyPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_reply_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReplyPopupBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // The order is background_view, reply_input, reply_list, reply_pop_panel. If reply_list is
    // absent, id holds R.id.reply_list and reply_pop_panel is not searched.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.reply_input;
      ReplyInput replyInput = ViewBindings.findChildViewById(rootView, id);
      if (replyInput == null) {
        break missingId;
      }

      id = R.id.reply_list;
      ReplyList replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }

      id = R.id.reply_pop_panel;
      RelativeLayout replyPopPanel = ViewBindings.findChildViewById(rootView, id);
      if (replyPopPanel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ViewReplyPopupBinding((RelativeLayout) rootView, backgroundView, replyInput,
          replyList, replyPopPanel);
    }
    // Resolves the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
