/*
 * Turns one inflated select_event_picker tree, whose root must be a SelectTicketEventPicker, into
 * typed references: three plain child views and four nested bindings for its included sub-layouts.
 * Both inflate overloads end in bind, and a caller holding an already inflated view can call bind
 * directly. bind looks the children up in a fixed order and stops at the first one absent,
 * throwing a NullPointerException that names its resource. Every field is final and set once, so a
 * binding always reflects the single tree it was built from.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.ticket.view.SelectTicketEventPicker;

public final class SelectEventPickerBinding implements ViewBinding {
  @NonNull
  private final SelectTicketEventPicker rootView;

  @NonNull
  public final LinearLayout layoutBottomContainer;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final AppCompatImageView rightBtnClose;

  /**
   * Holds a nested binding rather than a view; its own getRoot() returns the included view itself.
   */
  @NonNull
  public final SelectEventDateViewBinding selectDateView;

  @NonNull
  public final SelectEventConfirmBottomViewBinding selectEventConfirmBottomView;

  @NonNull
  public final SelectEventNumberBottomViewBinding selectEventNumberBottomView;

  @NonNull
  public final SelectEventViewBinding selectEventView;

  private SelectEventPickerBinding(@NonNull SelectTicketEventPicker rootView,
      @NonNull LinearLayout layoutBottomContainer, @NonNull ConstraintLayout layoutContent,
      @NonNull AppCompatImageView rightBtnClose, @NonNull SelectEventDateViewBinding selectDateView,
      @NonNull SelectEventConfirmBottomViewBinding selectEventConfirmBottomView,
      @NonNull SelectEventNumberBottomViewBinding selectEventNumberBottomView,
      @NonNull SelectEventViewBinding selectEventView) {
    this.rootView = rootView;
    this.layoutBottomContainer = layoutBottomContainer;
    this.layoutContent = layoutContent;
    this.rightBtnClose = rightBtnClose;
    this.selectDateView = selectDateView;
    this.selectEventConfirmBottomView = selectEventConfirmBottomView;
    this.selectEventNumberBottomView = selectEventNumberBottomView;
    this.selectEventView = selectEventView;
  }

  @Override
  @NonNull
  public SelectTicketEventPicker getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectEventPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEventPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to that
    // parent without adding the view, and makes it return the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.select_event_picker, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEventPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed check breaks out of this labeled block to the shared error code after it, with id
    // still holding the id that failed; reaching the return inside means every child was found.
    missingId: {
      id = R.id.layout_bottom_container;
      LinearLayout layoutBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomContainer == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.right_btn_close;
      AppCompatImageView rightBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnClose == null) {
        break missingId;
      }

      id = R.id.select_date_view;
      View selectDateView = ViewBindings.findChildViewById(rootView, id);
      if (selectDateView == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the included view and throws with its own
      // missing id, before any of the later outer ids here are checked.
      SelectEventDateViewBinding binding_selectDateView = SelectEventDateViewBinding.bind(selectDateView);

      id = R.id.select_event_confirm_bottom_view;
      View selectEventConfirmBottomView = ViewBindings.findChildViewById(rootView, id);
      if (selectEventConfirmBottomView == null) {
        break missingId;
      }
      SelectEventConfirmBottomViewBinding binding_selectEventConfirmBottomView = SelectEventConfirmBottomViewBinding.bind(selectEventConfirmBottomView);

      id = R.id.select_event_number_bottom_view;
      View selectEventNumberBottomView = ViewBindings.findChildViewById(rootView, id);
      if (selectEventNumberBottomView == null) {
        break missingId;
      }
      SelectEventNumberBottomViewBinding binding_selectEventNumberBottomView = SelectEventNumberBottomViewBinding.bind(selectEventNumberBottomView);

      id = R.id.select_event_view;
      View selectEventView = ViewBindings.findChildViewById(rootView, id);
      if (selectEventView == null) {
        break missingId;
      }
      SelectEventViewBinding binding_selectEventView = SelectEventViewBinding.bind(selectEventView);

      // The cast requires the tree's root to be a SelectTicketEventPicker; any other root type
      // throws ClassCastException even when every child was found.
      return new SelectEventPickerBinding((SelectTicketEventPicker) rootView, layoutBottomContainer,
          layoutContent, rightBtnClose, binding_selectDateView, binding_selectEventConfirmBottomView,
          binding_selectEventNumberBottomView, binding_selectEventView);
    }
    // Reached only through a break; getResourceName expands the numeric id into its full
    // package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
