/*
 * Binds the cell_user_title layout, a FrameLayout root holding one required ImageView exposed as
 * iconSet. inflate builds the view tree and passes it to bind, which checks for the child and
 * wraps both views.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class CellUserTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconSet;

  private CellUserTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconSet) {
    this.rootView = rootView;
    this.iconSet = iconSet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the root's layout params are built for that container. Attachment
    // is left to the addView below, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.cell_user_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_set;
      // findChildViewById searches the root's descendants, not the root itself. If icon_set is
      // absent, the block is left and the thrown NullPointerException carries the name in
      // package:id/icon_set form.
      ImageView iconSet = ViewBindings.findChildViewById(rootView, id);
      if (iconSet == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the child is found, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new CellUserTitleBinding((FrameLayout) rootView, iconSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
