/*
 * Binds an inflated dialog_pintuan_rule tree whose root view is a PinTuanRuleDialog and exposes
 * its contentView, close image, title text and WebView. The inflate methods feed bind. bind looks
 * these up in that order and throws, naming the first id missing.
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
import com.miridor.business.orderconfirm.PinTuanRuleDialog;

public final class DialogPintuanRuleBinding implements ViewBinding {
  @NonNull
  private final PinTuanRuleDialog rootView;

  /**
   * Typed only as View, so the layout can use any view class for contentView without breaking
   * bind.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final AppCompatImageView rightBtnClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * The lookup result is assigned to WebView, so the webView id must belong to a WebView or
   * subclass in the layout.
   */
  @NonNull
  public final WebView webView;

  private DialogPintuanRuleBinding(@NonNull PinTuanRuleDialog rootView, @NonNull View contentView,
      @NonNull AppCompatImageView rightBtnClose, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.rightBtnClose = rightBtnClose;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public PinTuanRuleDialog getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPintuanRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPintuanRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater returns it rather than the parent; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_pintuan_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPintuanRuleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently attempted lookup, which is the one reported when a break
    // leaves this block.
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

      // Casts the root to PinTuanRuleDialog, which throws a ClassCastException if the layout's
      // root element is another class.
      return new DialogPintuanRuleBinding((PinTuanRuleDialog) rootView, contentView, rightBtnClose,
          tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
