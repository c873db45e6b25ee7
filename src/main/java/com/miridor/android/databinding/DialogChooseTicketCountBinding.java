/*
 * Binds the dialog_choose_ticket_count layout, a FrameLayout root holding back and close icons, a
 * content LinearLayout, a top filler view and a RecyclerView for ticket numbers. Inflate produces
 * the view tree and hands the root to bind, which finds the five children by id in a fixed order.
 * A complete binding is returned, or an exception names the first id that was not found.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class DialogChooseTicketCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View fillerTop;

  @NonNull
  public final RecyclerView rvTicketNum;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private DialogChooseTicketCountBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClose, @NonNull LinearLayout content, @NonNull View fillerTop,
      @NonNull RecyclerView rvTicketNum) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.content = content;
    this.fillerTop = fillerTop;
    this.rvTicketNum = rvTicketNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTicketCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTicketCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; when attachToParent is true the view is
    // added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_choose_ticket_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTicketCountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The order here sets which id is reported: btn_back is checked first, so it wins when
      // several views are absent.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filler_top;
      // Declared as plain View, so this lookup accepts any view type with the filler_top id.
      View fillerTop = ViewBindings.findChildViewById(rootView, id);
      if (fillerTop == null) {
        break missingId;
      }

      id = R.id.rv_ticket_num;
      RecyclerView rvTicketNum = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketNum == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of the given view is not a FrameLayout, even
      // when every child was found.
      return new DialogChooseTicketCountBinding((FrameLayout) rootView, btnBack, btnClose, content,
          fillerTop, rvTicketNum);
    }
    // Example: if content is missing, id holds R.id.content; filler_top and rv_ticket_num are
    // skipped and the message ends in a name of the form package:id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
