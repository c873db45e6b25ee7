/*
 * Binds the view_transport_eticket layout into one object holding a final typed reference per
 * view. The layout is a LinearLayout root with three EditText fields, an inner LinearLayout and a
 * TextView. inflate builds the tree and passes its root to bind. bind checks the five ids in order
 * and returns a binding only when each is found; otherwise it throws, naming the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewTransportEticketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editIdNumber;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final LinearLayout layIdNumber;

  @NonNull
  public final TextView tvNote;

  private ViewTransportEticketBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editIdNumber, @NonNull EditText editPhoneNumber,
      @NonNull EditText editUserName, @NonNull LinearLayout layIdNumber, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.editIdNumber = editIdNumber;
    this.editPhoneNumber = editPhoneNumber;
    this.editUserName = editUserName;
    this.layIdNumber = layIdNumber;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransportEticketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is null and attachToParent is false, this behaves like the one-argument form;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewTransportEticketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transport_eticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransportEticketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run edit_id_number, edit_phone_number, edit_user_name, lay_id_number, tv_note. The
    // first null breaks out with id still set to that view, so a layout lacking both lay_id_number
    // and tv_note reports lay_id_number.
    missingId: {
      id = R.id.edit_id_number;
      EditText editIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (editIdNumber == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_user_name;
      EditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      // A view with this id that is not a LinearLayout fails with a ClassCastException at this
      // assignment, not with the missing-view message.
      id = R.id.lay_id_number;
      LinearLayout layIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (layIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      return new ViewTransportEticketBinding((LinearLayout) rootView, editIdNumber, editPhoneNumber,
          editUserName, layIdNumber, tvNote);
    }
    // Converts the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
