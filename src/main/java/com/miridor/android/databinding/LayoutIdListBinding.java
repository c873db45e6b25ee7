/*
 * Binds the layout_id_list view tree into typed fields for the refresh container, an empty-state
 * layout, the list, a shadow image and an add-id text view. inflate creates the layout without
 * attaching it during inflation, optionally adds it to a parent, and hands the root to bind. bind
 * resolves the five children by id in declaration order and fails on the first one that is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class LayoutIdListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  /**
   * The binding sets no visibility, so whoever holds this binding decides whether layoutEmpty or
   * rvId is shown.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvId;

  @NonNull
  public final AppCompatImageView shadow;

  /**
   * findChildViewById returns a generic view type that is cast to SuperTextView on assignment, so
   * a view of another class under tvAddId throws ClassCastException there instead of returning
   * null.
   */
  @NonNull
  public final SuperTextView tvAddId;

  private LayoutIdListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView rvId, @NonNull AppCompatImageView shadow,
      @NonNull SuperTextView tvAddId) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.layoutEmpty = layoutEmpty;
    this.rvId = rvId;
    this.shadow = shadow;
    this.tvAddId = tvAddId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching waits for the check below, so
    // bind always sees the layout root.
    View root = inflater.inflate(R.layout.layout_id_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before searching, so after a break id identifies exactly the view
      // that was not found.
      id = R.id.layRefresh;
      PtrPnFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvId;
      RecyclerView rvId = ViewBindings.findChildViewById(rootView, id);
      if (rvId == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvAddId;
      SuperTextView tvAddId = ViewBindings.findChildViewById(rootView, id);
      if (tvAddId == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new LayoutIdListBinding((ConstraintLayout) rootView, layRefresh, layoutEmpty, rvId,
          shadow, tvAddId);
    }
    // With layoutEmpty missing, for example, id holds R.id.layoutEmpty and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
