/*
 * Binds the wallet header layout, a LinearLayout root holding a balance TextView and a submit
 * TextView. inflate builds R.layout.layout_wallet_header and hands it to bind, which finds both
 * views by ID before building the instance.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutWalletHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the element under btn_submit only needs to be a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView tvBalance;

  private LayoutWalletHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wallet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of the block leaves it naming the absent view.
    // btn_submit is tried first, so if both views are missing, btn_submit is the one reported.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      return new LayoutWalletHeaderBinding((LinearLayout) rootView, btnSubmit, tvBalance);
    }
    // Reached only through a break. The resource name gives a readable ID in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
