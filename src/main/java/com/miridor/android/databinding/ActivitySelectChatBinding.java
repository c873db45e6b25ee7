/*
 * Wraps the activity_select_chat layout in an object with typed fields for its views. inflate
 * builds the views and passes the root to bind. bind finds four required children under a
 * ConstraintLayout root: two LinearLayouts, a RecyclerView and an ImageView. The result holds
 * those children plus the root, which getRoot returns, and no other state.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ActivitySelectChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView viewDivider;

  /**
   * This constructor is reachable only from bind, so every field is set from a lookup that
   * returned a view.
   */
  private ActivitySelectChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView recyclerView, @NonNull ImageView viewDivider) {
    this.rootView = rootView;
    this.layoutEdit = layoutEdit;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. Attaching happens only through
    // addView, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in the order layout_edit, layout_empty, recycler_view, view_divider. If
    // both layout_empty and view_divider are absent, the block is left at layout_empty, so only
    // that id is reported.
    missingId: {
      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast here and not checked earlier, so a root of the wrong type fails only
      // after all four lookups succeed.
      return new ActivitySelectChatBinding((ConstraintLayout) rootView, layoutEdit, layoutEmpty,
          recyclerView, viewDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // NullPointerException then reports which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
