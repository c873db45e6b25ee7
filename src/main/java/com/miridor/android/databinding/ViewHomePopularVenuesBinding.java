/*
 * Binds the view_home_popular_venues layout. Inflating goes through bind, which finds the
 * RecyclerView with id recycler_view and the TextView with id tv_popular_venues below the root. It
 * fails fast on the first one that is absent, casts the root to HomePopularVenuesView and freezes
 * the three references in a new binding. getRoot hands back that same cast root for adding to a
 * screen.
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
import com.miridor.home.entrance.HomePopularVenuesView;

public final class ViewHomePopularVenuesBinding implements ViewBinding {
  @NonNull
  private final HomePopularVenuesView rootView;

  /**
   * Found by id recycler_view. The recommend and theme recommend bindings in this package look up
   * the same id, each within its own root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPopularVenues;

  private ViewHomePopularVenuesBinding(@NonNull HomePopularVenuesView rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPopularVenues) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvPopularVenues = tvPopularVenues;
  }

  @Override
  @NonNull
  public HomePopularVenuesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomePopularVenuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The returned root is therefore
    // detached, and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomePopularVenuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the flag only decides whether addView runs afterwards.
    // Passing attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.view_home_popular_venues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, recycler_view then tv_popular_venues. The root cast happens only
   * once both are found, so a wrong root type is reported after any missing-view error.
   */
  @NonNull
  public static ViewHomePopularVenuesBinding bind(@NonNull View rootView) {
    // 1. Define the variables to be used when constructing the result object.
    RecyclerView recyclerViewValue;
    TextView tvPopularVenuesValue;

    // 2. Find all of the views, using their IDs; the first missing one is reported by its ID.
    recyclerViewValue = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerViewValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
    }

    tvPopularVenuesValue = ViewBindings.findChildViewById(rootView, R.id.tv_popular_venues);
    if (tvPopularVenuesValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_popular_venues)));
    }

    // 3. Create and return the new, populated results object.
    return new ViewHomePopularVenuesBinding((HomePopularVenuesView) rootView, recyclerViewValue,
        tvPopularVenuesValue);
  }
}
