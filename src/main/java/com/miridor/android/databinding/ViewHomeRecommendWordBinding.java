/*
 * Binds the view_home_recommend_word layout. bind finds the list, typed as MaxHeightRecyclerView,
 * under id rv_recommend_word_list and the title TextView under id tv_recommend_word_title. It then
 * casts the root to HomeRecommendWordView and builds the binding. Both inflate overloads end in
 * bind, so every binding has passed the same checks.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.MaxHeightRecyclerView;
import com.miridor.android.R;
import com.miridor.home.entrance.HomeRecommendWordView;

/**
 * Unlike the other list bindings here, its list field is typed as MaxHeightRecyclerView rather
 * than plain RecyclerView. Code holding this binding can therefore call that subclass's own
 * methods without a cast.
 */
public final class ViewHomeRecommendWordBinding implements ViewBinding {
  @NonNull
  private final HomeRecommendWordView rootView;

  @NonNull
  public final MaxHeightRecyclerView rvRecommendWordList;

  @NonNull
  public final TextView tvRecommendWordTitle;

  private ViewHomeRecommendWordBinding(@NonNull HomeRecommendWordView rootView,
      @NonNull MaxHeightRecyclerView rvRecommendWordList,
      @NonNull TextView tvRecommendWordTitle) {
    this.rootView = rootView;
    this.rvRecommendWordList = rvRecommendWordList;
    this.tvRecommendWordTitle = tvRecommendWordTitle;
  }

  @Override
  @NonNull
  public HomeRecommendWordView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeRecommendWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the detached case: no parent and no attaching, so the caller places getRoot
    // into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeRecommendWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes only the root's layout parameters. addView runs just for
    // attachToParent true and then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.view_home_recommend_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each result is typed by the variable it is assigned to. A
   * view with the right id but another class would fail with ClassCastException at that assignment
   * rather than with the missing-view message.
   */
  @NonNull
  public static ViewHomeRecommendWordBinding bind(@NonNull View rootView) {
    // 1. Define the variables to be used when constructing the result object.
    MaxHeightRecyclerView rvRecommendWordListValue;
    TextView tvRecommendWordTitleValue;

    // 2. Find all of the views, using their IDs; the first missing one is reported by its ID.
    rvRecommendWordListValue = ViewBindings.findChildViewById(rootView, R.id.rv_recommend_word_list);
    // Checked before the title, so if both ids are absent the error names rv_recommend_word_list.
    if (rvRecommendWordListValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.rv_recommend_word_list)));
    }

    tvRecommendWordTitleValue = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_word_title);
    if (tvRecommendWordTitleValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_recommend_word_title)));
    }

    // 3. Create and return the new, populated results object.
    return new ViewHomeRecommendWordBinding((HomeRecommendWordView) rootView,
        rvRecommendWordListValue, tvRecommendWordTitleValue);
  }
}
