/*
 * Binds view_reply_input to typed fields. Its LinearLayout root holds an EmojiTweetEditText, two
 * ImageButtons, a send LinearLayout, a plain View and a TextView. inflate builds the tree and
 * hands it to bind, which searches the six children in a fixed order and wraps them with the root
 * in an immutable holder. A missing child stops the search and raises a NullPointerException that
 * names it. The same layout contract holds whether the tree was inflated here or elsewhere.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.ui.EmojiTweetEditText;

public final class ViewReplyInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiTweetEditText etReplyCreate;

  @NonNull
  public final ImageButton ibBottomTop;

  @NonNull
  public final ImageButton ibReplyCreate;

  @NonNull
  public final LinearLayout llReplySend;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View splitView;

  @NonNull
  public final TextView tvReplyCreate;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ViewReplyInputBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiTweetEditText etReplyCreate, @NonNull ImageButton ibBottomTop,
      @NonNull ImageButton ibReplyCreate, @NonNull LinearLayout llReplySend,
      @NonNull View splitView, @NonNull TextView tvReplyCreate) {
    this.rootView = rootView;
    this.etReplyCreate = etReplyCreate;
    this.ibBottomTop = ibBottomTop;
    this.ibReplyCreate = ibReplyCreate;
    this.llReplySend = llReplySend;
    this.splitView = splitView;
    this.tvReplyCreate = tvReplyCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplyInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReplyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. addView below attaches when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_reply_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReplyInputBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // The six lookups run et_reply_create, ib_bottom_top, ib_reply_create, ll_reply_send,
    // split_view, tv_reply_create. With ll_reply_send missing, id is R.id.ll_reply_send at the
    // break and the last two are never searched.
    missingId: {
      id = R.id.et_reply_create;
      EmojiTweetEditText etReplyCreate = ViewBindings.findChildViewById(rootView, id);
      if (etReplyCreate == null) {
        break missingId;
      }

      id = R.id.ib_bottom_top;
      ImageButton ibBottomTop = ViewBindings.findChildViewById(rootView, id);
      if (ibBottomTop == null) {
        break missingId;
      }

      id = R.id.ib_reply_create;
      ImageButton ibReplyCreate = ViewBindings.findChildViewById(rootView, id);
      if (ibReplyCreate == null) {
        break missingId;
      }

      id = R.id.ll_reply_send;
      LinearLayout llReplySend = ViewBindings.findChildViewById(rootView, id);
      if (llReplySend == null) {
        break missingId;
      }

      id = R.id.split_view;
      // Any view type satisfies this lookup, since the target type is View.
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tv_reply_create;
      TextView tvReplyCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCreate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewReplyInputBinding((LinearLayout) rootView, etReplyCreate, ibBottomTop,
          ibReplyCreate, llReplySend, splitView, tvReplyCreate);
    }
    // The failed ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
