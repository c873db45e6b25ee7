/*
 * Binds the layout_add_id layout to typed fields: a ConstraintLayout root with sixteen child
 * views, among them two EditTexts, a CheckBox, three plain View fields and a nested
 * ConstraintLayout. Instances come only from bind, which both inflate overloads call. It looks up
 * each child by id in a fixed order. If every lookup succeeds, all seventeen references go to the
 * private constructor; otherwise a NullPointerException names the first id not found. Callers
 * reach the tree through getRoot and the public final fields, which never change after
 * construction.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

/**
 * Every field is final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
public final class LayoutAddIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final SuperTextView btnSaveId;

  @NonNull
  public final CheckBox checkboxAgreement;

  /**
   * Declared as a plain View, so only View methods are reachable without a cast; the same holds
   * for the other divider fields.
   */
  @NonNull
  public final View documentNumberDivider;

  @NonNull
  public final EditText documentNumberInput;

  @NonNull
  public final TextView documentNumberLabel;

  @NonNull
  public final TextView documentTypeLabel;

  @NonNull
  public final View documentTypeLabelDivider;

  @NonNull
  public final TextView documentTypeText;

  /**
   * A ConstraintLayout separate from the root, bound like any leaf view.
   */
  @NonNull
  public final ConstraintLayout layoutPlaceOfIssue;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final View nameLabelDivider;

  @NonNull
  public final TextView placeOfIssue;

  /**
   * Declared as a TextView, not an EditText, unlike nameInput and documentNumberInput.
   */
  @NonNull
  public final TextView placeOfIssueInput;

  @NonNull
  public final AppCompatImageView shadow;

  /**
   * Private, so bind is the only path that builds an instance, and every argument has already been
   * checked for null.
   */
  private LayoutAddIdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreementText,
      @NonNull SuperTextView btnSaveId, @NonNull CheckBox checkboxAgreement,
      @NonNull View documentNumberDivider, @NonNull EditText documentNumberInput,
      @NonNull TextView documentNumberLabel, @NonNull TextView documentTypeLabel,
      @NonNull View documentTypeLabelDivider, @NonNull TextView documentTypeText,
      @NonNull ConstraintLayout layoutPlaceOfIssue, @NonNull EditText nameInput,
      @NonNull TextView nameLabel, @NonNull View nameLabelDivider,
      @NonNull TextView placeOfIssue, @NonNull TextView placeOfIssueInput,
      @NonNull AppCompatImageView shadow) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.btnSaveId = btnSaveId;
    this.checkboxAgreement = checkboxAgreement;
    this.documentNumberDivider = documentNumberDivider;
    this.documentNumberInput = documentNumberInput;
    this.documentNumberLabel = documentNumberLabel;
    this.documentTypeLabel = documentTypeLabel;
    this.documentTypeLabelDivider = documentTypeLabelDivider;
    this.documentTypeText = documentTypeText;
    this.layoutPlaceOfIssue = layoutPlaceOfIssue;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.nameLabelDivider = nameLabelDivider;
    this.placeOfIssue = placeOfIssue;
    this.placeOfIssueInput = placeOfIssueInput;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddIdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately so that root
    // remains the inflated layout rather than the parent, and a true attachToParent needs a
    // non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_add_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddIdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow this fixed sequence, so when several views are missing only the earliest is
      // reported; with both btnSaveId and shadow absent, the message names btnSaveId.
      id = R.id.agreementText;
      // findChildViewById searches beneath rootView and returns null when rootView is not a
      // ViewGroup, so a non-group root always fails on this first id.
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.btnSaveId;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException rather than breaking out.
      SuperTextView btnSaveId = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveId == null) {
        break missingId;
      }

      id = R.id.checkboxAgreement;
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.documentNumberDivider;
      View documentNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberDivider == null) {
        break missingId;
      }

      id = R.id.documentNumberInput;
      EditText documentNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberInput == null) {
        break missingId;
      }

      id = R.id.documentNumberLabel;
      TextView documentNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberLabel == null) {
        break missingId;
      }

      id = R.id.documentTypeLabel;
      TextView documentTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeLabel == null) {
        break missingId;
      }

      id = R.id.documentTypeLabelDivider;
      View documentTypeLabelDivider = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeLabelDivider == null) {
        break missingId;
      }

      id = R.id.documentTypeText;
      TextView documentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeText == null) {
        break missingId;
      }

      id = R.id.layoutPlaceOfIssue;
      ConstraintLayout layoutPlaceOfIssue = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceOfIssue == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.nameLabelDivider;
      View nameLabelDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelDivider == null) {
        break missingId;
      }

      id = R.id.placeOfIssue;
      TextView placeOfIssue = ViewBindings.findChildViewById(rootView, id);
      if (placeOfIssue == null) {
        break missingId;
      }

      id = R.id.placeOfIssueInput;
      TextView placeOfIssueInput = ViewBindings.findChildViewById(rootView, id);
      if (placeOfIssueInput == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast needs the layout's root element
      // to be a ConstraintLayout.
      return new LayoutAddIdBinding((ConstraintLayout) rootView, agreementText, btnSaveId,
          checkboxAgreement, documentNumberDivider, documentNumberInput, documentNumberLabel,
          documentTypeLabel, documentTypeLabelDivider, documentTypeText, layoutPlaceOfIssue,
          nameInput, nameLabel, nameLabelDivider, placeOfIssue, placeOfIssueInput, shadow);
    }
    // getResourceName gives the package:type/entry form, so a missing shadow view is reported as
    // com.miridor.android:id/shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
