/*
 * Wraps the item_home_hot_actor_goods layout, a ConstraintLayout root with a poster image, a
 * FrameLayout around it, a SuperTextView and a name text. Both inflate overloads end in bind. bind
 * finds the four children in a fixed order and builds the binding only when each is present;
 * otherwise it throws with the resource name of the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemHomeHotActorGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  /**
   * Despite the iv prefix this is a FrameLayout, found by its own id iv_poster_wrapper, not the
   * ImageView held in ivPoster.
   */
  @NonNull
  public final FrameLayout ivPosterWrapper;

  @NonNull
  public final SuperTextView tvGo;

  @NonNull
  public final TextView tvName;

  private ItemHomeHotActorGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPoster, @NonNull FrameLayout ivPosterWrapper,
      @NonNull SuperTextView tvGo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.ivPosterWrapper = ivPosterWrapper;
    this.tvGo = tvGo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotActorGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotActorGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_hot_actor_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotActorGoodsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // iv_poster is looked up before its wrapper, so when both are absent the error names
      // iv_poster.
      id = R.id.iv_poster_wrapper;
      FrameLayout ivPosterWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterWrapper == null) {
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

      return new ItemHomeHotActorGoodsBinding((ConstraintLayout) rootView, ivPoster,
          ivPosterWrapper, tvGo, tvName);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null, for
    // example R.id.tv_go when the poster and wrapper were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
