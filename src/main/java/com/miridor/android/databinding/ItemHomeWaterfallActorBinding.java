/*
 * Binds the item_home_waterfall_actor layout to typed fields: a ConstraintLayout root with an
 * avatar, name, fans and description texts, a divider view and a RecyclerView. inflate creates the
 * view and passes it to bind. bind checks the six children in a fixed order and calls the private
 * constructor only when every one was found. Nothing here sets text or attaches an adapter to the
 * RecyclerView; the binding only holds references.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * A view binding class for the view declared in R.layout.item_home_waterfall_actor
 */
public final class ItemHomeWaterfallActorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ViewBinding.iv_actor_avatar in R.layout.item_home_waterfall_actor
   */
  @NonNull
  public final ImageView ivActorAvatar;

  /**
   * ViewBinding.rv_actor_action_list in R.layout.item_home_waterfall_actor
   */
  @NonNull
  public final RecyclerView rvActorActionList;

  /**
   * ViewBinding.tv_actor_desc in R.layout.item_home_waterfall_actor
   */
  @NonNull
  public final TextView tvActorDesc;

  /**
   * ViewBinding.tv_actor_fans in R.layout.item_home_waterfall_actor
   */
  @NonNull
  public final TextView tvActorFans;

  /**
   * ViewBinding.tv_actor_name in R.layout.item_home_waterfall_actor
   */
  @NonNull
  public final TextView tvActorName;

  /**
   * ViewBinding.view_actor_divider in R.layout.item_home_waterfall_actor
   */
  @NonNull
  public final View viewActorDivider;

  private ItemHomeWaterfallActorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActorAvatar, @NonNull RecyclerView rvActorActionList,
      @NonNull TextView tvActorDesc, @NonNull TextView tvActorFans, @NonNull TextView tvActorName,
      @NonNull View viewActorDivider) {
    this.rootView = rootView;
    this.ivActorAvatar = ivActorAvatar;
    this.rvActorActionList = rvActorActionList;
    this.tvActorDesc = tvActorDesc;
    this.tvActorFans = tvActorFans;
    this.tvActorName = tvActorName;
    this.viewActorDivider = viewActorDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWaterfallActorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWaterfallActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. The parent, if given, only supplies layout params, and
    // a true attachToParent then needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_home_waterfall_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWaterfallActorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Before each lookup id is set to that child's id, so a break leaves it naming the first
    // missing one. With tv_actor_fans and tv_actor_name both absent, id is R.id.tv_actor_fans.
    missingId: {
      id = R.id.iv_actor_avatar;
      ImageView ivActorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivActorAvatar == null) {
        break missingId;
      }

      id = R.id.rv_actor_action_list;
      // A view under this id that is not a RecyclerView makes this assignment throw
      // ClassCastException instead of breaking.
      RecyclerView rvActorActionList = ViewBindings.findChildViewById(rootView, id);
      if (rvActorActionList == null) {
        break missingId;
      }

      id = R.id.tv_actor_desc;
      TextView tvActorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActorDesc == null) {
        break missingId;
      }

      id = R.id.tv_actor_fans;
      TextView tvActorFans = ViewBindings.findChildViewById(rootView, id);
      if (tvActorFans == null) {
        break missingId;
      }

      id = R.id.tv_actor_name;
      TextView tvActorName = ViewBindings.findChildViewById(rootView, id);
      if (tvActorName == null) {
        break missingId;
      }

      id = R.id.view_actor_divider;
      View viewActorDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewActorDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemHomeWaterfallActorBinding((ConstraintLayout) rootView, ivActorAvatar,
          rvActorActionList, tvActorDesc, tvActorFans, tvActorName, viewActorDivider);
    }
    // getResourceName gives a name ending in id/tv_actor_fans for that example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
