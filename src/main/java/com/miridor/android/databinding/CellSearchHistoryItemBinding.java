/*
 * Binds one cell_search_history_item view: a ConstraintLayout root with a single TextView for the
 * entry name. bind() resolves the TextView from a root obtained elsewhere or through inflate(),
 * and throws NullPointerException if it is missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class CellSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child exposed; everything else in the layout is reached through getRoot().
   */
  @NonNull
  public final TextView tvHistoryItemName;

  private CellSearchHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHistoryItemName) {
    this.rootView = rootView;
    this.tvHistoryItemName = tvHistoryItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, so the root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets it supply LayoutParams; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSearchHistoryItemBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_history_item_name;
      // findChildViewById returns null when no descendant has the ID, which leads to the throw
      // below.
      TextView tvHistoryItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryItemName == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new CellSearchHistoryItemBinding((ConstraintLayout) rootView, tvHistoryItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
