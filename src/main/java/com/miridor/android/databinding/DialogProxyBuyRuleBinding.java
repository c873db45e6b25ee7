/*
 * Binds an inflated dialog_proxy_buy_rule tree whose root view is a ProxyBuyRuleDialog and holds
 * its contentView, close image, title text and WebView. It uses the same inflate-then-bind path
 * and lookup order as the other rule dialogs. Any missing id stops binding with a
 * NullPointerException that names it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.orderconfirm.ProxyBuyRuleDialog;

public final class DialogProxyBuyRuleBinding implements ViewBinding {
  /**
   * Stored with its concrete dialog type so getRoot returns a ProxyBuyRuleDialog without a cast.
   */
  @NonNull
  private final ProxyBuyRuleDialog rootView;

  /**
   * Declared as plain View, so any view class with id contentView satisfies bind.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final AppCompatImageView rightBtnClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private DialogProxyBuyRuleBinding(@NonNull ProxyBuyRuleDialog rootView,
      @NonNull View contentView, @NonNull AppCompatImageView rightBtnClose,
      @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.rightBtnClose = rightBtnClose;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ProxyBuyRuleDialog getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProxyBuyRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProxyBuyRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root comes back instead of the parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_proxy_buy_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProxyBuyRuleBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's id, and later ids are not
    // checked.
    missingId: {
      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.right_btn_close;
      AppCompatImageView rightBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ProxyBuyRuleDialog, otherwise a
      // ClassCastException is thrown.
      return new DialogProxyBuyRuleBinding((ProxyBuyRuleDialog) rootView, contentView,
          rightBtnClose, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
