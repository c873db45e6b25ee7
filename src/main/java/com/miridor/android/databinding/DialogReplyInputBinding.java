/*
 * Binds an inflated dialog_reply_input tree, a RelativeLayout root with one required child,
 * background_view. bind is the single point where the child is checked, and both inflate methods
 * use it.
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

public final class DialogReplyInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so any view class with id background_view is accepted.
   */
  @NonNull
  public final View backgroundView;

  private DialogReplyInputBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplyInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the RelativeLayout root is returned; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reply_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplyInputBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error message can only ever name background_view.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new DialogReplyInputBinding((RelativeLayout) rootView, backgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
