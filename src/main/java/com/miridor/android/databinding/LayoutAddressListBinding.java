/*
 * Binds the layout_address_list layout to typed fields: a FrameLayout root with a
 * PtrPnFrameLayout, a LinearLayout, a RecyclerView and a SuperTextView. Both inflate overloads end
 * in bind. It resolves the four children by id in order and returns a binding only when all are
 * found, otherwise throwing a NullPointerException that names the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class LayoutAddressListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final SuperTextView tvAddAddress;

  private LayoutAddressListBinding(@NonNull FrameLayout rootView,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView rvAddress, @NonNull SuperTextView tvAddAddress) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.layoutEmpty = layoutEmpty;
    this.rvAddress = rvAddress;
    this.tvAddAddress = tvAddAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the inflated FrameLayout; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if this and any later view are both missing, the message names
      // layRefresh.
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

      id = R.id.rvAddress;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddAddress;
      SuperTextView tvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a FrameLayout.
      return new LayoutAddressListBinding((FrameLayout) rootView, layRefresh, layoutEmpty,
          rvAddress, tvAddAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
