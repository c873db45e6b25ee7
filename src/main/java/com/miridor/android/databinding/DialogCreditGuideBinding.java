/*
 * Wraps the view tree of the dialog_credit_guide layout so callers reach its two images, its
 * content frame and its root through typed fields instead of id lookups. Either inflate overload
 * builds the tree and hands it to bind, which resolves each required child by id and then
 * constructs the instance. A missing child stops binding with a NullPointerException that names
 * the absent id. All fields are final and set once, so an instance keeps pointing at the views it
 * was bound to.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * A view binding class for the resource {@code dialog_credit_guide.xml}.
 */
public final class DialogCreditGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivKnow;

  @NonNull
  public final ImageView ivText;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child, so this field can never cause a lookup failure.
   */
  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final FrameLayout layoutContent;

  private DialogCreditGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivKnow,
      @NonNull ImageView ivText, @NonNull ConstraintLayout layoutConstraint,
      @NonNull FrameLayout layoutContent) {
    this.rootView = rootView;
    this.ivKnow = ivKnow;
    this.ivText = ivText;
    this.layoutConstraint = layoutConstraint;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreditGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreditGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_credit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreditGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return and falls through to the throw, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.iv_know;
      ImageView ivKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      ConstraintLayout layoutConstraint = (ConstraintLayout) rootView;

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      return new DialogCreditGuideBinding((ConstraintLayout) rootView, ivKnow, ivText,
          layoutConstraint, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
