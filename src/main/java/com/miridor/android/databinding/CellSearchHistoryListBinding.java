/*
 * Binds the cell_search_history_list layout: a ConstraintLayout root with a MaxHeightRecyclerView,
 * an image and a title text. bind() first takes the root as clSearchHistory, then resolves the
 * three children in order; inflate() creates the tree and passes its root in. Any missing child
 * ends in NullPointerException naming it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.MaxHeightRecyclerView;
import com.miridor.android.R;

public final class CellSearchHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot() returns, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout clSearchHistory;

  /**
   * Typed as MaxHeightRecyclerView, so binding fails with ClassCastException if lay_list_container
   * is another view class.
   */
  @NonNull
  public final MaxHeightRecyclerView layListContainer;

  /**
   * Typed ImageView, so callers treat it as an image, not as text.
   */
  @NonNull
  public final ImageView tvClearHistory;

  @NonNull
  public final TextView tvHistory;

  private CellSearchHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchHistory,
      @NonNull MaxHeightRecyclerView layListContainer, @NonNull ImageView tvClearHistory,
      @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.clSearchHistory = clSearchHistory;
    this.layListContainer = layListContainer;
    this.tvClearHistory = tvClearHistory;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here; attaching happens through addView, which
    // needs parent non-null.
    View root = inflater.inflate(R.layout.cell_search_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSearchHistoryListBinding bind(@NonNull View rootView) {
    // The root itself serves as clSearchHistory; the other required children are looked up
    // in turn and the first missing one is reported by its ID.
    ConstraintLayout clSearchHistory = (ConstraintLayout) rootView;

    // Casting the root first means a root that is not a ConstraintLayout fails with
    // ClassCastException before any child lookup.
    int id;
    missingId: {
      id = R.id.lay_list_container;
      MaxHeightRecyclerView layListContainer = ViewBindings.findChildViewById(rootView, id);
      if (layListContainer == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      ImageView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding root and once as clSearchHistory.
      return new CellSearchHistoryListBinding((ConstraintLayout) rootView, clSearchHistory,
          layListContainer, tvClearHistory, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with lay_list_container and tv_clear_history present but tv_history absent, the
    // message names tv_history.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
