/*
 * Binds the proxy-buy dialog layout, a FrameLayout root holding a PnJsBridgeWebView and a
 * SuperTextView confirmation button. The inflate overloads inflate the layout and hand its root to
 * bind. bind resolves the button before the web view and throws, naming the first ID it could not
 * find, so any instance holds both.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.web.PnJsBridgeWebView;

public final class LayoutProxyBuyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperTextView tvKnow;

  @NonNull
  public final PnJsBridgeWebView webView;

  /**
   * Private; only bind calls it, with both children already found.
   */
  private LayoutProxyBuyDialogBinding(@NonNull FrameLayout rootView,
      @NonNull SuperTextView tvKnow, @NonNull PnJsBridgeWebView webView) {
    this.rootView = rootView;
    this.tvKnow = tvKnow;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProxyBuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProxyBuyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching is done by addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_proxy_buy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProxyBuyDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tv_know;
      SuperTextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      // Checked only after tv_know is found, so a layout missing both reports tv_know.
      id = R.id.web_view;
      PnJsBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutProxyBuyDialogBinding((FrameLayout) rootView, tvKnow, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
