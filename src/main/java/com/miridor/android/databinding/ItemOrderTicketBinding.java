/*
 * Holds typed references to the views of the item_order_ticket layout, whose root must be a
 * ConstraintLayout. The inflate methods create the view tree and pass its root to bind, which
 * checks ten IDs in a fixed order and builds the binding through the private constructor. The
 * fields include a Barrier and a Placeholder, which are ConstraintLayout helpers but still views
 * with IDs, so they are found and checked like the rest. The first ID that cannot be found is
 * reported in a NullPointerException, and no binding is returned in that case.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemOrderTicketBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is looked up like any other child; the layout must give it this ID or bind fails.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout layoutBtns;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final SuperTextView tvOrderTypeDesc;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class carrying the ID v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Typed Placeholder, so the view with ID v_line2 must be a Placeholder or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Placeholder vLine2;

  /**
   * Private, so a binding exists only after bind has found all ten children.
   */
  private ItemOrderTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull ImageView ivPoster,
      @NonNull LinearLayout layoutBtns, @NonNull LinearLayout layoutDesc,
      @NonNull TextView tvAmount, @NonNull SuperTextView tvOrderTypeDesc,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull Placeholder vLine2) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.ivPoster = ivPoster;
    this.layoutBtns = layoutBtns;
    this.layoutDesc = layoutDesc;
    this.tvAmount = tvAmount;
    this.tvOrderTypeDesc = tvOrderTypeDesc;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved, and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the new root rather than the parent; the
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.item_order_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The order of the checks decides which ID is reported when several views are missing: the
    // earliest in this sequence wins.
    missingId: {
      id = R.id.barrier_bottom;
      // Searches the root's descendants for this ID and casts the result to Barrier at this
      // assignment.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      LinearLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_type_desc;
      SuperTextView tvOrderTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // A null here can only mean no descendant has this ID, since any view class is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line2;
      Placeholder vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a root of another type fails here
      // with ClassCastException, not with the missing-view message.
      return new ItemOrderTicketBinding((ConstraintLayout) rootView, barrierBottom, ivPoster,
          layoutBtns, layoutDesc, tvAmount, tvOrderTypeDesc, tvStatus, tvTitle, vLine, vLine2);
    }
    // Example: with tv_status missing, the checks pass through tv_order_type_desc, break with id
    // set to R.id.tv_status, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
