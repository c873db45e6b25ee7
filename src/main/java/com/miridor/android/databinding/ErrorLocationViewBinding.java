/*
 * Binds error_location_view, a ConstraintLayout root with a title, a description, an icon and two
 * further text views, one of them a SuperTextView from an external library. Callers get a binding
 * either by inflating the layout or by binding an existing view; both routes end in bind. bind
 * resolves five child IDs in a fixed order and throws on the first one that is missing, so every
 * field of a returned binding is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ErrorLocationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SuperTextView, so the element with this ID must be that class or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SuperTextView btnManualLocation;

  /**
   * Typed only as TextView, so any TextView subclass in the layout under btn_open_location
   * satisfies it.
   */
  @NonNull
  public final TextView btnOpenLocation;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ErrorLocationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnManualLocation, @NonNull TextView btnOpenLocation,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnManualLocation = btnManualLocation;
    this.btnOpenLocation = btnOpenLocation;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; with attachToParent true the view is added to parent
    // explicitly, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.error_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLocationViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a break lands below, id names exactly the view that was
    // not found.
    missingId: {
      View view = rootView;

      // The order of these lookups decides what is reported: if both btn_manual_location and
      // tv_title were missing, only btn_manual_location would appear in the message, because the
      // first break ends the search.
      id = R.id.btn_manual_location;
      SuperTextView btnManualLocation = ViewBindings.findChildViewById(view, id);
      if (btnManualLocation == null) {
        break missingId;
      }

      id = R.id.btn_open_location;
      TextView btnOpenLocation = ViewBindings.findChildViewById(view, id);
      if (btnOpenLocation == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(view, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(view, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is the only check on the root's type and
      // comes after all child lookups.
      return new ErrorLocationViewBinding((ConstraintLayout) rootView, btnManualLocation,
          btnOpenLocation, ivIcon, tvDesc, tvTitle);
    }
    // Resolves the ID left in id into its resource name, so the message reads as a readable
    // reference rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
