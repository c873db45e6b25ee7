/*
 * Binds the search screen layout: a LinearLayout root holding a text input and a RecyclerView,
 * both required. inflate passes the inflated root to bind, which finds the two children by ID. It
 * then builds the binding only if both exist, otherwise it throws a NullPointerException naming
 * the absent one.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutSearchShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutSearchShowBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater only borrows the parent's layout params. addView attaches
    // afterwards when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // et_search is checked first, so if both views are missing, the error names et_search.
    missingId: {
      EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);
      if (etSearch == null) {
        id = R.id.et_search;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      // The cast needs the root element to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutSearchShowBinding((LinearLayout) rootView, etSearch, recyclerView);
    }
    // The resource name, for example one ending in id/recycler_view, makes the exception identify
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
