/*
 * Wraps the item_home_hot_actor_tour layout: a ConstraintLayout root holding a poster image and
 * its FrameLayout wrapper, a LinearLayout container, an activity-count text, a SuperTextView and a
 * name text. Instances come only from bind, reached directly or through either inflate overload.
 * bind resolves the six children in declaration order and either returns a binding whose fields
 * are all non-null or throws with the resource name of the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemHomeHotActorTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final FrameLayout ivPosterWrapper;

  @NonNull
  public final LinearLayout llCityContainer;

  @NonNull
  public final TextView tvActivityCount;

  @NonNull
  public final SuperTextView tvGo;

  @NonNull
  public final TextView tvName;

  /**
   * Private and only called from bind once all six lookups succeed, so the public final fields
   * never hold null.
   */
  private ItemHomeHotActorTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPoster, @NonNull FrameLayout ivPosterWrapper,
      @NonNull LinearLayout llCityContainer, @NonNull TextView tvActivityCount,
      @NonNull SuperTextView tvGo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.ivPosterWrapper = ivPosterWrapper;
    this.llCityContainer = llCityContainer;
    this.tvActivityCount = tvActivityCount;
    this.tvGo = tvGo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotActorTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotActorTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater returns the parent rather than the inflated root.
    // Inflating detached and then calling addView keeps the inflated layout root as the view
    // handed to bind.
    View root = inflater.inflate(R.layout.item_home_hot_actor_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotActorTourBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_poster_wrapper;
      FrameLayout ivPosterWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterWrapper == null) {
        break missingId;
      }

      // ll_city_container is checked third. If iv_poster and iv_poster_wrapper exist but this one
      // does not, the message names ll_city_container and the later ids are never looked up.
      id = R.id.ll_city_container;
      LinearLayout llCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCityContainer == null) {
        break missingId;
      }

      id = R.id.tv_activity_count;
      TextView tvActivityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCount == null) {
        break missingId;
      }

      id = R.id.tv_go;
      SuperTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemHomeHotActorTourBinding((ConstraintLayout) rootView, ivPoster, ivPosterWrapper,
          llCityContainer, tvActivityCount, tvGo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
