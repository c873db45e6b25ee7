/*
 * Binds item_community_head, a ConstraintLayout root with a tv_no_choose TextView; clBackground
 * exposes the root again under its own name. Both inflate overloads end in bind. bind succeeds
 * only if tv_no_choose is found under the root.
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

public final class ItemCommunityHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting rather than by id.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final TextView tvNoChoose;

  private ItemCommunityHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull TextView tvNoChoose) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.tvNoChoose = tvNoChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this cast comes first, a root that is not a ConstraintLayout fails with
      // ClassCastException before tv_no_choose is searched.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      id = R.id.tv_no_choose;
      TextView tvNoChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChoose == null) {
        break missingId;
      }

      return new ItemCommunityHeadBinding((ConstraintLayout) rootView, clBackground, tvNoChoose);
    }
    // id can only hold tv_no_choose at this point, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
