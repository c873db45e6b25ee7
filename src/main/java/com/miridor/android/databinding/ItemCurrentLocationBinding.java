/*
 * Binds the current-location item layout, whose root is a ConstraintLayout, exposing a
 * LinearLayout, two SuperTextView views and a title TextView. The inflate overloads create the
 * tree from R.layout.item_current_location and pass it to bind. bind resolves the four children
 * and fails on the first one that is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final SuperTextView tvFail;

  @NonNull
  public final SuperTextView tvSuccess;

  @NonNull
  public final TextView tvTitle;

  private ItemCurrentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSuccess, @NonNull SuperTextView tvFail,
      @NonNull SuperTextView tvSuccess, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llSuccess = llSuccess;
    this.tvFail = tvFail;
    this.tvSuccess = tvSuccess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_success;
      LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      // findChildViewById's return type is inferred from this assignment. A view with this ID that
      // is not a SuperTextView therefore fails with ClassCastException rather than being reported
      // as missing.
      SuperTextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_success;
      SuperTextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded.
      return new ItemCurrentLocationBinding((ConstraintLayout) rootView, llSuccess, tvFail,
          tvSuccess, tvTitle);
    }
    // Reached only through a break, when id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
