/*
 * Binds item_community_category_adapter, a ConstraintLayout root with a tv_name TextView. The
 * backgournd field is the root itself, so bind performs only one id lookup. If that lookup fails,
 * bind throws naming tv_name.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemCommunityCategoryAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout backgournd;

  @NonNull
  public final TextView tvName;

  private ItemCommunityCategoryAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgournd, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.backgournd = backgournd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. addView below does so when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_community_category_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityCategoryAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // ahead of the missing-id check.
      ConstraintLayout backgournd = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      // tv_name is the only looked-up child, so every break reports tv_name.
      if (tvName == null) {
        break missingId;
      }

      return new ItemCommunityCategoryAdapterBinding((ConstraintLayout) rootView, backgournd,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
