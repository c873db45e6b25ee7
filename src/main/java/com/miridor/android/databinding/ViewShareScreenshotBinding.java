/*
 * Keeps typed references to the view_share_screenshot layout: a ShareScreenShotView root and its
 * one ImageView, ivPoster. inflate builds the tree and passes the root to bind, which throws
 * instead of returning when iv_poster is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.share.ShareScreenShotView;

public final class ViewShareScreenshotBinding implements ViewBinding {
  @NonNull
  private final ShareScreenShotView rootView;

  @NonNull
  public final ImageView ivPoster;

  private ViewShareScreenshotBinding(@NonNull ShareScreenShotView rootView,
      @NonNull ImageView ivPoster) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
  }

  @Override
  @NonNull
  public ShareScreenShotView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies LayoutParams, so the returned view is the layout root that
    // bind casts.
    View root = inflater.inflate(R.layout.view_share_screenshot, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareScreenshotBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // Casting the root to ShareScreenShotView throws ClassCastException for a root of any other
      // class.
      return new ViewShareScreenshotBinding((ShareScreenShotView) rootView, ivPoster);
    }
    // Reached only when iv_poster is missing; the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
