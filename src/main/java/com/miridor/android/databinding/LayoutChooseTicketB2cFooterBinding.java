/*
 * Binds the layout_choose_ticket_b2c_footer layout, a FrameLayout root with one required
 * SuperTextView child. inflate builds the tree and passes its root to bind, which finds
 * tv_notice_grab_ticket below the root. bind then returns the binding, or throws a
 * NullPointerException naming that ID.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class LayoutChooseTicketB2cFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperTextView tvNoticeGrabTicket;

  private LayoutChooseTicketB2cFooterBinding(@NonNull FrameLayout rootView,
      @NonNull SuperTextView tvNoticeGrabTicket) {
    this.rootView = rootView;
    this.tvNoticeGrabTicket = tvNoticeGrabTicket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTicketB2cFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketB2cFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root itself is returned; the parent only provides
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_choose_ticket_b2c_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketB2cFooterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_notice_grab_ticket;
      SuperTextView tvNoticeGrabTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeGrabTicket == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found; a root of another type
      // raises ClassCastException.
      return new LayoutChooseTicketB2cFooterBinding((FrameLayout) rootView, tvNoticeGrabTicket);
    }
    // With a single lookup, the ID named here can only be tv_notice_grab_ticket.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
