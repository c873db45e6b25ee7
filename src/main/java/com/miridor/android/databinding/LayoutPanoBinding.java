/*
 * Binds the panorama layout, a FrameLayout holding a VrPanoramaView, a progress bar and a tip
 * view. The inflate overloads inflate the layout and hand the root to bind, which resolves the
 * three children in order. bind throws with the resource name of the first one it cannot find, so
 * an instance always holds all three.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.miridor.android.R;

public final class LayoutPanoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VrPanoramaView mVrPanoramaView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout tipView;

  /**
   * Private; bind is the only caller, and it passes children it has already resolved.
   */
  private LayoutPanoBinding(@NonNull FrameLayout rootView,
      @NonNull VrPanoramaView mVrPanoramaView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout tipView) {
    this.rootView = rootView;
    this.mVrPanoramaView = mVrPanoramaView;
    this.progressBar = progressBar;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added here, and a null
    // parent then fails in addView.
    View root = inflater.inflate(R.layout.layout_pano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The panorama view is resolved first, so a layout missing it reports this ID even if later
      // children are missing too.
      id = R.id.mVrPanoramaView;
      VrPanoramaView mVrPanoramaView = ViewBindings.findChildViewById(rootView, id);
      if (mVrPanoramaView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tip_view;
      LinearLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutPanoBinding((FrameLayout) rootView, mVrPanoramaView, progressBar, tipView);
    }
    // getResourceName turns the failed integer id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
