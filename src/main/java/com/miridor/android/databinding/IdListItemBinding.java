/*
 * Binds the id_list_item row layout to typed fields: a delete image, id and name text views, a
 * tips label, and the ConstraintLayout root. inflate hands the new tree to bind, which finds the
 * four children by id. layItem is not looked up; it is the root itself.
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

public final class IdListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Refers to the same object as getRoot(), since bind assigns the root view to it.
   */
  @NonNull
  public final ConstraintLayout layItem;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvTips;

  private IdListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ConstraintLayout layItem, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull SuperTextView tvTips) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.layItem = layItem;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and attaching is left to addView. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.id_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root itself serves as layItem. This
      // step can never break out. A root of another type fails with ClassCastException instead of
      // producing the missing-view message.
      ConstraintLayout layItem = (ConstraintLayout) rootView;

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTips;
      SuperTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new IdListItemBinding((ConstraintLayout) rootView, btnDelete, layItem, tvId, tvName,
          tvTips);
    }
    // Reached only when one of the four looked-up children is absent. The first absent one is
    // named, checked in the order btn_delete, tv_id, tv_name, tvTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
