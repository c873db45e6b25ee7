/*
 * Binds the id_confirm_dialog layout to typed fields: a title, content text, cancel and confirm
 * views, and four label and value pairs for document number, document type, name and place of
 * issue. inflate builds the tree and hands it to bind, which resolves all twelve children by id
 * before the constructor stores them. Nothing is bound unless the root is a LinearLayout and every
 * one of the twelve ids is found.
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

public final class IdConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Each detail has its own label field and value field, so the four pairs are set and read
   * independently.
   */
  @NonNull
  public final TextView documentNumberLabel;

  @NonNull
  public final TextView documentNumberValue;

  @NonNull
  public final TextView documentTypeLabel;

  @NonNull
  public final TextView documentTypeValue;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView placeOfIssueLabel;

  @NonNull
  public final TextView placeOfIssueValue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private IdConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogConfirm, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle, @NonNull TextView documentNumberLabel,
      @NonNull TextView documentNumberValue, @NonNull TextView documentTypeLabel,
      @NonNull TextView documentTypeValue, @NonNull TextView nameLabel,
      @NonNull TextView nameValue, @NonNull TextView placeOfIssueLabel,
      @NonNull TextView placeOfIssueValue) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.documentNumberLabel = documentNumberLabel;
    this.documentNumberValue = documentNumberValue;
    this.documentTypeLabel = documentTypeLabel;
    this.documentTypeValue = documentTypeValue;
    this.nameLabel = nameLabel;
    this.nameValue = nameValue;
    this.placeOfIssueLabel = placeOfIssueLabel;
    this.placeOfIssueValue = placeOfIssueValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root keeps no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflater.inflate is given false, so it never attaches the root. Attaching happens only in
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.id_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The twelve lookups run in field order, from dialogCancel first to placeOfIssueValue last.
    // The block is left at the first null, so a layout missing both nameValue and
    // placeOfIssueLabel reports only nameValue.
    missingId: {
      id = R.id.dialogCancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogConfirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.documentNumberLabel;
      TextView documentNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberLabel == null) {
        break missingId;
      }

      id = R.id.documentNumberValue;
      TextView documentNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberValue == null) {
        break missingId;
      }

      id = R.id.documentTypeLabel;
      TextView documentTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeLabel == null) {
        break missingId;
      }

      id = R.id.documentTypeValue;
      TextView documentTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeValue == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.nameValue;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.placeOfIssueLabel;
      TextView placeOfIssueLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeOfIssueLabel == null) {
        break missingId;
      }

      id = R.id.placeOfIssueValue;
      TextView placeOfIssueValue = ViewBindings.findChildViewById(rootView, id);
      if (placeOfIssueValue == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Every argument is a TextView,
      // so a swapped pair would still compile and would bind the wrong view.
      return new IdConfirmDialogBinding((LinearLayout) rootView, dialogCancel, dialogConfirm,
          dialogContent, dialogTitle, documentNumberLabel, documentNumberValue, documentTypeLabel,
          documentTypeValue, nameLabel, nameValue, placeOfIssueLabel, placeOfIssueValue);
    }
    // getResourceName resolves the id left over from the failed step into its resource name, which
    // is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
