/*
 * Binds the dialog layout shown after the privacy terms are declined, exposing its exit and
 * look-up text views. The inflate overloads inflate the layout and pass the root to bind, which
 * resolves tv_exit and then tv_lookup. It throws, naming the first ID it could not find, so an
 * instance always holds both views.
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

public final class LayoutPrivacyDisagreeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvLookup;

  /**
   * Private; bind calls it once both text views have been found.
   */
  private LayoutPrivacyDisagreeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExit, @NonNull TextView tvLookup) {
    this.rootView = rootView;
    this.tvExit = tvExit;
    this.tvLookup = tvLookup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyDisagreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyDisagreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_privacy_disagree_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyDisagreeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // Reached only when tv_exit exists; if both are missing the exception names tv_exit.
      id = R.id.tv_lookup;
      TextView tvLookup = ViewBindings.findChildViewById(rootView, id);
      if (tvLookup == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutPrivacyDisagreeDialogBinding((LinearLayout) rootView, tvExit, tvLookup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
