/*
 * Binds the item_selector layout, a LinearLayout root with an ImageView and a TextView, exposing
 * both as final non-null fields. bind looks up iv_selector and then tv_selector and constructs the
 * binding only if both are found, so callers never see a partially filled instance.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final TextView tvSelector;

  private ItemSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelector,
      @NonNull TextView tvSelector) {
    this.rootView = rootView;
    this.ivSelector = ivSelector;
    this.tvSelector = tvSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes have no parent type to be read against, so they
    // are not turned into layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_selector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.tv_selector;
      TextView tvSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvSelector == null) {
        break missingId;
      }

      return new ItemSelectorBinding((LinearLayout) rootView, ivSelector, tvSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though the cause is a layout mismatch; the
    // message, built with concat, carries the resolved name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
