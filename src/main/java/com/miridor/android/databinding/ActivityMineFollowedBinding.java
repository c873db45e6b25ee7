/*
 * Binds the activity_mine_followed layout, a LinearLayout root holding two tabs (each a
 * LinearLayout with an AppCompatTextView and an indicator View), a Toolbar, a title TextView and a
 * ViewPager. inflate always routes through bind, which resolves the nine children by id one after
 * another. A missing id aborts the whole binding with a NullPointerException that names it, so a
 * partly filled binding is never returned, and views found before the failure are dropped.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.miridor.android.R;

public final class ActivityMineFollowedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTabActor;

  @NonNull
  public final LinearLayout layoutTabUser;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTabActor;

  @NonNull
  public final AppCompatTextView tvTabUser;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so callers get no subclass methods without a cast, and bind accepts a
   * view of any type under this id.
   */
  @NonNull
  public final View vTabActorIndicator;

  @NonNull
  public final View vTabUserIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMineFollowedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTabActor, @NonNull LinearLayout layoutTabUser,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTabActor,
      @NonNull AppCompatTextView tvTabUser, @NonNull TextView tvTitle,
      @NonNull View vTabActorIndicator, @NonNull View vTabUserIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutTabActor = layoutTabActor;
    this.layoutTabUser = layoutTabUser;
    this.toolbar = toolbar;
    this.tvTabActor = tvTabActor;
    this.tvTabUser = tvTabUser;
    this.tvTitle = tvTitle;
    this.vTabActorIndicator = vTabActorIndicator;
    this.vTabUserIndicator = vTabUserIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineFollowedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_followed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineFollowedBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    // Nine lookups run in declaration order; for instance a layout lacking both tv_title and
    // view_pager fails at tv_title, the sixth check, and the message names tv_title only.
    missingId: {
      id = R.id.layout_tab_actor;
      // The generic lookup is cast to LinearLayout on assignment, so a view with this id of
      // another type throws ClassCastException rather than the missing-view exception.
      LinearLayout layoutTabActor = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabActor == null) {
        break missingId;
      }

      id = R.id.layout_tab_user;
      LinearLayout layoutTabUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabUser == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_tab_actor;
      AppCompatTextView tvTabActor = ViewBindings.findChildViewById(rootView, id);
      if (tvTabActor == null) {
        break missingId;
      }

      id = R.id.tv_tab_user;
      AppCompatTextView tvTabUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTabUser == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_tab_actor_indicator;
      View vTabActorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vTabActorIndicator == null) {
        break missingId;
      }

      id = R.id.v_tab_user_indicator;
      View vTabUserIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vTabUserIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all nine children are found, so a
      // missing view is reported before a wrong root type.
      return new ActivityMineFollowedBinding((LinearLayout) rootView, layoutTabActor, layoutTabUser,
          toolbar, tvTabActor, tvTabUser, tvTitle, vTabActorIndicator, vTabUserIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
