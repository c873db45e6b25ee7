/*
 * Wraps the list cell container layout, whose LinearLayout root has no looked-up children, so the
 * holder carries only the root. inflate builds the tree, and bind checks the root for null and
 * casts it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class FragmentListCellContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentListCellContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListCellContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListCellContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_cell_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListCellContainerBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only place a null root is caught; without
    // it a null root would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentListCellContainerBinding((LinearLayout) rootView);
  }
}
