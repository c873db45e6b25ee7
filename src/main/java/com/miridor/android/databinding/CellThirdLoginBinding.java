/*
 * Binds the cell_third_login layout, a LinearLayout root containing one LinearLayout child,
 * layoutWxsso. inflate() creates the tree and bind() finds that child by ID, throwing
 * NullPointerException when it is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class CellThirdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a container; the binding sets no listeners on it.
   */
  @NonNull
  public final LinearLayout layoutWxsso;

  private CellThirdLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutWxsso) {
    this.rootView = rootView;
    this.layoutWxsso = layoutWxsso;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellThirdLoginBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_wxsso;
      // A descendant with ID layout_wxsso that is not a LinearLayout causes ClassCastException
      // here rather than the missing-view error.
      LinearLayout layoutWxsso = ViewBindings.findChildViewById(rootView, id);
      if (layoutWxsso == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new CellThirdLoginBinding((LinearLayout) rootView, layoutWxsso);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
