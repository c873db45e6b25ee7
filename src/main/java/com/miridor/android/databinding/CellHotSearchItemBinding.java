/*
 * Holds the views of one cell_hot_search_item view: a rank image, a name text and a rank text.
 * bind() resolves them from an existing root, and inflate() creates a fresh root first; both fail
 * with NullPointerException when a child ID is absent.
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

import com.miridor.android.R;

public final class CellHotSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The rank is exposed both as an image and as a text; the holder only exposes both and leaves
   * choosing which to show to callers.
   */
  @NonNull
  public final ImageView ivHotSearchItemRank;

  @NonNull
  public final TextView tvHotSearchItemName;

  @NonNull
  public final TextView tvHotSearchItemRank;

  /**
   * Private; bind() is the single path that creates instances, reached only after every lookup has
   * succeeded.
   */
  private CellHotSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHotSearchItemRank, @NonNull TextView tvHotSearchItemName,
      @NonNull TextView tvHotSearchItemRank) {
    this.rootView = rootView;
    this.ivHotSearchItemRank = ivHotSearchItemRank;
    this.tvHotSearchItemName = tvHotSearchItemName;
    this.tvHotSearchItemRank = tvHotSearchItemRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHotSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHotSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_hot_search_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException before bind() runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHotSearchItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_hot_search_item_rank;
      ImageView ivHotSearchItemRank = ViewBindings.findChildViewById(rootView, id);
      if (ivHotSearchItemRank == null) {
        // If this first lookup fails, id still holds R.id.iv_hot_search_item_rank and the two
        // later lookups are skipped.
        break missingId;
      }

      id = R.id.tv_hot_search_item_name;
      TextView tvHotSearchItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearchItemName == null) {
        break missingId;
      }

      id = R.id.tv_hot_search_item_rank;
      TextView tvHotSearchItemRank = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearchItemRank == null) {
        break missingId;
      }

      return new CellHotSearchItemBinding((ConstraintLayout) rootView, ivHotSearchItemRank,
          tvHotSearchItemName, tvHotSearchItemRank);
    }
    // Only the first missing child is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
