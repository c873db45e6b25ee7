/*
 * Binds an inflated dialog_popup_filter tree, a LinearLayout root with a FrameLayout wv_content
 * and a RealtimeBlurView wv_space. Both inflate methods go through bind. bind fails with a
 * NullPointerException naming whichever of the two is absent first.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.miridor.android.R;

public final class DialogPopupFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout wvContent;

  /**
   * Typed as RealtimeBlurView, so wv_space must be declared with that class in the layout, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final RealtimeBlurView wvSpace;

  private DialogPopupFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout wvContent, @NonNull RealtimeBlurView wvSpace) {
    this.rootView = rootView;
    this.wvContent = wvContent;
    this.wvSpace = wvSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's own
    // LinearLayout; attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_popup_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupFilterBinding bind(@NonNull View rootView) {
    int id;
    // wv_content is checked before wv_space, so when both are missing the message names
    // wv_content.
    missingId: {
      id = R.id.wv_content;
      FrameLayout wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      id = R.id.wv_space;
      RealtimeBlurView wvSpace = ViewBindings.findChildViewById(rootView, id);
      if (wvSpace == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded and the root is a LinearLayout.
      return new DialogPopupFilterBinding((LinearLayout) rootView, wvContent, wvSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
