/*
 * Binds the discovery follow layout: a RelativeLayout root with a pull-to-refresh container, a
 * follow list and an upload-state view for video recordings. The static factories build or accept
 * the view tree, and bind resolves the three children by id before constructing the holder, so no
 * field is null after construction. A missing child surfaces at once as a NullPointerException
 * carrying the resource name, not as a later crash when the field is first used.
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
import com.miridor.discovery.VideoRecorderUploadStateView;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class FragmentDiscoveryFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView rvFragmentDiscoveryFollowList;

  @NonNull
  public final VideoRecorderUploadStateView viewVideoRecorderUploadState;

  private FragmentDiscoveryFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull RecyclerView rvFragmentDiscoveryFollowList,
      @NonNull VideoRecorderUploadStateView viewVideoRecorderUploadState) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.rvFragmentDiscoveryFollowList = rvFragmentDiscoveryFollowList;
    this.viewVideoRecorderUploadState = viewVideoRecorderUploadState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery_follow, parent, false);
    // parent must be non-null when attaching; the boolean controls only this addView, not the
    // inflater call above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lay_refresh is an id name shared with other bindings here; each binding searches only
      // under its own root, so the shared name does not collide across layouts.
      id = R.id.lay_refresh;
      PtrPnFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.rv_fragment_discovery_follow_list;
      RecyclerView rvFragmentDiscoveryFollowList = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentDiscoveryFollowList == null) {
        break missingId;
      }

      id = R.id.view_video_recorder_upload_state;
      VideoRecorderUploadStateView viewVideoRecorderUploadState =
          ViewBindings.findChildViewById(rootView, id);
      // This third lookup is the last; once it succeeds, every child is known and construction
      // below can fail only on the root cast.
      if (viewVideoRecorderUploadState == null) {
        break missingId;
      }

      return new FragmentDiscoveryFollowBinding((RelativeLayout) rootView, layRefresh,
          rvFragmentDiscoveryFollowList, viewVideoRecorderUploadState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
