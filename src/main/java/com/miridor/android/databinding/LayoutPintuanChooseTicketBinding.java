/*
 * Binds the pintuan choose-ticket layout, exposing three image buttons and a FrameLayout container
 * under a LinearLayout root. Inflation leads into bind, which looks up the four children in order
 * and builds the instance only once all four are found. The container field gives callers a host
 * view to place further content in.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutPintuanChooseTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAreaImage;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnExplain;

  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * Reached only from bind, after each of the four lookups has succeeded.
   */
  private LayoutPintuanChooseTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAreaImage, @NonNull ImageView btnBack, @NonNull ImageView btnExplain,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.btnAreaImage = btnAreaImage;
    this.btnBack = btnBack;
    this.btnExplain = btnExplain;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPintuanChooseTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPintuanChooseTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of the inflater; a true flag with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.layout_pintuan_choose_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPintuanChooseTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // With btn_area_image present but btn_back absent, the remaining two lookups are skipped and
      // btn_back is reported.
      id = R.id.btn_area_image;
      ImageView btnAreaImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAreaImage == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_explain;
      ImageView btnExplain = ViewBindings.findChildViewById(rootView, id);
      if (btnExplain == null) {
        break missingId;
      }

      // layout_container is resolved last, so its absence is reported only after all three buttons
      // were found.
      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPintuanChooseTicketBinding((LinearLayout) rootView, btnAreaImage, btnBack,
          btnExplain, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
