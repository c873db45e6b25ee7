/*
 * Binds the discovery transfer layout, a RelativeLayout root with a pull-to-refresh container and
 * a recycler view for the transfer list. inflate produces the root from
 * fragment_discovery_transfer, and bind looks up both children, returning the holder or throwing
 * with the missing id's resource name.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class FragmentDiscoveryTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView rvFragmentDiscoveryTransferList;

  private FragmentDiscoveryTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull PtrPnFrameLayout layRefresh,
      @NonNull RecyclerView rvFragmentDiscoveryTransferList) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.rvFragmentDiscoveryTransferList = rvFragmentDiscoveryTransferList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that was inflated or passed to bind, typed as RelativeLayout so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryTransferBinding bind(@NonNull View rootView) {
    int id;
    // layRefresh is checked before the list, so when both are absent the message names
    // lay_refresh.
    missingId: {
      id = R.id.lay_refresh;
      PtrPnFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.rv_fragment_discovery_transfer_list;
      RecyclerView rvFragmentDiscoveryTransferList = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentDiscoveryTransferList == null) {
        break missingId;
      }

      // The root cast succeeds only when the view given to bind is a RelativeLayout; binding a
      // different layout's root fails here even after its children were found.
      return new FragmentDiscoveryTransferBinding((RelativeLayout) rootView, layRefresh,
          rvFragmentDiscoveryTransferList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
