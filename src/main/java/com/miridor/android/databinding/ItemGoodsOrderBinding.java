/*
 * Binds the item_goods_order layout, a ConstraintLayout row of eleven children. These are a poster
 * ImageView, a description LinearLayout, six TextViews (amount, description, status, ticket
 * number, ticket price, title), a Barrier, a plain View line and a Placeholder. inflate funnels
 * into bind, which requires all eleven children in a fixed order. It either returns a binding
 * exposing them as public final fields or throws a NullPointerException naming the first missing
 * id.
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

import com.miridor.android.R;

public final class ItemGoodsOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper positioned from the views it references; it is looked up and
   * required like any other child.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTicketNumber;

  @NonNull
  public final TextView tvTicketPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Typed as a ConstraintLayout Placeholder; the v_line2 entry in the layout has to be that class
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final Placeholder vLine2;

  private ItemGoodsOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBottom,
      @NonNull ImageView ivPoster, @NonNull LinearLayout layoutDesc, @NonNull TextView tvAmount,
      @NonNull TextView tvDesc, @NonNull TextView tvStatus, @NonNull TextView tvTicketNumber,
      @NonNull TextView tvTicketPrice, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull Placeholder vLine2) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.ivPoster = ivPoster;
    this.layoutDesc = layoutDesc;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTicketNumber = tvTicketNumber;
    this.tvTicketPrice = tvTicketPrice;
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
  public static ItemGoodsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but never attached by the inflater. When
    // attachToParent is true, addView attaches it afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_goods_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in field order, barrier_bottom first and v_line2 last, and the first null one
      // breaks out. With tv_status and v_line both absent, only tv_status is reported.
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_ticket_number;
      TextView tvTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNumber == null) {
        break missingId;
      }

      id = R.id.tv_ticket_price;
      TextView tvTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line2;
      // findChildViewById is generic, so the result is cast to Placeholder at this assignment. A
      // view of another class here throws ClassCastException rather than the missing-id error.
      Placeholder vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The eleven children and the root are passed in the order of the constructor parameters;
      // the root cast requires a ConstraintLayout root.
      return new ItemGoodsOrderBinding((ConstraintLayout) rootView, barrierBottom, ivPoster,
          layoutDesc, tvAmount, tvDesc, tvStatus, tvTicketNumber, tvTicketPrice, tvTitle, vLine,
          vLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
