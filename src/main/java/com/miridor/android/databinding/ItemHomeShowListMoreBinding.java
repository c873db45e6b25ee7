/*
 * Wraps the item_home_show_list_more layout, whose root is a CardView with no child views bound by
 * id. inflate creates the card and bind simply wraps its root, so getRoot is the only way to reach
 * the view. bind throws a NullPointerException for a null root and requires the root to be a
 * CardView.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class ItemHomeShowListMoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ItemHomeShowListMoreBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeShowListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeShowListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_show_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeShowListMoreBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CardView.
    return new ItemHomeShowListMoreBinding((CardView) rootView);
  }
}
