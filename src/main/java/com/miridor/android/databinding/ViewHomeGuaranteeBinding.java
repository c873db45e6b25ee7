/*
 * Binds the view_home_guarantee layout, whose root is a HomeGuaranteeView, to two containers and a
 * text view. inflate creates the view tree and hands it to bind. bind resolves the three ids in a
 * fixed order and returns a binding only when all are found; otherwise it throws with the resource
 * name of the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeGuaranteeView;

/**
 * A view binding for the {@code view_home_guarantee} layout.
 * The {@link #textLayout} field refers to the {@code R.id.text_layout} view,
 * the {@link #tvTitle} field refers to the {@code R.id.tv_title} view,
 * and the {@link #contentLayout} field refers to the {@code R.id.content_layout} view.
 */
public final class ViewHomeGuaranteeBinding implements ViewBinding {
  /**
   * Holds the cast root; a root of any other class makes bind fail with ClassCastException rather
   * than with the missing-view error.
   */
  private final HomeGuaranteeView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewHomeGuaranteeBinding(@NonNull HomeGuaranteeView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout textLayout,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textLayout = textLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HomeGuaranteeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no layout params from
    // one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeGuaranteeBinding bind(@NonNull View rootView) {
    int id;
    // The order is content_layout, text_layout, tv_title; the first that is absent stops the
    // search, so later ids are not checked and only one missing id is ever reported.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewHomeGuaranteeBinding((HomeGuaranteeView) rootView, contentLayout, textLayout,
          tvTitle);
    }
    // getResourceName turns the failing int id into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
