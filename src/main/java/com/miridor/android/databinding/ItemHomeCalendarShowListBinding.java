/*
 * Binds the item_home_calendar_show_list layout, which exposes no child views, only its
 * LinearLayout root. inflate builds the tree, and bind just checks that the root is non-null and
 * casts it, so a root of any other type fails with ClassCastException.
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

public final class ItemHomeCalendarShowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHomeCalendarShowListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCalendarShowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCalendarShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_calendar_show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCalendarShowListBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only check before the cast, and its
    // message carries the parameter name rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHomeCalendarShowListBinding((LinearLayout) rootView);
  }
}
