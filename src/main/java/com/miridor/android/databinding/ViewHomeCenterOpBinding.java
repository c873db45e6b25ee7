/*
 * Binds the view_home_center_op layout, rooted at a HomeCenterOpView, to its one ImageView child,
 * ivCenterOp. inflate creates the view tree and hands it to bind. bind finds the image by id below
 * the root, casts the root, and throws, naming iv_center_op, if the image is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeCenterOpView;

public final class ViewHomeCenterOpBinding implements ViewBinding {
  @NonNull
  private final HomeCenterOpView rootView;

  @NonNull
  public final ImageView ivCenterOp;

  private ViewHomeCenterOpBinding(@NonNull HomeCenterOpView rootView,
      @NonNull ImageView ivCenterOp) {
    this.rootView = rootView;
    this.ivCenterOp = ivCenterOp;
  }

  @Override
  @NonNull
  public HomeCenterOpView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCenterOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCenterOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root; passing parent still lets the
    // root's layout_ attributes become LayoutParams for that parent.
    View root = inflater.inflate(R.layout.view_home_center_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCenterOpBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.iv_center_op;
      // findChildViewById searches only below rootView, so a root that itself carried this id
      // would not be found here.
      ImageView ivCenterOp = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterOp == null) {
        break missingId;
      }

      return new ViewHomeCenterOpBinding((HomeCenterOpView) rootView, ivCenterOp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
