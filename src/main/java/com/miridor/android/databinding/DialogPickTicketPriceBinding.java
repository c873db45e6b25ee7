/*
 * Wraps one inflated dialog_pick_ticket_price tree whose root is a LinearLayout, holding eighteen
 * of its descendant views as typed, non-null public fields. Both inflate methods end in bind,
 * which looks up every required id and then either builds the object or throws. The references are
 * fixed at construction, so an instance belongs to exactly one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class DialogPickTicketPriceBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout there and handed back by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View fillerTop;

  @NonNull
  public final TextView tvNum0;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvNum5;

  @NonNull
  public final TextView tvNum6;

  @NonNull
  public final TextView tvNum7;

  @NonNull
  public final TextView tvNum8;

  @NonNull
  public final TextView tvNum9;

  /**
   * Unlike its neighbours this is an ImageView; bind assigns the lookup result to this type, so
   * tv_num_del must stay an ImageView or subclass in the layout, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvNumDel;

  @NonNull
  public final TextView tvNumSign;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances only come out of bind, after every argument has been checked for
   * null.
   */
  private DialogPickTicketPriceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull View fillerTop, @NonNull TextView tvNum0, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvNum4,
      @NonNull TextView tvNum5, @NonNull TextView tvNum6, @NonNull TextView tvNum7,
      @NonNull TextView tvNum8, @NonNull TextView tvNum9, @NonNull ImageView tvNumDel,
      @NonNull TextView tvNumSign, @NonNull TextView tvPrice, @NonNull TextView tvSubmit,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.fillerTop = fillerTop;
    this.tvNum0 = tvNum0;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvNum7 = tvNum7;
    this.tvNum8 = tvNum8;
    this.tvNum9 = tvNum9;
    this.tvNumDel = tvNumDel;
    this.tvNumSign = tvNumSign;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater ignores the layout root's own layout_ attributes and
   * the container the view is later added to decides its LayoutParams.
   */
  @NonNull
  public static DialogPickTicketPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickTicketPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's root rather
    // than the parent; a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_pick_ticket_price, parent, false);
    // Attaching is done by hand; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, not rootView itself, in a fixed order, and stops at
   * the first id that is not found.
   */
  @NonNull
  public static DialogPickTicketPriceBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path, and id keeps its last value. If tv_submit
    // is absent, every lookup through tv_price succeeds, id is R.id.tv_submit at the break, and
    // tv_tip and tv_title are never checked.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filler_top;
      View fillerTop = ViewBindings.findChildViewById(rootView, id);
      if (fillerTop == null) {
        break missingId;
      }

      id = R.id.tv_num_0;
      TextView tvNum0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum0 == null) {
        break missingId;
      }

      id = R.id.tv_num_1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num_2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num_3;
      TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tv_num_4;
      TextView tvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tv_num_5;
      TextView tvNum5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum5 == null) {
        break missingId;
      }

      id = R.id.tv_num_6;
      TextView tvNum6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum6 == null) {
        break missingId;
      }

      id = R.id.tv_num_7;
      TextView tvNum7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum7 == null) {
        break missingId;
      }

      id = R.id.tv_num_8;
      TextView tvNum8 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum8 == null) {
        break missingId;
      }

      id = R.id.tv_num_9;
      TextView tvNum9 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum9 == null) {
        break missingId;
      }

      id = R.id.tv_num_del;
      ImageView tvNumDel = ViewBindings.findChildViewById(rootView, id);
      if (tvNumDel == null) {
        break missingId;
      }

      id = R.id.tv_num_sign;
      TextView tvNumSign = ViewBindings.findChildViewById(rootView, id);
      if (tvNumSign == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; a layout root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new DialogPickTicketPriceBinding((LinearLayout) rootView, content, fillerTop, tvNum0,
          tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9, tvNumDel,
          tvNumSign, tvPrice, tvSubmit, tvTip, tvTitle);
    }
    // Converts the numeric id into its full resource name for the message, in package:type/entry
    // form, for example "com.miridor.android:id/tv_tip".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is an exception, not a null result, so callers always get a fully populated
    // object or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
