/*
 * Binds the item_home_hot_actor_more layout, exposing only its LinearLayout root and no children.
 * Both inflate overloads reach bind, which checks for null and casts the root.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class ItemHomeHotActorMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHomeHotActorMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotActorMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotActorMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_hot_actor_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotActorMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are looked up, so a wrong layout is caught only by this cast, as a ClassCastException
    // when the root is not a LinearLayout.
    return new ItemHomeHotActorMoreBinding((LinearLayout) rootView);
  }
}
