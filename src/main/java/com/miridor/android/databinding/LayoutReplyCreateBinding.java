/*
 * Binds the reply-create layout, a FrameLayout root holding a single ReplyInput, and builds the
 * binding only when that child is found; inflate creates the tree and delegates to bind.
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

import com.miridor.android.R;
import com.miridor.video.ReplyInput;

public final class LayoutReplyCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ReplyInput replyInput;

  private LayoutReplyCreateBinding(@NonNull FrameLayout rootView,
      @NonNull ReplyInput replyInput) {
    this.rootView = rootView;
    this.replyInput = replyInput;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated detached and added by hand, so bind receives it rather than the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reply_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyCreateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // With one child, a break here can only mean reply_input was not found, and id then holds
    // R.id.reply_input for the message below.
    missingId: {
      id = R.id.reply_input;
      ReplyInput replyInput = ViewBindings.findChildViewById(rootView, id);
      if (replyInput == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException even though the
      // child was found.
      return new LayoutReplyCreateBinding((FrameLayout) rootView, replyInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
