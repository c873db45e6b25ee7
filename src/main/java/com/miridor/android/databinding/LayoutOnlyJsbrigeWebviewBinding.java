/*
 * Binds layout_only_jsbrige_webview, whose LinearLayout root holds one required PnJsBridgeWebView,
 * to the webView field; inflate produces the root and bind looks the view up by id, throwing if it
 * is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.web.PnJsBridgeWebView;

public final class LayoutOnlyJsbrigeWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PnJsBridgeWebView webView;

  private LayoutOnlyJsbrigeWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull PnJsBridgeWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlyJsbrigeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlyJsbrigeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root, not parent; the addView below
    // does the attaching when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_only_jsbrige_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlyJsbrigeWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.web_view;
      PnJsBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached once webView was found; the cast requires the root passed in to be a
      // LinearLayout.
      return new LayoutOnlyJsbrigeWebviewBinding((LinearLayout) rootView, webView);
    }
    // With a single lookup, id here is always R.id.web_view, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
