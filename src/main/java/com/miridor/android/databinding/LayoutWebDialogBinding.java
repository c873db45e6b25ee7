/*
 * Binds the web dialog layout, a LinearLayout root holding one PnJsBridgeWebView. inflate builds
 * R.layout.layout_web_dialog and passes it to bind, which fails with the resource name of web_view
 * if that child is absent.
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

public final class LayoutWebDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as PnJsBridgeWebView, so the element under web_view must be that class or a subclass of
   * it.
   */
  @NonNull
  public final PnJsBridgeWebView webView;

  private LayoutWebDialogBinding(@NonNull LinearLayout rootView,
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
  public static LayoutWebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. Attaching happens below only when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_web_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      PnJsBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutWebDialogBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
