/*
 * Binds the dialog_filter layout, exposing a top filler view, a bottom view and a content frame
 * under a RelativeLayout root. Inflating builds the tree and calls bind, which checks each of the
 * three ids in order and throws a NullPointerException naming the first one that is absent. The
 * content frame is a container that callers fill, so the binding itself does not decide what the
 * filter shows.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * A view binding class for the resource {@code dialog_filter.xml}.
 */
public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class placed under this id satisfies the lookup.
   */
  @NonNull
  public final View fillerTop;

  @NonNull
  public final View filterBottom;

  /**
   * A FrameLayout left for callers to populate with the actual filter content.
   */
  @NonNull
  public final FrameLayout filterContent;

  private DialogFilterBinding(@NonNull RelativeLayout rootView, @NonNull View fillerTop,
      @NonNull View filterBottom, @NonNull FrameLayout filterContent) {
    this.rootView = rootView;
    this.fillerTop = fillerTop;
    this.filterBottom = filterBottom;
    this.filterContent = filterContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the root to it happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first null ends the block, so later ids are not searched
    // once one is missing.
    missingId: {
      id = R.id.filler_top;
      View fillerTop = ViewBindings.findChildViewById(rootView, id);
      if (fillerTop == null) {
        break missingId;
      }

      id = R.id.filter_bottom;
      View filterBottom = ViewBindings.findChildViewById(rootView, id);
      if (filterBottom == null) {
        break missingId;
      }

      id = R.id.filter_content;
      FrameLayout filterContent = ViewBindings.findChildViewById(rootView, id);
      if (filterContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new DialogFilterBinding((RelativeLayout) rootView, fillerTop, filterBottom,
          filterContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
