/*
 * Binds the cell_recommend layout, whose LinearLayout root has no children exposed, so bind() only
 * checks and casts the root.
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

public final class CellRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CellRecommendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRecommendBinding bind(@NonNull View rootView) {
    // No child lookup takes place; a null rootView is rejected here with a NullPointerException
    // whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if rootView is not a LinearLayout; the root is the whole binding.
    return new CellRecommendBinding((LinearLayout) rootView);
  }
}
