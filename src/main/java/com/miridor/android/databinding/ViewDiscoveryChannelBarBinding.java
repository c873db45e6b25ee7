/*
 * Binds the view_discovery_channel_bar layout, whose root is a DiscoveryChannelBar, to its two
 * BottomTagTextView children. The inflate overloads build the tree and call bind, which requires
 * both children and casts the root.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.BottomTagTextView;
import com.miridor.android.R;
import com.miridor.ui.views.DiscoveryChannelBar;

public final class ViewDiscoveryChannelBarBinding implements ViewBinding {
  /**
   * getRoot returns this as a DiscoveryChannelBar, so callers reach its own methods without a
   * cast.
   */
  @NonNull
  private final DiscoveryChannelBar rootView;

  @NonNull
  public final BottomTagTextView tvAll;

  @NonNull
  public final BottomTagTextView tvHot;

  private ViewDiscoveryChannelBarBinding(@NonNull DiscoveryChannelBar rootView,
      @NonNull BottomTagTextView tvAll, @NonNull BottomTagTextView tvHot) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public DiscoveryChannelBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoveryChannelBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoveryChannelBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView attaches it, and throws if the parent is
    // null.
    View root = inflater.inflate(R.layout.view_discovery_channel_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoveryChannelBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // tv_all is checked first, so when both tabs are absent the exception names tv_all.
    missingId: {
      id = R.id.tv_all;
      BottomTagTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      BottomTagTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // Requires the layout root to be a DiscoveryChannelBar, or a ClassCastException is thrown.
      return new ViewDiscoveryChannelBarBinding((DiscoveryChannelBar) rootView, tvAll, tvHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
