/*
 * Binds the actor show layout: a FrameLayout root with a poster ImageView and three TextViews.
 * Callers use either inflate, which builds item_actor_show and delegates to bind, or bind alone on
 * an existing tree. bind checks the four children in order and stops at the first absent one with
 * a NullPointerException naming it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemActorShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvShowName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, after all four views were found non-null.
   */
  private ItemActorShowBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPoster,
      @NonNull TextView tvCityName, @NonNull TextView tvShowName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.tvCityName = tvCityName;
    this.tvShowName = tvShowName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActorShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActorShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_actor_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActorShowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_show_name;
      TextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemActorShowBinding((FrameLayout) rootView, ivPoster, tvCityName, tvShowName,
          tvTime);
    }
    // Example: if only tv_time is absent, the first three lookups pass, id holds R.id.tv_time, and
    // the message ends with id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
