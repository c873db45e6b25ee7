/*
 * Binds the view_home_header layout, whose root is a HomeHeaderView, to two image views and a
 * nested binding for the search bar. bind looks up each child by id in order, wraps the search bar
 * view in its own HomeSearchBarBinding, and only then constructs this binding. inflate just
 * creates the view tree and delegates to bind.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeHeaderView;

/**
 * A view binding for the {@code view_home_header} layout.
 * The {@link #searchBar} field refers to the {@code R.id.search_bar} view,
 * the {@link #ivLogo} field refers to the {@code R.id.iv_logo} view,
 * and the {@link #ivService} field refers to the {@code R.id.iv_service} view.
 */
public final class ViewHomeHeaderBinding implements ViewBinding {
  private final HomeHeaderView rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivService;

  /**
   * A nested binding rather than a raw view, built in bind from the view found under the
   * search_bar id.
   */
  @NonNull
  public final HomeSearchBarBinding searchBar;

  private ViewHomeHeaderBinding(@NonNull HomeHeaderView rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivService, @NonNull HomeSearchBarBinding searchBar) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivService = ivService;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public HomeHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // Looked up as a plain View because only its presence is checked here; its own contents are
      // handled by HomeSearchBarBinding.bind, whose exceptions pass out of this method uncaught.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs only after all three ids are found, so a missing search_bar is reported by this
      // method's own exception, not by the nested bind.
      HomeSearchBarBinding binding_searchBar = HomeSearchBarBinding.bind(searchBar);

      return new ViewHomeHeaderBinding((HomeHeaderView) rootView, ivLogo, ivService,
          binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
