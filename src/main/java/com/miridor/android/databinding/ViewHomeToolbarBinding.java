/*
 * Binds the view_home_toolbar layout, whose root must be a HomeToolbar. Rather than exposing the
 * child found under search_bar directly, bind passes it to HomeSearchBarBinding.bind and stores
 * the nested binding it returns. The toolbar binding thus holds only its root and that nested
 * binding.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeToolbar;

public final class ViewHomeToolbarBinding implements ViewBinding {
  @NonNull
  private final HomeToolbar rootView;

  /**
   * A nested binding, not a View. Code reaches the search bar's children through this object, and
   * its view through the nested binding's own accessor.
   */
  @NonNull
  public final HomeSearchBarBinding searchBar;

  private ViewHomeToolbarBinding(@NonNull HomeToolbar rootView,
      @NonNull HomeSearchBarBinding searchBar) {
    this.rootView = rootView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public HomeToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeToolbarBinding bind(@NonNull View rootView) {
    // 1. Define the variables to be used when constructing the result object.
    View childView1;
    HomeSearchBarBinding searchBarValue;

    // 2. Find all of the views, using their IDs; the included search bar is bound on its own.
    childView1 = ViewBindings.findChildViewById(rootView, R.id.search_bar);
    // Only presence is checked here; the view is kept as a plain View because its children are
    // resolved by the nested bind call below.
    if (childView1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.search_bar)));
    }
    // Any exception from the nested bind propagates out of this method, so no toolbar binding is
    // built when the search bar's contents do not match.
    searchBarValue = HomeSearchBarBinding.bind(childView1);

    // 3. Create and return the new, populated results object.
    return new ViewHomeToolbarBinding((HomeToolbar) rootView, searchBarValue);
  }
}
