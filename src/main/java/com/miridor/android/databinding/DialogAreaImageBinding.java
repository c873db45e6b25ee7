/*
 * Binds the dialog_area_image layout, a FrameLayout root holding one PhotoView, and exposes that
 * view as ivArea. Inflation and binding share one path: inflate builds the view tree and hands it
 * to bind, which checks that the single required child exists before building the instance.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.miridor.android.R;

public final class DialogAreaImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivArea;

  private DialogAreaImageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView ivArea) {
    this.rootView = rootView;
    this.ivArea = ivArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the view joins parent through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_area_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.iv_area;
      // The PhotoView type comes from the assignment target; a view with this id of another type
      // would fail with ClassCastException rather than return null.
      PhotoView ivArea = ViewBindings.findChildViewById(rootView, id);
      if (ivArea == null) {
        break missingId;
      }

      return new DialogAreaImageBinding((FrameLayout) rootView, ivArea);
    }
    // Only one lookup can fail, so the message always names iv_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
