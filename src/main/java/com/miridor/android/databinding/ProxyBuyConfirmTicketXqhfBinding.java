/*
 * Binds a proxy-buy confirm row with a check icon, a title view and a content view under a
 * LinearLayout root. inflate builds it and bind looks up the three children, returning a binding
 * only when each one is found. The caller fills the icon and texts.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * Binds proxy_buy_confirm_ticket_xqhf: the pay-after-use check mark, title and content.
 */
public final class ProxyBuyConfirmTicketXqhfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView stvProxyTt;

  @NonNull
  public final TextView tvContent;

  private ProxyBuyConfirmTicketXqhfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheck,
      @NonNull TextView stvProxyTt,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.stvProxyTt = stvProxyTt;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyBuyConfirmTicketXqhfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyBuyConfirmTicketXqhfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only resolves the root's layout params. Adding the root to the parent
    // happens next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.proxy_buy_confirm_ticket_xqhf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyBuyConfirmTicketXqhfBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivCheck, stvProxyTt, tvContent, and id keeps the one that failed so the message
    // names it; e.g. stvProxyTt is reported when only the icon was found.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.stvProxyTt;
      TextView stvProxyTt = ViewBindings.findChildViewById(rootView, id);
      if (stvProxyTt == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other root type
      // throws here.
      return new ProxyBuyConfirmTicketXqhfBinding((LinearLayout) rootView, ivCheck, stvProxyTt, tvContent);
    }
    // The failed id is turned into its resource name so the exception message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
