/*
 * Binds the top bar of the gallery detail screen, whose root is a GalleryDetailTopView with back
 * and share buttons and a title label. bind searches for the three children, reuses the root as
 * titleBar, and returns the binding only if every search succeeds. Otherwise it throws with the
 * name of the first absent id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.GalleryDetailTopView;

public final class LayoutGalleryDetailTopBinding implements ViewBinding {
  @NonNull
  private final GalleryDetailTopView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnShare;

  /**
   * Alias of rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final GalleryDetailTopView titleBar;

  @NonNull
  public final TextView tvTitle;

  private LayoutGalleryDetailTopBinding(@NonNull GalleryDetailTopView rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnShare, @NonNull GalleryDetailTopView titleBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public GalleryDetailTopView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below so bind gets the layout root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gallery_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryDetailTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // No id lookup here: the root is the title bar, and a root of another type fails this cast
      // with ClassCastException.
      GalleryDetailTopView titleBar = (GalleryDetailTopView) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGalleryDetailTopBinding((GalleryDetailTopView) rootView, btnBack, btnShare,
          titleBar, tvTitle);
    }
    // Example: with btn_back found and btn_share absent, the break happens at the second check, so
    // the message names btn_share and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
