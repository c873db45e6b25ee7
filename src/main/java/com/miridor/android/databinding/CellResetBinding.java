/*
 * Binds the cell_reset layout: a LinearLayout with two new-password fields and a submit text.
 * inflate() creates the tree and bind() resolves the three children in order, throwing
 * NullPointerException for the first missing one.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class CellResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both password fields are plain View references; the holder does not compare or read them,
   * leaving any matching check to callers.
   */
  @NonNull
  public final View editNewPassword;

  @NonNull
  public final View editNewPassword2;

  @NonNull
  public final TextView tvSubmit;

  private CellResetBinding(@NonNull LinearLayout rootView, @NonNull View editNewPassword,
      @NonNull View editNewPassword2, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.editNewPassword = editNewPassword;
    this.editNewPassword2 = editNewPassword2;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is used, so the root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellResetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_new_password;
      View editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      // The ID is edit_new_password_2 while the field is editNewPassword2; a search by either
      // spelling alone misses the other.
      id = R.id.edit_new_password_2;
      View editNewPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword2 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout.
      return new CellResetBinding((LinearLayout) rootView, editNewPassword, editNewPassword2,
          tvSubmit);
    }
    // Example: if edit_new_password is present but edit_new_password_2 is not, id still holds
    // R.id.edit_new_password_2 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
