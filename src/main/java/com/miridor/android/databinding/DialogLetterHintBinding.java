/*
 * Binds the dialog_letter_hint layout, which has a single required TextView under a FrameLayout
 * root. Inflating builds the tree and calls bind, which looks up that one child and throws a
 * NullPointerException naming it if it is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * A view binding class for the resource {@code dialog_letter_hint.xml}.
 */
public final class DialogLetterHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only bound child; callers set its text directly through this field.
   */
  @NonNull
  public final TextView dialogLetterHintTextview;

  private DialogLetterHintBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogLetterHintTextview) {
    this.rootView = rootView;
    this.dialogLetterHintTextview = dialogLetterHintTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLetterHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLetterHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately and only on
    // request.
    View root = inflater.inflate(R.layout.dialog_letter_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLetterHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With only one lookup, a failure always reports dialog_letter_hint_textview.
    missingId: {
      id = R.id.dialog_letter_hint_textview;
      TextView dialogLetterHintTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogLetterHintTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a FrameLayout.
      return new DialogLetterHintBinding((FrameLayout) rootView, dialogLetterHintTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
