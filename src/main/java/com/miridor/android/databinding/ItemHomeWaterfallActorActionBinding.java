/*
 * Binds the item_home_waterfall_actor_action layout, an icon and a description text under a
 * ConstraintLayout root, to typed fields. inflate creates the view and calls bind, and bind finds
 * both children or throws with the id of the first one missing.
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

import com.miridor.android.R;

/**
 * A view binding class for the view declared in R.layout.item_home_waterfall_actor_action
 */
public final class ItemHomeWaterfallActorActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ViewBinding.iv_action_icon in R.layout.item_home_waterfall_actor_action
   */
  @NonNull
  public final ImageView ivActionIcon;

  /**
   * ViewBinding.tv_action_desc in R.layout.item_home_waterfall_actor_action
   */
  @NonNull
  public final TextView tvActionDesc;

  private ItemHomeWaterfallActorActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActionIcon, @NonNull TextView tvActionDesc) {
    this.rootView = rootView;
    this.ivActionIcon = ivActionIcon;
    this.tvActionDesc = tvActionDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWaterfallActorActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWaterfallActorActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent does not reach the inflater. Attaching happens through addView below, which
    // needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.item_home_waterfall_actor_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWaterfallActorActionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run icon first, then description, and id is set before each, so a layout lacking
    // both reports R.id.iv_action_icon.
    missingId: {
      id = R.id.iv_action_icon;
      ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.tv_action_desc;
      TextView tvActionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDesc == null) {
        break missingId;
      }

      // ClassCastException follows if rootView is not a ConstraintLayout.
      return new ItemHomeWaterfallActorActionBinding((ConstraintLayout) rootView, ivActionIcon,
          tvActionDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
