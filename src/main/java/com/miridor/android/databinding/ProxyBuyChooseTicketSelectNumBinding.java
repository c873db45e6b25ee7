/*
 * Binds the proxy_buy_choose_ticket_select_num layout, whose root is a
 * ProxyBuyChooseTicketNumView. The binding can be created on its own through inflate, or from an
 * existing view through bind, as the ordinary dialog binding does. bind checks five child views by
 * id and throws, naming the first one that is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.proxybuy.ProxyBuyChooseTicketNumView;

public final class ProxyBuyChooseTicketSelectNumBinding implements ViewBinding {
  @NonNull
  private final ProxyBuyChooseTicketNumView rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvNumbers;

  @NonNull
  public final TextView tvSelectDec;

  @NonNull
  public final TextView tvSelectNum;

  /**
   * Same object as the root: it is filled from rootView itself, because the id lookups only search
   * the root's children.
   */
  @NonNull
  public final ProxyBuyChooseTicketNumView wvNumber;

  private ProxyBuyChooseTicketSelectNumBinding(@NonNull ProxyBuyChooseTicketNumView rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivRemove, @NonNull TextView tvNumbers,
      @NonNull TextView tvSelectDec, @NonNull TextView tvSelectNum,
      @NonNull ProxyBuyChooseTicketNumView wvNumber) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
    this.tvNumbers = tvNumbers;
    this.tvSelectDec = tvSelectDec;
    this.tvSelectNum = tvSelectNum;
    this.wvNumber = wvNumber;
  }

  @Override
  @NonNull
  public ProxyBuyChooseTicketNumView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyBuyChooseTicketSelectNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyBuyChooseTicketSelectNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent asks for addView, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.proxy_buy_choose_ticket_select_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyBuyChooseTicketSelectNumBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id, skipping the return below.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_numbers;
      TextView tvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvNumbers == null) {
        break missingId;
      }

      id = R.id.tv_select_dec;
      TextView tvSelectDec = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDec == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      // The root doubles as wvNumber, so both fields hold one object. A root of any other class
      // fails this cast with ClassCastException.
      ProxyBuyChooseTicketNumView wvNumber = (ProxyBuyChooseTicketNumView) rootView;

      return new ProxyBuyChooseTicketSelectNumBinding((ProxyBuyChooseTicketNumView) rootView, ivAdd,
          ivRemove, tvNumbers, tvSelectDec, tvSelectNum, wvNumber);
    }
    // Reached only through a break. For example, if iv_add and iv_remove are found but tv_numbers
    // is not, the message names tv_numbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
