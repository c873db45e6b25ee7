/*
 * Binds the layout_home view tree into typed fields, three of them nested bindings for the tips
 * bar, toolbar and location notice sub-layouts. Each nested binding is built by passing the child
 * view found here to that sub-binding's own bind. inflate loads the layout detached, optionally
 * adds it to a parent, and then calls bind. bind resolves the children by id in a fixed order and
 * either returns a complete instance or throws, naming the id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnHomeFrameLayout;

public final class LayoutHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a binding for the sub-layout rather than as a View; the tips view itself is reached
   * through that binding's getRoot().
   */
  @NonNull
  public final ViewHomeToolbarTipsBinding flHomeToolbarTips;

  /**
   * Refers to the same object as rootView, so this field and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout homeContainer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivPopbox;

  @NonNull
  public final ImageView ivSkeleton;

  @NonNull
  public final PtrPnHomeFrameLayout layRefresh;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final ViewHomeToolbarBinding toolbar;

  @NonNull
  public final LayoutLocationNoticeBinding viewLocationNotice;

  private LayoutHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHomeToolbarTipsBinding flHomeToolbarTips,
      @NonNull ConstraintLayout homeContainer, @NonNull ImageView ivBackground,
      @NonNull ImageView ivPopbox, @NonNull ImageView ivSkeleton,
      @NonNull PtrPnHomeFrameLayout layRefresh, @NonNull RecyclerView rvHome,
      @NonNull ViewHomeToolbarBinding toolbar,
      @NonNull LayoutLocationNoticeBinding viewLocationNotice) {
    this.rootView = rootView;
    this.flHomeToolbarTips = flHomeToolbarTips;
    this.homeContainer = homeContainer;
    this.ivBackground = ivBackground;
    this.ivPopbox = ivPopbox;
    this.ivSkeleton = ivSkeleton;
    this.layRefresh = layRefresh;
    this.rvHome = rvHome;
    this.toolbar = toolbar;
    this.viewLocationNotice = viewLocationNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind must
    // receive; attaching is handled by the next step.
    View root = inflater.inflate(R.layout.layout_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_home_toolbar_tips;
      View flHomeToolbarTips = ViewBindings.findChildViewById(rootView, id);
      if (flHomeToolbarTips == null) {
        break missingId;
      }
      // The tips child is wrapped as soon as it is found, before the later lookups run, so a
      // failure inside the nested bind surfaces before any later view is checked.
      ViewHomeToolbarTipsBinding binding_flHomeToolbarTips = ViewHomeToolbarTipsBinding.bind(flHomeToolbarTips);

      // Not looked up by id: the root itself serves as the container, so there is no missing-id
      // check for it and id is left unchanged.
      ConstraintLayout homeContainer = (ConstraintLayout) rootView;

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_popbox;
      ImageView ivPopbox = ViewBindings.findChildViewById(rootView, id);
      if (ivPopbox == null) {
        break missingId;
      }

      id = R.id.iv_skeleton;
      ImageView ivSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivSkeleton == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      PtrPnHomeFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is found as a plain View and given to ViewHomeToolbarBinding, which
      // exposes its inner views.
      ViewHomeToolbarBinding binding_toolbar = ViewHomeToolbarBinding.bind(toolbar);

      id = R.id.view_location_notice;
      View viewLocationNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationNotice == null) {
        break missingId;
      }
      // LayoutLocationNoticeBinding.bind casts this child to LocationNoticeView and throws its own
      // NullPointerException if iv_close, iv_triangle or tv_open_setting is missing, so that
      // message names the inner id rather than view_location_notice.
      LayoutLocationNoticeBinding binding_viewLocationNotice = LayoutLocationNoticeBinding.bind(viewLocationNotice);

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LayoutHomeBinding((ConstraintLayout) rootView, binding_flHomeToolbarTips,
          homeContainer, ivBackground, ivPopbox, ivSkeleton, layRefresh, rvHome,
          binding_toolbar, binding_viewLocationNotice);
    }
    // Reached only through a break, with id set to the last id tried: if rv_home is absent, id
    // equals R.id.rv_home and the message names it, even though lay_refresh and every earlier view
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
