/*
 * Gathers the views of R.layout.activity_edit_password: three input views and a TextView under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind resolves each ID in turn
 * and constructs the object only if all four are present; otherwise it throws a
 * NullPointerException that names the first missing ID.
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

public final class ActivityEditPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * editNewPassword, editNewPassword2 and editOldPassword are typed as plain View, so only View
   * members are reachable on them without a cast.
   */
  @NonNull
  public final View editNewPassword;

  @NonNull
  public final View editNewPassword2;

  @NonNull
  public final View editOldPassword;

  @NonNull
  public final TextView tvEdit;

  private ActivityEditPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull View editNewPassword, @NonNull View editNewPassword2, @NonNull View editOldPassword,
      @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.editNewPassword = editNewPassword;
    this.editNewPassword2 = editNewPassword2;
    this.editOldPassword = editOldPassword;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. Attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup, so the throw below can name whichever ID was missing
      // first.
      id = R.id.edit_new_password;
      View editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_new_password_2;
      View editNewPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword2 == null) {
        break missingId;
      }

      id = R.id.edit_old_password;
      View editOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (editOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout.
      return new ActivityEditPasswordBinding((LinearLayout) rootView, editNewPassword,
          editNewPassword2, editOldPassword, tvEdit);
    }
    // getResourceName converts the integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
