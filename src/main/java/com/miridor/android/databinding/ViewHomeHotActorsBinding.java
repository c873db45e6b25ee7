/*
 * Binds the view_home_hot_actors layout, whose root is a HomeActorsView, to a LinearLayout, a
 * RecyclerView and a text view. inflate creates the tree and hands it to bind, which looks up the
 * three ids in order and either builds the binding or throws with the name of the first missing
 * id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeActorsView;

/**
 * A view binding for the {@code view_home_hot_actors} layout.
 * The {@link #llActorMore} field refers to the {@code R.id.ll_actor_more} view,
 * the {@link #recyclerView} field refers to the {@code R.id.recycler_view} view,
 * and the {@link #tvActor} field refers to the {@code R.id.tv_actor} view.
 */
public final class ViewHomeHotActorsBinding implements ViewBinding {
  private final HomeActorsView rootView;

  @NonNull
  public final LinearLayout llActorMore;

  /**
   * Holds only the RecyclerView; no adapter or layout manager is set by this binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvActor;

  private ViewHomeHotActorsBinding(@NonNull HomeActorsView rootView,
      @NonNull LinearLayout llActorMore, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvActor) {
    this.rootView = rootView;
    this.llActorMore = llActorMore;
    this.recyclerView = recyclerView;
    this.tvActor = tvActor;
  }

  @Override
  @NonNull
  public HomeActorsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHotActorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHotActorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent shape the layout params
    // while leaving attachment to the explicit addView.
    View root = inflater.inflate(R.layout.view_home_hot_actors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHotActorsBinding bind(@NonNull View rootView) {
    int id;
    // If ll_actor_more is found but recycler_view is not, the break leaves id as
    // R.id.recycler_view and tv_actor is never looked up.
    missingId: {
      id = R.id.ll_actor_more;
      LinearLayout llActorMore = ViewBindings.findChildViewById(rootView, id);
      if (llActorMore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_actor;
      TextView tvActor = ViewBindings.findChildViewById(rootView, id);
      if (tvActor == null) {
        break missingId;
      }

      return new ViewHomeHotActorsBinding((HomeActorsView) rootView, llActorMore, recyclerView,
          tvActor);
    }
    // Missing views surface as a NullPointerException carrying the resource name, so callers that
    // want to recover must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
