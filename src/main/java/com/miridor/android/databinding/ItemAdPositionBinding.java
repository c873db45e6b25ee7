/*
 * Binds a LinearLayout-rooted layout holding one ImageView, which bind finds under iv_ad_position.
 * inflate produces the tree and defers to bind.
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

public final class ItemAdPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdPosition;

  private ItemAdPositionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdPosition) {
    this.rootView = rootView;
    this.ivAdPosition = ivAdPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. addView then attaches it when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ad_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdPositionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block exits early only when iv_ad_position is absent from
    // the root's children, so the message always names that id.
    missingId: {
      id = R.id.iv_ad_position;
      ImageView ivAdPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivAdPosition == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of another type.
      return new ItemAdPositionBinding((LinearLayout) rootView, ivAdPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
