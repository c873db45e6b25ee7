/*
 * Binds the dialog_list_filter layout, whose root is itself a ListView with no children bound by
 * id. Inflating builds the tree and bind wraps the root, so getRoot is the only access point and
 * callers supply the list's adapter.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

/**
 * A view binding class for the resource {@code dialog_list_filter.xml}.
 */
public final class DialogListFilterBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  private DialogListFilterBinding(@NonNull ListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null.
    View root = inflater.inflate(R.layout.dialog_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListFilterBinding bind(@NonNull View rootView) {
    // With no child ids to report, a null root is rejected with a NullPointerException whose
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a ListView.
    return new DialogListFilterBinding((ListView) rootView);
  }
}
