/*
 * Turns a select_ticket_number_dialog tree, rooted at a ConstraintLayout, into typed references to
 * ten child views: a close button, three layouts, a number list, a confirm text, three other texts
 * and a background view. Both inflate overloads end in bind, which checks the children in
 * declaration order and throws a NullPointerException naming the first one absent. Every lookup
 * searches within this one tree, so ids that other layouts also use, such as rv_numbers or
 * layout_content, resolve here only to this tree's views.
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

public final class SelectTicketNumberDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * A view with id tv_confirm of a class other than SuperTextView makes this assignment throw
   * ClassCastException rather than return null.
   */
  @NonNull
  public final SuperTextView tvConfirm;

  @NonNull
  public final TextView tvContinuousSeat;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so whatever view type carries wv_background in the layout satisfies
   * the lookup without a cast.
   */
  @NonNull
  public final View wvBackground;

  private SelectTicketNumberDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout layoutConfirm,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutContinuousSeat,
      @NonNull RecyclerView rvNumbers, @NonNull SuperTextView tvConfirm,
      @NonNull TextView tvContinuousSeat, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull View wvBackground) {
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
    this.wvBackground = wvBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTicketNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTicketNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root itself rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.select_ticket_number_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTicketNumberDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks here with id naming the missing child; checks after it are skipped, so
    // only the first absent view is ever reported.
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

      id = R.id.wv_background;
      View wvBackground = ViewBindings.findChildViewById(rootView, id);
      if (wvBackground == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException even after all
      // ten lookups succeed.
      return new SelectTicketNumberDialogBinding((ConstraintLayout) rootView, btnClose, layoutConfirm,
          layoutContent, layoutContinuousSeat, rvNumbers, tvConfirm, tvContinuousSeat, tvDesc,
          tvTitle, wvBackground);
    }
    // Reached only via a break; getResourceName expands the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
