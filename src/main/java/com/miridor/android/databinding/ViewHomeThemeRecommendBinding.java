/*
 * Binds the view_home_theme_recommend layout: an ImageView under iv_bg, a RecyclerView under
 * recycler_view and a TextView under tv_name, all below a HomeThemeRecommendView root. bind checks
 * the three ids in that order and throws on the first absent one. It then casts the root and
 * stores all four views in one immutable binding. Both inflate methods hand their fresh tree to
 * bind.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeThemeRecommendView;

/**
 * Carries an image, a list and a name label in final fields, so one binding refers to one fixed
 * set of views for its whole life.
 */
public final class ViewHomeThemeRecommendBinding implements ViewBinding {
  @NonNull
  private final HomeThemeRecommendView rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  private ViewHomeThemeRecommendBinding(@NonNull HomeThemeRecommendView rootView,
      @NonNull ImageView ivBg, @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public HomeThemeRecommendView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeThemeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeThemeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching is left to the addView step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_theme_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ImageView is looked up first, so a layout missing iv_bg fails before the list or the name
   * is checked.
   */
  @NonNull
  public static ViewHomeThemeRecommendBinding bind(@NonNull View rootView) {
    // 1. Define the variables to be used when constructing the result object.
    ImageView ivBgValue;
    RecyclerView recyclerViewValue;
    TextView tvNameValue;

    // 2. Find all of the views, using their IDs; the first missing one is reported by its ID.
    ivBgValue = ViewBindings.findChildViewById(rootView, R.id.iv_bg);
    if (ivBgValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.iv_bg)));
    }

    // Runs only if iv_bg was found. With iv_bg present and both recycler_view and tv_name missing,
    // the message names recycler_view.
    recyclerViewValue = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerViewValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
    }

    tvNameValue = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (tvNameValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_name)));
    }

    // 3. Create and return the new, populated results object.
    return new ViewHomeThemeRecommendBinding((HomeThemeRecommendView) rootView, ivBgValue,
        recyclerViewValue, tvNameValue);
  }
}
