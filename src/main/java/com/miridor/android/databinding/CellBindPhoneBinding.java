/*
 * Binds the cell_bind_phone layout, a LinearLayout root holding back and close icons, two
 * clearable input fields, a title, a validation row and two text actions. inflate builds the tree
 * and defers to bind, which resolves the eight children by id in declaration order and passes them
 * to the private constructor. If any lookup returns null, bind stops and throws a
 * NullPointerException built from that id's resource name; nothing is stored on failure. The
 * resulting binding keeps only final references, so callers read the views and never reassign
 * them.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.EditTextHasClear;

public final class CellBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  /**
   * Declared as the project's EditTextHasClear, so a plain EditText under this id would fail the
   * cast in bind with ClassCastException.
   */
  @NonNull
  public final EditTextHasClear editPhoneNumber;

  @NonNull
  public final EditTextHasClear editValidate;

  @NonNull
  public final TextView layTitleText;

  /**
   * A LinearLayout container, unlike layTitleText, which is a TextView.
   */
  @NonNull
  public final LinearLayout layValidate;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvSendValidate;

  /**
   * Takes every view already checked for null by bind; nothing here validates them again.
   */
  private CellBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClose, @NonNull EditTextHasClear editPhoneNumber,
      @NonNull EditTextHasClear editValidate, @NonNull TextView layTitleText,
      @NonNull LinearLayout layValidate, @NonNull TextView tvBind,
      @NonNull TextView tvSendValidate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.editPhoneNumber = editPhoneNumber;
    this.editValidate = editValidate;
    this.layTitleText = layTitleText;
    this.layValidate = layValidate;
    this.tvBind = tvBind;
    this.tvSendValidate = tvSendValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the LinearLayout that bind received, never a child.
    return rootView;
  }

  @NonNull
  public static CellBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root and not the parent is what reaches bind.
    View root = inflater.inflate(R.layout.cell_bind_phone, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBindPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Both icons are looked up before the inputs, so a layout missing btn_back and edit_validate
      // reports btn_back.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditTextHasClear editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_validate;
      EditTextHasClear editValidate = ViewBindings.findChildViewById(rootView, id);
      if (editValidate == null) {
        break missingId;
      }

      id = R.id.lay_title_text;
      TextView layTitleText = ViewBindings.findChildViewById(rootView, id);
      if (layTitleText == null) {
        break missingId;
      }

      id = R.id.lay_validate;
      LinearLayout layValidate = ViewBindings.findChildViewById(rootView, id);
      if (layValidate == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_send_validate;
      TextView tvSendValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvSendValidate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CellBindPhoneBinding((LinearLayout) rootView, btnBack, btnClose, editPhoneNumber,
          editValidate, layTitleText, layValidate, tvBind, tvSendValidate);
    }
    // Names the id of the first missing view, e.g. "Missing required view with ID:
    // com.miridor.android:id/tv_bind".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
