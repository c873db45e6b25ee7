/*
 * Holds typed references to the star search layout's five child views: an ImageView, a TextView,
 * an EditTextHasIconAndClear, a RecyclerView and a plain View. Callers use either inflate method
 * or pass an existing root to bind. bind looks up each id in order and builds the binding only if
 * none is missing; otherwise it throws, naming the first absent id.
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
import com.miridor.lib.view.EditTextHasIconAndClear;

public final class LayoutStarSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout without checking its type first.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditTextHasIconAndClear etSearchActor;

  @NonNull
  public final RecyclerView rvActorList;

  @NonNull
  public final View toolbar;

  private LayoutStarSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCancel, @NonNull EditTextHasIconAndClear etSearchActor,
      @NonNull RecyclerView rvActorList, @NonNull View toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.etSearchActor = etSearchActor;
    this.rvActorList = rvActorList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below attaches the root, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_star_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. Later ids are not
    // checked.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_search_actor;
      EditTextHasIconAndClear etSearchActor = ViewBindings.findChildViewById(rootView, id);
      if (etSearchActor == null) {
        break missingId;
      }

      id = R.id.rv_actor_list;
      RecyclerView rvActorList = ViewBindings.findChildViewById(rootView, id);
      if (rvActorList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, which is why every field can be non-null.
      return new LayoutStarSearchBinding((ConstraintLayout) rootView, btnBack, btnCancel,
          etSearchActor, rvActorList, toolbar);
    }
    // Resolves the failed id to its resource name, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
