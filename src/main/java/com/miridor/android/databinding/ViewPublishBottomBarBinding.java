/*
 * Binds view_publish_bottom_bar, a LinearLayout root with three image views, to typed fields.
 * inflate builds the tree and passes it to bind. bind resolves the three children in order and
 * throws an exception naming the first one that is absent.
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

public final class ViewPublishBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddImage;

  @NonNull
  public final ImageView btnAddTopic;

  @NonNull
  public final ImageView btnAt;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ViewPublishBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddImage, @NonNull ImageView btnAddTopic, @NonNull ImageView btnAt) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnAddTopic = btnAddTopic;
    this.btnAt = btnAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does so when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_publish_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishBottomBarBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // Lookups go btn_add_image, btn_add_topic, btn_at. A missing btn_add_topic leaves id at
    // R.id.btn_add_topic and skips btn_at.
    missingId: {
      id = R.id.btn_add_image;
      ImageView btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_add_topic;
      ImageView btnAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTopic == null) {
        break missingId;
      }

      id = R.id.btn_at;
      ImageView btnAt = ViewBindings.findChildViewById(rootView, id);
      if (btnAt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewPublishBottomBarBinding((LinearLayout) rootView, btnAddImage, btnAddTopic,
          btnAt);
    }
    // The failed ID is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
