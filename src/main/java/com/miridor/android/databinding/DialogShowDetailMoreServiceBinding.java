/*
 * Gives typed access to the list container, close image and scroll view of the
 * dialog_show_detail_more_service layout. inflate builds the view tree, optionally adds it to a
 * parent, and then calls bind. bind checks layout_list_view, right_btn_close and scrollView in
 * that order and returns a binding only when all three exist; otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class DialogShowDetailMoreServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutListView;

  @NonNull
  public final AppCompatImageView rightBtnClose;

  @NonNull
  public final NestedScrollView scrollView;

  private DialogShowDetailMoreServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutListView, @NonNull AppCompatImageView rightBtnClose,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.layoutListView = layoutListView;
    this.rightBtnClose = rightBtnClose;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowDetailMoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowDetailMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_detail_more_service, parent, false);
    // Passing attachToParent true with a null parent fails on this call, so a parent must be given
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowDetailMoreServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id doubles as the error cursor: it is set before every lookup, so after a break it names the
    // view that was not found, for example right_btn_close when the list container exists but the
    // close image does not.
    missingId: {
      id = R.id.layout_list_view;
      LinearLayout layoutListView = ViewBindings.findChildViewById(rootView, id);
      if (layoutListView == null) {
        break missingId;
      }

      id = R.id.right_btn_close;
      AppCompatImageView rightBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnClose == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that root type in the layout; another root type throws
      // ClassCastException here after all three lookups succeed.
      return new DialogShowDetailMoreServiceBinding((LinearLayout) rootView, layoutListView,
          rightBtnClose, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
