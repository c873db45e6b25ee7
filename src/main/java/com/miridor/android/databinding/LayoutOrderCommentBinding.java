/*
 * Binds layout_order_comment, a LinearLayout root containing an EditText and a RecyclerView, to
 * the fields etCreateComment and rvCommentList. Callers either inflate the layout, which passes
 * the new root to bind, or call bind directly on an existing root. bind finds both children by id
 * and throws if either is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutOrderCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCreateComment;

  @NonNull
  public final RecyclerView rvCommentList;

  /**
   * Reached only from bind with both children already found, so the public fields are never null.
   */
  private LayoutOrderCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCreateComment, @NonNull RecyclerView rvCommentList) {
    this.rootView = rootView;
    this.etCreateComment = etCreateComment;
    this.rvCommentList = rvCommentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so bind receives the layout root; attaching, if requested, happens on the
    // next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_create_comment;
      EditText etCreateComment = ViewBindings.findChildViewById(rootView, id);
      if (etCreateComment == null) {
        break missingId;
      }

      id = R.id.rv_comment_list;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LayoutOrderCommentBinding((LinearLayout) rootView, etCreateComment, rvCommentList);
    }
    // id is R.id.et_create_comment if the text field was missing, otherwise R.id.rv_comment_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
