/*
 * Binds the view_transport_diy layout into one object with a final typed field per view: a
 * LinearLayout root holding two EditText fields and two TextViews. The inflate methods build the
 * tree and hand its root to bind. bind looks up the four ids in order and throws on the first one
 * that is absent.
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

public final class ViewTransportDiyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final TextView tvSelfGetAddress;

  @NonNull
  public final TextView tvSelfGetTime;

  private ViewTransportDiyBinding(@NonNull LinearLayout rootView, @NonNull EditText editPhoneNumber,
      @NonNull EditText editUserName, @NonNull TextView tvSelfGetAddress,
      @NonNull TextView tvSelfGetTime) {
    this.rootView = rootView;
    this.editPhoneNumber = editPhoneNumber;
    this.editUserName = editUserName;
    this.tvSelfGetAddress = tvSelfGetAddress;
    this.tvSelfGetTime = tvSelfGetTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransportDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since the root is added to it by hand after
   * inflation. The returned binding's root is the layout root either way.
   */
  @NonNull
  public static ViewTransportDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transport_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransportDiyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the missing view. Lookups stop
    // at that first gap: if edit_user_name is missing, it is the one reported, even if
    // tv_self_get_address is also absent.
    missingId: {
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

      id = R.id.tv_self_get_address;
      TextView tvSelfGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfGetAddress == null) {
        break missingId;
      }

      id = R.id.tv_self_get_time;
      TextView tvSelfGetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfGetTime == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four children were found.
      return new ViewTransportDiyBinding((LinearLayout) rootView, editPhoneNumber, editUserName,
          tvSelfGetAddress, tvSelfGetTime);
    }
    // Turns the integer id into its full resource name so the exception message reads as the
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
