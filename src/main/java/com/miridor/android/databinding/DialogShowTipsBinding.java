/*
 * Binds the dialog_show_tips layout: a ConstraintLayout root with a SuperTextView close button, a
 * guideline, a header LinearLayout, a title, a RecyclerView and a vDismiss view. inflate produces
 * the tree and hands it to bind. bind finds the six children by id in field order and returns the
 * populated binding, or throws a NullPointerException naming the first one it could not find. No
 * adapter, listener or text is set here; the binding only exposes the views.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class DialogShowTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a SuperTextView from com.coorchice.library, so the layout must use that class for
   * closeButton or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView closeButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout headerBackground;

  @NonNull
  public final TextView messageTitle;

  /**
   * Only the RecyclerView reference is bound here; no adapter or layout manager is set.
   */
  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final View vDismiss;

  private DialogShowTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView closeButton, @NonNull Guideline guideline,
      @NonNull LinearLayout headerBackground, @NonNull TextView messageTitle,
      @NonNull RecyclerView rvTips, @NonNull View vDismiss) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.guideline = guideline;
    this.headerBackground = headerBackground;
    this.messageTitle = messageTitle;
    this.rvTips = rvTips;
    this.vDismiss = vDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater; a given parent only supplies layout params
    // unless attachToParent is true, and then parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_show_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the current lookup, so a break leaves it on the failed view; with rvTips and
    // vDismiss both absent, the message names rvTips.
    missingId: {
      id = R.id.closeButton;
      SuperTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      LinearLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.rvTips;
      RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.vDismiss;
      View vDismiss = ViewBindings.findChildViewById(rootView, id);
      if (vDismiss == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails this cast with ClassCastException.
      return new DialogShowTipsBinding((ConstraintLayout) rootView, closeButton, guideline,
          headerBackground, messageTitle, rvTips, vDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
