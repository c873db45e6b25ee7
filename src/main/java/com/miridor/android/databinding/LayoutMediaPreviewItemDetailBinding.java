/*
 * Binds the picture detail item layout, a ConstraintLayout root, to the PhotoView it must contain.
 * inflate inflates R.layout.layout_media_preview_item_detail and delegates to bind, which throws
 * if that PhotoView is absent.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.miridor.android.R;

public final class LayoutMediaPreviewItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView pvPicture;

  /**
   * Private, reached only from bind after pvPicture was found.
   */
  private LayoutMediaPreviewItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView pvPicture) {
    this.rootView = rootView;
    this.pvPicture = pvPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaPreviewItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaPreviewItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the item root, not parent, comes back for bind; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_media_preview_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaPreviewItemDetailBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.pv_picture;
      PhotoView pvPicture = ViewBindings.findChildViewById(rootView, id);
      if (pvPicture == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutMediaPreviewItemDetailBinding((ConstraintLayout) rootView, pvPicture);
    }
    // Only pv_picture can fail here, so the message always ends with ...:id/pv_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
