/*
 * Binds the view_discount layout, a RelativeLayout root with two ImageViews and two TextViews, to
 * typed fields. Either inflate overload delegates to bind, which finds the four children in order
 * and builds the instance, or throws on the first child it cannot find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewDiscountBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, matching the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDiscountFromLocal;

  @NonNull
  public final ImageView ivDiscountFromRemote;

  @NonNull
  public final TextView tvDecimal;

  @NonNull
  public final TextView tvInteger;

  private ViewDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDiscountFromLocal, @NonNull ImageView ivDiscountFromRemote,
      @NonNull TextView tvDecimal, @NonNull TextView tvInteger) {
    this.rootView = rootView;
    this.ivDiscountFromLocal = ivDiscountFromLocal;
    this.ivDiscountFromRemote = ivDiscountFromRemote;
    this.tvDecimal = tvDecimal;
    this.tvInteger = tvInteger;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and unparented; the result must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment is done by addView only when requested, and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // If both iv_discount_from_local and tv_integer are absent, only iv_discount_from_local is
    // reported, because the first break ends the search.
    missingId: {
      id = R.id.iv_discount_from_local;
      ImageView ivDiscountFromLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountFromLocal == null) {
        break missingId;
      }

      id = R.id.iv_discount_from_remote;
      ImageView ivDiscountFromRemote = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountFromRemote == null) {
        break missingId;
      }

      id = R.id.tv_decimal;
      TextView tvDecimal = ViewBindings.findChildViewById(rootView, id);
      if (tvDecimal == null) {
        break missingId;
      }

      id = R.id.tv_integer;
      TextView tvInteger = ViewBindings.findChildViewById(rootView, id);
      if (tvInteger == null) {
        break missingId;
      }

      // Succeeds only when all four children were found and the root is a RelativeLayout.
      return new ViewDiscountBinding((RelativeLayout) rootView, ivDiscountFromLocal,
          ivDiscountFromRemote, tvDecimal, tvInteger);
    }
    // id holds the last id assigned before the break, which is the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
