/*
 * Binds the dialog_tip_choose_ticket layout, whose FrameLayout root contains a dismiss button, a
 * ConstraintLayout content block, a dismiss area view, a RecyclerView, a title and a bottom
 * divider. inflate creates the tree and passes it to bind, which resolves the six children in
 * field order. It builds the binding only when all of them are present and otherwise throws a
 * NullPointerException with the resource name of the first missing id. Every field is final, so
 * one instance always points into the single tree it was bound to.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class DialogTipChooseTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain TextView; nothing here registers click listeners, so any dismiss behaviour must be
   * wired up by the caller.
   */
  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Typed as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View layoutDismiss;

  @NonNull
  public final RecyclerView rvTicketTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also a plain View, and required like the others, so a layout without it makes bind throw.
   */
  @NonNull
  public final View viewBottomDivider;

  private DialogTipChooseTicketBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDismiss, @NonNull ConstraintLayout layoutContent,
      @NonNull View layoutDismiss, @NonNull RecyclerView rvTicketTip, @NonNull TextView tvTitle,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.layoutContent = layoutContent;
    this.layoutDismiss = layoutDismiss;
    this.rvTicketTip = rvTicketTip;
    this.tvTitle = tvTitle;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipChooseTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent, so the root has no parent layout params and is not
    // added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipChooseTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.dialog_tip_choose_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipChooseTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first sets id, so after a break id holds the one that failed; with btn_dismiss
    // present but both layout_content and tv_title absent, the message names layout_content.
    missingId: {
      id = R.id.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_dismiss;
      View layoutDismiss = ViewBindings.findChildViewById(rootView, id);
      if (layoutDismiss == null) {
        break missingId;
      }

      id = R.id.rv_ticket_tip;
      RecyclerView rvTicketTip = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // With a root other than FrameLayout, this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new DialogTipChooseTicketBinding((FrameLayout) rootView, btnDismiss, layoutContent,
          layoutDismiss, rvTicketTip, tvTitle, viewBottomDivider);
    }
    // Resolves the failed numeric id to its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
