/*
 * Binds the mentioned-activities popup, a FrameLayout root holding a background view, a
 * RelativeLayout panel and a RecyclerView. inflate creates the root detached and attaches it only
 * on request. bind then resolves the three children in a fixed order and either returns a holder
 * of all of them or throws, naming the first one it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewMentionedActivitiesPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final RecyclerView rvRelatedShow;

  private ViewMentionedActivitiesPopupBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundView, @NonNull RelativeLayout panel,
      @NonNull RecyclerView rvRelatedShow) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.panel = panel;
    this.rvRelatedShow = rvRelatedShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMentionedActivitiesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach, so the root gets no
    // layout params from a parent and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMentionedActivitiesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mentioned_activities_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMentionedActivitiesPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.background_view;
      // backgroundView is kept as a plain View, so a view of any class with this id passes the
      // lookup.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.panel;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.rv_related_show;
      RecyclerView rvRelatedShow = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedShow == null) {
        break missingId;
      }

      return new ViewMentionedActivitiesPopupBinding((FrameLayout) rootView, backgroundView, panel,
          rvRelatedShow);
    }
    // Example: if background_view and panel are present but rv_related_show is not, id still holds
    // R.id.rv_related_show here and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
