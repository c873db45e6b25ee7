/*
 * Binds the view_home_user_articles layout. bind finds the RecyclerView under rv_list and the
 * TextView under tv_more, stops with an exception naming the first absent id, casts the root to
 * HomeUserArticlesView and builds the binding. Both inflate overloads route through bind, so each
 * returned binding has both children resolved.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeUserArticlesView;

/**
 * All three references are set once in the private constructor and never reassigned.
 */
public final class ViewHomeUserArticlesBinding implements ViewBinding {
  @NonNull
  private final HomeUserArticlesView rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvMore;

  private ViewHomeUserArticlesBinding(@NonNull HomeUserArticlesView rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public HomeUserArticlesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeUserArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeUserArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here but attaching later means the inflater returns this layout's root,
    // not the parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.view_home_user_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rv_list before tv_more. With both missing, the error names rv_list.
   */
  @NonNull
  public static ViewHomeUserArticlesBinding bind(@NonNull View rootView) {
    // 1. Define the variables to be used when constructing the result object.
    RecyclerView rvListValue;
    TextView tvMoreValue;

    // 2. Find all of the views, using their IDs; the first missing one is reported by its ID.
    rvListValue = ViewBindings.findChildViewById(rootView, R.id.rv_list);
    if (rvListValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.rv_list)));
    }

    // The tv_more id is also looked up by the organizer and video channel bindings. Each search
    // covers only the root it is given, so the views do not collide across layouts.
    tvMoreValue = ViewBindings.findChildViewById(rootView, R.id.tv_more);
    if (tvMoreValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_more)));
    }

    // 3. Create and return the new, populated results object.
    return new ViewHomeUserArticlesBinding((HomeUserArticlesView) rootView, rvListValue, tvMoreValue);
  }
}
