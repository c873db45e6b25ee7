/*
 * Turns a select_ticket_number_picker tree, rooted at a SelectTicketNumberPicker, into typed
 * references to nine child views: a close button, three layouts, a number list, a confirm text and
 * three other texts. It holds the same set of children as SelectTicketNumberDialogBinding except
 * the background view, and differs in its root type. Both inflate overloads end in bind, which
 * checks the children in declaration order and throws a NullPointerException naming the first one
 * absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.ticket.view.SelectTicketNumberPicker;

public final class SelectTicketNumberPickerBinding implements ViewBinding {
  /**
   * Typed as SelectTicketNumberPicker, so getRoot() hands callers that custom view without a cast.
   */
  @NonNull
  private final SelectTicketNumberPicker rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout layoutConfirm;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContinuousSeat;

  @NonNull
  public final RecyclerView rvNumbers;

  @NonNull
  public final SuperTextView tvConfirm;

  @NonNull
  public final TextView tvContinuousSeat;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private SelectTicketNumberPickerBinding(@NonNull SelectTicketNumberPicker rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout layoutConfirm,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutContinuousSeat,
      @NonNull RecyclerView rvNumbers, @NonNull SuperTextView tvConfirm,
      @NonNull TextView tvContinuousSeat, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutConfirm = layoutConfirm;
    this.layoutContent = layoutContent;
    this.layoutContinuousSeat = layoutContinuousSeat;
    this.rvNumbers = rvNumbers;
    this.tvConfirm = tvConfirm;
    this.tvContinuousSeat = tvContinuousSeat;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SelectTicketNumberPicker getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTicketNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTicketNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not the parent, while the parent
    // still decides the layout params.
    View root = inflater.inflate(R.layout.select_ticket_number_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTicketNumberPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check lands after this block with id naming the first missing child; the
    // remaining children are not looked up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      ConstraintLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_continuous_seat;
      LinearLayout layoutContinuousSeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutContinuousSeat == null) {
        break missingId;
      }

      id = R.id.rv_numbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // A view with id tv_confirm that is not a SuperTextView makes this assignment throw
      // ClassCastException instead of taking the missing-view path.
      SuperTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_continuous_seat;
      TextView tvContinuousSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousSeat == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a SelectTicketNumberPicker; any other root type throws ClassCastException
      // even when all nine children were found.
      return new SelectTicketNumberPickerBinding((SelectTicketNumberPicker) rootView, btnClose,
          layoutConfirm, layoutContent, layoutContinuousSeat, rvNumbers, tvConfirm, tvContinuousSeat,
          tvDesc, tvTitle);
    }
    // Reached only through a break; getResourceName expands the id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
