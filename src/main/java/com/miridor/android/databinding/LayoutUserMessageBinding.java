/*
 * Binds the user message screen layout, whose root is a LinearLayout, to typed fields for a back
 * image, a clear button, a PtrPnFrameLayout and a RecyclerView. Both inflate overloads build
 * R.layout.layout_user_message and hand the result to bind. bind looks up each child by ID in a
 * fixed order and stops at the first one that is absent. Callers keep the returned instance and
 * reach the tree through getRoot and the public fields.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class LayoutUserMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageButton ibMessageClear;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView rwMessage;

  private LayoutUserMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull ImageButton ibMessageClear,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull RecyclerView rwMessage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ibMessageClear = ibMessageClear;
    this.layRefresh = layRefresh;
    this.rwMessage = rwMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false gives a detached root that has no parent
    // layout params, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are read against it. Attaching is
    // left to the next step, so with attachToParent true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup. A break therefore leaves id naming the
    // first missing view, and the code after the block turns that ID into a resource name for the
    // exception.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ib_message_clear;
      ImageButton ibMessageClear = ViewBindings.findChildViewById(rootView, id);
      if (ibMessageClear == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      PtrPnFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.rw_message;
      RecyclerView rwMessage = ViewBindings.findChildViewById(rootView, id);
      if (rwMessage == null) {
        break missingId;
      }

      return new LayoutUserMessageBinding((LinearLayout) rootView, btnBack, ibMessageClear,
          layRefresh, rwMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
