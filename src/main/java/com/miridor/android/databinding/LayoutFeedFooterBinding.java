/*
 * Binds the feed footer layout, whose FrameLayout root holds a single time label. bind requires
 * only tv_time. The footer field is the root itself, so it is the same object as getRoot's value.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutFeedFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutFooter;

  @NonNull
  public final TextView tvTime;

  private LayoutFeedFooterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutFooter,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutFooter = layoutFooter;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the returned view is the
    // layout root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feed_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup for the footer container: it is the root cast to FrameLayout, so only tv_time
      // can trigger the exception.
      FrameLayout layoutFooter = (FrameLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutFeedFooterBinding((FrameLayout) rootView, layoutFooter, tvTime);
    }
    // Reached only when tv_time is absent, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
