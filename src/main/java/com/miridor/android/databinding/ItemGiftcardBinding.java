/*
 * Binds the item_giftcard layout, a FrameLayout that holds a gift CheckBox, a balance
 * LinearLayout, a RelativeLayout background and five TextViews. The TextViews show balance,
 * denomination, description, event time and title. Both inflate overloads end in bind, which
 * requires all eight children. It either returns a binding with every field set or throws, so no
 * field of a returned binding is null.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemGiftcardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All eight view fields are final and set once by the private constructor, so a binding always
   * refers to the views of one inflated row.
   */
  @NonNull
  public final CheckBox cbGift;

  @NonNull
  public final LinearLayout layBalance;

  @NonNull
  public final RelativeLayout layBg;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDenomination;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvTitle;

  private ItemGiftcardBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbGift,
      @NonNull LinearLayout layBalance, @NonNull RelativeLayout layBg, @NonNull TextView tvBalance,
      @NonNull TextView tvDenomination, @NonNull TextView tvDesc, @NonNull TextView tvEventTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbGift = cbGift;
    this.layBalance = layBalance;
    this.layBg = layBg;
    this.tvBalance = tvBalance;
    this.tvDenomination = tvDenomination;
    this.tvDesc = tvDesc;
    this.tvEventTime = tvEventTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftcardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params from the root's layout
    // attributes, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_giftcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftcardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_gift;
      CheckBox cbGift = ViewBindings.findChildViewById(rootView, id);
      if (cbGift == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so after a break id names exactly the view
      // that failed. For example, with cb_gift present but lay_balance missing, the message names
      // lay_balance.
      id = R.id.lay_balance;
      LinearLayout layBalance = ViewBindings.findChildViewById(rootView, id);
      if (layBalance == null) {
        break missingId;
      }

      id = R.id.lay_bg;
      RelativeLayout layBg = ViewBindings.findChildViewById(rootView, id);
      if (layBg == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so these TextViews may sit inside lay_balance
      // or lay_bg rather than directly under the root.
      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_denomination;
      TextView tvDenomination = ViewBindings.findChildViewById(rootView, id);
      if (tvDenomination == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGiftcardBinding((FrameLayout) rootView, cbGift, layBalance, layBg, tvBalance,
          tvDenomination, tvDesc, tvEventTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the raw integer, goes into the message, so the failing layout entry
    // can be read directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
