/*
 * Binds the thirteen child views of layout_old_reply_create, whose root is a FrameLayout, to typed
 * public fields. Both inflate overloads build the view tree and hand its root to bind. bind looks
 * up each child by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. Instances only come from bind, so every field of an existing binding holds
 * a found view.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutOldReplyCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final LinearLayout btnReply;

  @NonNull
  public final Button btnReplyCreate;

  @NonNull
  public final FrameLayout btnShow;

  @NonNull
  public final EditText etReplyCreate;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayout layEdit;

  @NonNull
  public final LinearLayout layOption;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvShow;

  /**
   * Private, so bind is the only caller, and it calls this only after all thirteen lookups
   * returned non-null; that is what keeps the NonNull fields true.
   */
  private LayoutOldReplyCreateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnLike, @NonNull LinearLayout btnReply,
      @NonNull Button btnReplyCreate, @NonNull FrameLayout btnShow,
      @NonNull EditText etReplyCreate, @NonNull ImageView ivLike, @NonNull ImageView ivReply,
      @NonNull ImageView ivShow, @NonNull LinearLayout layEdit, @NonNull LinearLayout layOption,
      @NonNull TextView tvLike, @NonNull TextView tvReply, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnReply = btnReply;
    this.btnReplyCreate = btnReplyCreate;
    this.btnShow = btnShow;
    this.etReplyCreate = etReplyCreate;
    this.ivLike = ivLike;
    this.ivReply = ivReply;
    this.ivShow = ivShow;
    this.layEdit = layEdit;
    this.layOption = layOption;
    this.tvLike = tvLike;
    this.tvReply = tvReply;
    this.tvShow = tvShow;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOldReplyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOldReplyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent, which is
    // what bind needs; parent only supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.layout_old_reply_create, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null despite its Nullable annotation, or this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOldReplyCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found; the return inside the block runs only when every lookup succeeds.
    missingId: {
      id = R.id.btn_like;
      LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_reply;
      LinearLayout btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.btn_reply_create;
      Button btnReplyCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnReplyCreate == null) {
        break missingId;
      }

      id = R.id.btn_show;
      FrameLayout btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.et_reply_create;
      EditText etReplyCreate = ViewBindings.findChildViewById(rootView, id);
      if (etReplyCreate == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.lay_edit;
      LinearLayout layEdit = ViewBindings.findChildViewById(rootView, id);
      if (layEdit == null) {
        break missingId;
      }

      id = R.id.lay_option;
      LinearLayout layOption = ViewBindings.findChildViewById(rootView, id);
      if (layOption == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails here with a ClassCastException.
      return new LayoutOldReplyCreateBinding((FrameLayout) rootView, btnLike, btnReply,
          btnReplyCreate, btnShow, etReplyCreate, ivLike, ivReply, ivShow, layEdit, layOption,
          tvLike, tvReply, tvShow);
    }
    // Example: if btn_like and btn_reply are found but btn_reply_create is not, id still holds
    // R.id.btn_reply_create, the message ends with that id's resource name, and the later ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
