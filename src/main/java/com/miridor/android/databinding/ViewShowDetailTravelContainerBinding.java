/*
 * Binds view_show_detail_travel_container, a FrameLayout root that holds two included sub-layouts,
 * and exposes them as nested bindings rather than raw views. bind finds each include by id and
 * passes it to the matching binding's own bind. A container binding therefore succeeds only when
 * both nested layouts bind fully.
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

import com.miridor.android.R;

/** @noinspection ALL*/
public final class ViewShowDetailTravelContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding over the view_bottom child; its description view is reached through this
   * field's own fields.
   */
  @NonNull
  public final ViewShowDetailTravelBottomItemBinding viewBottom;

  @NonNull
  public final ViewShowDetailTravelProductItemBinding viewContent;

  private ViewShowDetailTravelContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewShowDetailTravelBottomItemBinding viewBottom,
      @NonNull ViewShowDetailTravelProductItemBinding viewContent) {
    this.rootView = rootView;
    this.viewBottom = viewBottom;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailTravelContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailTravelContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_show_detail_travel_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailTravelContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is first looked up as a plain View, then handed to the bottom item's bind,
      // which casts it and checks its own child.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }
      // A failure inside this nested bind throws from there, naming the inner id, so view_content
      // is never searched.
      ViewShowDetailTravelBottomItemBinding binding_viewBottom = ViewShowDetailTravelBottomItemBinding.bind(viewBottom);

      id = R.id.view_content;
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }
      // Runs only after the bottom binding succeeded; the content include must have a
      // ShowDetailTravelProductItem root and all six children of that layout.
      ViewShowDetailTravelProductItemBinding binding_viewContent = ViewShowDetailTravelProductItemBinding.bind(viewContent);

      return new ViewShowDetailTravelContainerBinding((FrameLayout) rootView, binding_viewBottom,
          binding_viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
