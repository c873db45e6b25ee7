/*
 * Binds the category home search bar layout, whose root is a CategoryHomeSearchBarView, with final
 * references to a back image, the search container and the city text. Inflation hands off to bind,
 * which checks the three ids in the order back, search, city. It throws a NullPointerException
 * carrying the resource name of the first one missing. The two inflate overloads differ only in
 * whether the new root is placed in a parent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.category.view.CategoryHomeSearchBarView;

public final class ViewCategoryHomeSearchBarBinding implements ViewBinding {
  @NonNull
  private final CategoryHomeSearchBarView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout laySearch;

  @NonNull
  public final AppCompatTextView tvCity;

  private ViewCategoryHomeSearchBarBinding(@NonNull CategoryHomeSearchBarView rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout laySearch,
      @NonNull AppCompatTextView tvCity) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.laySearch = laySearch;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public CategoryHomeSearchBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_category_home_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryHomeSearchBarBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lay_search;
      LinearLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.tv_city;
      // The generic lookup result is cast to AppCompatTextView on assignment, so a tv_city view of
      // another type throws ClassCastException here instead of the missing-view error.
      AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // CategoryHomeSearchBarView throws ClassCastException.
      return new ViewCategoryHomeSearchBarBinding((CategoryHomeSearchBarView) rootView, btnBack,
          laySearch, tvCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
