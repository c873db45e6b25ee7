/*
 * Wraps the item_choose_ticket_b2c_event layout as typed fields: a ConstraintLayout holding two
 * TextViews and a SuperTextView. Both inflate overloads end in bind, which can also be called on a
 * view inflated elsewhere. bind resolves each child by id and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemChooseTicketB2cEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEventDesc;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final SuperTextView tvTag;

  private ItemChooseTicketB2cEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEventDesc, @NonNull TextView tvEventTime, @NonNull SuperTextView tvTag) {
    this.rootView = rootView;
    this.tvEventDesc = tvEventDesc;
    this.tvEventTime = tvEventTime;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTicketB2cEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTicketB2cEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only gives the root that container's layout params. Attaching happens below,
    // so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_ticket_b2c_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTicketB2cEventBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the single throw below while id still holds the view that
    // was missing. If tv_event_desc is found but tv_event_time is not, the message names
    // tv_event_time.
    missingId: {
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

      id = R.id.tvTag;
      SuperTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a ConstraintLayout.
      return new ItemChooseTicketB2cEventBinding((ConstraintLayout) rootView, tvEventDesc,
          tvEventTime, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
