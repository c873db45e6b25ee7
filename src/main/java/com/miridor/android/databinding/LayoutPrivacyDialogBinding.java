/*
 * Binds the privacy dialog layout: a BaseWebView for content plus agree and disagree buttons under
 * a FrameLayout root. Either inflate overload inflates the layout and hands the root to bind. bind
 * finds the web view first, then the two buttons, and returns an instance only if all three are
 * present. Otherwise it throws, naming the first child it could not find.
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

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.web.BaseWebView;

public final class LayoutPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseWebView bwContent;

  @NonNull
  public final SuperTextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  /**
   * Only bind constructs this, after resolving all three children.
   */
  private LayoutPrivacyDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BaseWebView bwContent, @NonNull SuperTextView tvAgree,
      @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.bwContent = bwContent;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the layout params from parent without
    // attaching twice; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The web view is resolved first, so its absence is reported before the state of either
      // button is known.
      id = R.id.bw_content;
      BaseWebView bwContent = ViewBindings.findChildViewById(rootView, id);
      if (bwContent == null) {
        break missingId;
      }

      // tv_agree must be a SuperTextView here, whereas tv_disagree only needs to be a TextView.
      id = R.id.tv_agree;
      SuperTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutPrivacyDialogBinding((FrameLayout) rootView, bwContent, tvAgree, tvDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
