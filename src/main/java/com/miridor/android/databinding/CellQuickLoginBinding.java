/*
 * Holds the four views of the cell_quick_login layout: phone number and validation fields plus
 * login and send texts, under a LinearLayout root. inflate() produces the tree and bind() resolves
 * each child by ID, so callers get either a full set of non-null references or a
 * NullPointerException.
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

public final class CellQuickLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both input fields are typed as View; callers cast them before using text-specific methods.
   */
  @NonNull
  public final View editPhoneNumber;

  @NonNull
  public final View editValidate;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSendValidate;

  /**
   * Fields are final and set once here, so a binding always refers to the same view tree.
   */
  private CellQuickLoginBinding(@NonNull LinearLayout rootView, @NonNull View editPhoneNumber,
      @NonNull View editValidate, @NonNull TextView tvLogin, @NonNull TextView tvSendValidate) {
    this.rootView = rootView;
    this.editPhoneNumber = editPhoneNumber;
    this.editValidate = editValidate;
    this.tvLogin = tvLogin;
    this.tvSendValidate = tvSendValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams because attachToRoot is false; the addView
    // below does the attaching and needs parent non-null.
    View root = inflater.inflate(R.layout.cell_quick_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellQuickLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_phone_number;
      View editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_validate;
      View editValidate = ViewBindings.findChildViewById(rootView, id);
      if (editValidate == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      // Reached only after both edit fields were found; a missing tv_login leaves id at
      // R.id.tv_login.
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_send_validate;
      TextView tvSendValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvSendValidate == null) {
        break missingId;
      }

      return new CellQuickLoginBinding((LinearLayout) rootView, editPhoneNumber, editValidate,
          tvLogin, tvSendValidate);
    }
    // The message gives the resource name, e.g. ending in id/tv_send_validate when that is the
    // first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
