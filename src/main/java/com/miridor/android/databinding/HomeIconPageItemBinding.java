/*
 * Wraps the views of the home_icon_page_item layout in typed fields: a ConstraintLayout root and
 * five child views, each held as its own ItemHomeIconBinding. Both inflate methods build the view
 * tree from that layout resource, optionally add it to a parent, and hand the root to bind. bind
 * finds each child by ID in order, icon1 to icon5, and builds the object only when all five are
 * present. Otherwise it throws with the first missing ID, so no caller gets a partly filled
 * binding.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class HomeIconPageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemHomeIconBinding icon1;

  @NonNull
  public final ItemHomeIconBinding icon2;

  @NonNull
  public final ItemHomeIconBinding icon3;

  @NonNull
  public final ItemHomeIconBinding icon4;

  @NonNull
  public final ItemHomeIconBinding icon5;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private HomeIconPageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ItemHomeIconBinding icon1,
      @NonNull ItemHomeIconBinding icon2, @NonNull ItemHomeIconBinding icon3,
      @NonNull ItemHomeIconBinding icon4, @NonNull ItemHomeIconBinding icon5) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeIconPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root parameters are not resolved against any container, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIconPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because LayoutInflater.inflate with true
    // returns the parent instead of the inflated view. The parent is still passed so that the
    // root's layout parameters get built.
    View root = inflater.inflate(R.layout.home_icon_page_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeIconPageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and id keeps the ID
    // that failed. Falling through to the return means every view was found.
    missingId: {
      id = R.id.icon1;
      View icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }
      ItemHomeIconBinding binding_icon1 = ItemHomeIconBinding.bind(icon1);

      id = R.id.icon2;
      View icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }
      ItemHomeIconBinding binding_icon2 = ItemHomeIconBinding.bind(icon2);

      id = R.id.icon3;
      View icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }
      ItemHomeIconBinding binding_icon3 = ItemHomeIconBinding.bind(icon3);

      id = R.id.icon4;
      View icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }
      ItemHomeIconBinding binding_icon4 = ItemHomeIconBinding.bind(icon4);

      id = R.id.icon5;
      View icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }
      ItemHomeIconBinding binding_icon5 = ItemHomeIconBinding.bind(icon5);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new HomeIconPageItemBinding((ConstraintLayout) rootView, binding_icon1, binding_icon2,
          binding_icon3, binding_icon4, binding_icon5);
    }
    // The resource name reads as package:type/entry, for example com.miridor.android:id/icon3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
