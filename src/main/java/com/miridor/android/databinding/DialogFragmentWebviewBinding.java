/*
 * Binds the dialog_fragment_webview layout: a background image, a close image, a WebView and a
 * title under a ConstraintLayout root. The inflate overloads build the tree and delegate to bind,
 * which resolves the four children in order and constructs the instance once all are found. If one
 * is missing it throws a NullPointerException carrying that id's resource name. The WebView is
 * only looked up here; loading content and settings are left to the caller.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * A view binding class for the resource {@code dialog_fragment_webview.xml}.
 */
public final class DialogFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AppCompat widget types must match the layout elements exactly, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Bound like any other child; nothing here configures it or loads a page.
   */
  @NonNull
  public final WebView pnWebView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogFragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivClose,
      @NonNull WebView pnWebView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.pnWebView = pnWebView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the root free to be added to parent below or placed
    // elsewhere by the caller.
    View root = inflater.inflate(R.layout.dialog_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first absent child breaks to the throw; for example, a layout without tv_title reports
    // tv_title after the three earlier lookups succeed.
    missingId: {
      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pn_web_view;
      WebView pnWebView = ViewBindings.findChildViewById(rootView, id);
      if (pnWebView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root cast requires a ConstraintLayout.
      return new DialogFragmentWebviewBinding((ConstraintLayout) rootView, ivBackground, ivClose,
          pnWebView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
