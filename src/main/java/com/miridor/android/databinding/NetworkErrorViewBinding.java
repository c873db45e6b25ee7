/*
 * Binds the network error layout, whose only required child is the retry button. The button is
 * exposed so the caller can give it a click listener; getRoot() is the view to show.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * Binds network_error_view, a LinearLayout root with the retry button.
 */
public final class NetworkErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNetworkErrorRetry;

  private NetworkErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNetworkErrorRetry) {
    this.rootView = rootView;
    this.btnNetworkErrorRetry = btnNetworkErrorRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params. attachToParent
    // true then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.network_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_network_error_retry;
      TextView btnNetworkErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkErrorRetry == null) {
        break missingId;
      }

      // Reaching here means the button was found, but the root must also be a LinearLayout or the
      // cast throws.
      return new NetworkErrorViewBinding((LinearLayout) rootView, btnNetworkErrorRetry);
    }
    // Only one lookup exists, so a failure here always names btn_network_error_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
