/*
 * Binds the dialog_show_detail_proxy_buy_rule layout, whose ConstraintLayout root holds a close
 * image, a guideline, title and message text, and a plain view named vDismiss. Callers get an
 * instance through inflate, which creates the tree and delegates to bind, or by calling bind
 * directly on an existing tree. bind resolves all five children by id and only then constructs the
 * object. A missing child stops binding with a NullPointerException that carries that child's
 * resource name.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class DialogShowDetailProxyBuyRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * The Guideline is required too, so removing it from the layout makes bind throw even though it
   * is only a positioning helper.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDismiss;

  private DialogShowDetailProxyBuyRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull Guideline guideline, @NonNull TextView messageText,
      @NonNull TextView messageTitle, @NonNull View vDismiss) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.guideline = guideline;
    this.messageText = messageText;
    this.messageTitle = messageTitle;
    this.vDismiss = vDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowDetailProxyBuyRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowDetailProxyBuyRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_show_detail_proxy_buy_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowDetailProxyBuyRuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run closeButton, guideline, messageText, messageTitle and then vDismiss; with
    // messageText and vDismiss both missing, the exception names messageText, because id still
    // holds that value at the break.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.vDismiss;
      View vDismiss = ViewBindings.findChildViewById(rootView, id);
      if (vDismiss == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogShowDetailProxyBuyRuleBinding((ConstraintLayout) rootView, closeButton,
          guideline, messageText, messageTitle, vDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
