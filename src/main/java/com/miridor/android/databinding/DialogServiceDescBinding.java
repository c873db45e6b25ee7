/*
 * Binds an inflated dialog_service_desc tree whose root view is a ServiceDescDialog and exposes
 * its contentView, close image and WebView as non-null fields. Both inflate methods end in bind.
 * bind checks these three ids in order and throws for the first one absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.orderconfirm.ServiceDescDialog;

public final class DialogServiceDescBinding implements ViewBinding {
  @NonNull
  private final ServiceDescDialog rootView;

  /**
   * Here contentView is required to be a LinearLayout; another class under that id makes bind fail
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final AppCompatImageView rightBtnClose;

  @NonNull
  public final WebView webView;

  private DialogServiceDescBinding(@NonNull ServiceDescDialog rootView,
      @NonNull LinearLayout contentView, @NonNull AppCompatImageView rightBtnClose,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.rightBtnClose = rightBtnClose;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ServiceDescDialog getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the dialog view itself is returned; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_service_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceDescBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup, for example R.id.webView when only the first two
    // views exist.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.right_btn_close;
      AppCompatImageView rightBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnClose == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Succeeds only when the layout's root element is a ServiceDescDialog.
      return new DialogServiceDescBinding((ServiceDescDialog) rootView, contentView, rightBtnClose,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
