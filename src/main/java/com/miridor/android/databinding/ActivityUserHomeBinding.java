/*
 * Wraps the views of the user-home layout. inflate builds the view tree and hands it to bind. bind
 * looks up each required child by id, then either returns a binding holding them or throws naming
 * the first one that is absent. The root is itself the pull-to-refresh container, so rootView and
 * layRefresh hold one object, while the channel bar is wrapped in its own nested binding.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class ActivityUserHomeBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind fills it with the same instance as
   * layRefresh.
   */
  @NonNull
  private final PtrPnFrameLayout rootView;

  /**
   * Nested binding built from the view with id channel_bar_float, so the bar's own children are
   * reached through it rather than through this class.
   */
  @NonNull
  public final ViewUserHomeChannelBarBinding channelBarFloat;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCurrentTime;

  private ActivityUserHomeBinding(@NonNull PtrPnFrameLayout rootView,
      @NonNull ViewUserHomeChannelBarBinding channelBarFloat,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCurrentTime) {
    this.rootView = rootView;
    this.channelBarFloat = channelBarFloat;
    this.layRefresh = layRefresh;
    this.recyclerView = recyclerView;
    this.tvCurrentTime = tvCurrentTime;
  }

  @Override
  @NonNull
  public PtrPnFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attaching is always
    // false here and the view is added below instead; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHomeBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.channel_bar_float;
      View channelBarFloat = ViewBindings.findChildViewById(rootView, id);
      if (channelBarFloat == null) {
        break missingId;
      }
      ViewUserHomeChannelBarBinding binding_channelBarFloat = ViewUserHomeChannelBarBinding.bind(channelBarFloat);

      // No lookup here: the root is cast, so a root that is not a PtrPnFrameLayout fails with
      // ClassCastException before the remaining checks run.
      PtrPnFrameLayout layRefresh = (PtrPnFrameLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      return new ActivityUserHomeBinding((PtrPnFrameLayout) rootView, binding_channelBarFloat,
          layRefresh, recyclerView, tvCurrentTime);
    }
    // Example message: "Missing required view with ID: com.miridor.android:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
