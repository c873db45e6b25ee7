/*
 * Wraps the item_home_ad_banner layout, whose root must be a LinearLayout, and exposes its one
 * required child, an ImageView, as a final field. Callers either inflate the layout, which then
 * runs bind on the new root, or call bind on a view they already hold. bind either returns a
 * filled binding or throws naming the missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemHomeAdBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdPosition;

  private ItemHomeAdBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdPosition) {
    this.rootView = rootView;
    this.ivAdPosition = ivAdPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // left to the step below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAdBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_ad_position;
      ImageView ivAdPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivAdPosition == null) {
        break missingId;
      }

      return new ItemHomeAdBannerBinding((LinearLayout) rootView, ivAdPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
