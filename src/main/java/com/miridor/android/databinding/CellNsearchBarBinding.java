/*
 * Binds the cell_nsearch_bar layout, a LinearLayout with a keyword field, a back image and a
 * search text. inflate() builds the tree and bind() resolves the three children in order, throwing
 * NullPointerException naming the first one it cannot find.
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

public final class CellNsearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View rather than a text-entry type, so reading the keyword needs a cast by the
   * caller.
   */
  @NonNull
  public final View editKeyword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSearch;

  private CellNsearchBarBinding(@NonNull LinearLayout rootView, @NonNull View editKeyword,
      @NonNull ImageView ivBack, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.editKeyword = editKeyword;
    this.ivBack = ivBack;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNsearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNsearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_nsearch_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNsearchBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_keyword;
      // The lookup order is edit_keyword, iv_back, tv_search; this order decides which ID is
      // reported when more than one is missing.
      View editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // ClassCastException here if rootView is not a LinearLayout.
      return new CellNsearchBarBinding((LinearLayout) rootView, editKeyword, ivBack, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a view containing only iv_back and tv_search fails at the first step and reports
    // edit_keyword.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
