/*
 * Binds the video_channel_view layout, a LinearLayout root with a single RecyclerView. inflate
 * builds the tree and calls bind, which looks up the RecyclerView by id and wraps both views in
 * the holder. When the RecyclerView is absent, bind throws a NullPointerException naming the id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class VideoChannelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVideoChannel;

  private VideoChannelViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVideoChannel) {
    this.rootView = rootView;
    this.rvVideoChannel = rvVideoChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below does the attaching, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.video_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoChannelViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.rv_video_channel;
      RecyclerView rvVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoChannel == null) {
        break missingId;
      }

      return new VideoChannelViewBinding((LinearLayout) rootView, rvVideoChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
