/*
 * Binds the item_choose_ticket_b2c_event_match_parent layout, whose FrameLayout root holds a flag
 * ImageView and two TextViews. Inflation goes through bind, which fetches iv_flag, tv_event_desc
 * and tv_event_time in that order. It returns a binding only when every one of them exists.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemChooseTicketB2cEventMatchParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvEventDesc;

  @NonNull
  public final TextView tvEventTime;

  private ItemChooseTicketB2cEventMatchParentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFlag, @NonNull TextView tvEventDesc, @NonNull TextView tvEventTime) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvEventDesc = tvEventDesc;
    this.tvEventTime = tvEventTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTicketB2cEventMatchParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTicketB2cEventMatchParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_choose_ticket_b2c_event_match_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTicketB2cEventMatchParentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absence. When both iv_flag and
    // tv_event_time are missing, only iv_flag is reported.
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_event_desc;
      TextView tvEventDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDesc == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      return new ItemChooseTicketB2cEventMatchParentBinding((FrameLayout) rootView, ivFlag,
          tvEventDesc, tvEventTime);
    }
    // getResourceName turns the id kept from the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
