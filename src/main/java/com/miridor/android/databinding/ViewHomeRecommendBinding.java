/*
 * Binds the view_home_recommend layout, whose root must be a HomeRecommendListView. bind resolves
 * a RecyclerView by id recycler_view and a TextView by id tv_title. It throws NullPointerException
 * naming the first absent id, then wraps the cast root and both children in an immutable binding.
 * The inflate overloads only create the tree and route it through bind.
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
import com.miridor.home.entrance.HomeRecommendListView;

/**
 * All three references are final and non-null once built. A binding never changes which views it
 * points at, even if the hierarchy is later altered.
 */
public final class ViewHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final HomeRecommendListView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private ViewHomeRecommendBinding(@NonNull HomeRecommendListView rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HomeRecommendListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attaching. Layout
    // parameters declared on the layout root then have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false here means the inflater returns the layout root itself rather
    // than the parent, so bind always receives the root of view_home_recommend.
    View root = inflater.inflate(R.layout.view_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a root that holds recycler_view but lacks tv_title passes the first check and throws
   * at the second. The message names tv_title, resolved through getResourceName.
   */
  @NonNull
  public static ViewHomeRecommendBinding bind(@NonNull View rootView) {
    // 1. Define the variables to be used when constructing the result object.
    RecyclerView recyclerViewValue;
    TextView tvTitleValue;

    // 2. Find all of the views, using their IDs; the first missing one is reported by its ID.
    recyclerViewValue = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerViewValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
    }

    tvTitleValue = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitleValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_title)));
    }

    // 3. Create and return the new, populated results object.
    return new ViewHomeRecommendBinding((HomeRecommendListView) rootView, recyclerViewValue,
        tvTitleValue);
  }
}
