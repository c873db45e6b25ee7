/*
 * Binds the message home header layout, whose root is a UserMsgHomeHeader, to three nested
 * ItemSystemMessageHeaderBinding objects, one for each included row (activity, like-and-follow,
 * reply). inflate builds R.layout.layout_user_message_header and hands it to bind. bind finds the
 * root view of each include by its ID and wraps it with ItemSystemMessageHeaderBinding.bind. The
 * children of each row are therefore reached through the nested binding, not directly from this
 * class.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.messages.UserMsgHomeHeader;

public final class LayoutUserMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final UserMsgHomeHeader rootView;

  /**
   * The three fields share the ItemSystemMessageHeaderBinding type, and each one wraps the subtree
   * found under its own ID in bind.
   */
  @NonNull
  public final ItemSystemMessageHeaderBinding msgTypeActivity;

  @NonNull
  public final ItemSystemMessageHeaderBinding msgTypeLikeAndFollow;

  @NonNull
  public final ItemSystemMessageHeaderBinding msgTypeReply;

  private LayoutUserMessageHeaderBinding(@NonNull UserMsgHomeHeader rootView,
      @NonNull ItemSystemMessageHeaderBinding msgTypeActivity,
      @NonNull ItemSystemMessageHeaderBinding msgTypeLikeAndFollow,
      @NonNull ItemSystemMessageHeaderBinding msgTypeReply) {
    this.rootView = rootView;
    this.msgTypeActivity = msgTypeActivity;
    this.msgTypeLikeAndFollow = msgTypeLikeAndFollow;
    this.msgTypeReply = msgTypeReply;
  }

  @Override
  @NonNull
  public UserMsgHomeHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. With attachToParent true the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_user_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserMessageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg_type_activity;
      View msgTypeActivity = ViewBindings.findChildViewById(rootView, id);
      if (msgTypeActivity == null) {
        break missingId;
      }
      // The nested bind runs right after its own ID check and before the next lookup, so any
      // failure inside it surfaces before the later rows are examined.
      ItemSystemMessageHeaderBinding binding_msgTypeActivity = ItemSystemMessageHeaderBinding.bind(msgTypeActivity);

      id = R.id.msg_type_like_and_follow;
      View msgTypeLikeAndFollow = ViewBindings.findChildViewById(rootView, id);
      if (msgTypeLikeAndFollow == null) {
        break missingId;
      }
      ItemSystemMessageHeaderBinding binding_msgTypeLikeAndFollow = ItemSystemMessageHeaderBinding.bind(msgTypeLikeAndFollow);

      id = R.id.msg_type_reply;
      View msgTypeReply = ViewBindings.findChildViewById(rootView, id);
      if (msgTypeReply == null) {
        break missingId;
      }
      ItemSystemMessageHeaderBinding binding_msgTypeReply = ItemSystemMessageHeaderBinding.bind(msgTypeReply);

      // The root is cast to UserMsgHomeHeader, so a root of any other class throws
      // ClassCastException here.
      return new LayoutUserMessageHeaderBinding((UserMsgHomeHeader) rootView,
          binding_msgTypeActivity, binding_msgTypeLikeAndFollow, binding_msgTypeReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
