/*
 * Binds the views of the layout_giftcard layout into one holder whose public final fields give
 * typed access to the add button and its label, the not-select row and its check box, the refresh
 * container and the list. Callers either use an inflate overload, which ends in bind, or call bind
 * directly on a view tree that is already inflated. bind looks up each child by id once, so later
 * access needs no further searches.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

/**
 * Instances come only from bind because the constructor is private, and bind checks every lookup
 * for null first, so each field is non-null once an instance exists.
 */
public final class LayoutGiftcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final LinearLayout btnNotSelect;

  @NonNull
  public final CheckBox cbNotSelect;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdd;

  private LayoutGiftcardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
      @NonNull LinearLayout btnNotSelect, @NonNull CheckBox cbNotSelect,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNotSelect = btnNotSelect;
    this.cbNotSelect = cbNotSelect;
    this.layRefresh = layRefresh;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftcardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is refused, so the parent only supplies layout params;
    // attaching is done separately below, which keeps the inflated layout root, not the parent, as
    // the view handed to bind.
    View root = inflater.inflate(R.layout.layout_giftcard, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException, so a parent
      // is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftcardBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed, so the
    // error names the first missing view in lookup order.
    missingId: {
      id = R.id.btn_add;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_not_select;
      LinearLayout btnNotSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnNotSelect == null) {
        break missingId;
      }

      id = R.id.cb_not_select;
      CheckBox cbNotSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbNotSelect == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      PtrPnFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // If bind is handed a view whose root is not a LinearLayout, this cast throws
      // ClassCastException even when all six children were found.
      return new LayoutGiftcardBinding((LinearLayout) rootView, btnAdd, btnNotSelect, cbNotSelect,
          layRefresh, recyclerView, tvAdd);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // btn_add gives a message ending in id/btn_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
