/*
 * Binds the view_home_hot_actor_site layout, whose root is a HomeHotActorSitesView, to nine child
 * views: two image views, a ConstraintLayout, three LinearLayouts, two HorizontalScrollViews and a
 * text view. inflate creates the tree and passes it to bind, which resolves every id in a fixed
 * order and returns a binding only when all nine are present. Any absence ends the search at that
 * id and throws; the constructor just stores the results.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeHotActorSitesView;

/**
 * A view binding for the {@code view_home_hot_actor_site} layout.
 * The {@link #ivDesc} field refers to the {@code R.id.iv_desc} view,
 * the {@link #ivTitle} field refers to the {@code R.id.iv_title} view,
 * the {@link #layoutContent} field refers to the {@code R.id.layout_content} view,
 * the {@link #llActorsContainer} field refers to the {@code R.id.ll_actors_container} view,
 * the {@link #llHomeShowListMore} field refers to the {@code R.id.ll_home_show_list_more} view,
 * the {@link #llToursAndGoodsContainer} field refers to the {@code R.id.ll_tours_and_goods_container} view,
 * the {@link #scrollActors} field refers to the {@code R.id.scroll_actors} view,
 * the {@link #scrollToursAndGoods} field refers to the {@code R.id.scroll_tours_and_goods} view,
 * and the {@link #tvHomeShowListMore} field refers to the {@code R.id.tv_home_show_list_more} view.
 */
public final class ViewHomeHotActorSiteBinding implements ViewBinding {
  /**
   * The root's class name, HomeHotActorSitesView, differs from this binding's name; getRoot
   * returns that type because bind casts to it.
   */
  private final HomeHotActorSitesView rootView;

  @NonNull
  public final AppCompatImageView ivDesc;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout llActorsContainer;

  @NonNull
  public final LinearLayout llHomeShowListMore;

  @NonNull
  public final LinearLayout llToursAndGoodsContainer;

  @NonNull
  public final HorizontalScrollView scrollActors;

  @NonNull
  public final HorizontalScrollView scrollToursAndGoods;

  @NonNull
  public final TextView tvHomeShowListMore;

  private ViewHomeHotActorSiteBinding(@NonNull HomeHotActorSitesView rootView,
      @NonNull AppCompatImageView ivDesc, @NonNull AppCompatImageView ivTitle,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout llActorsContainer,
      @NonNull LinearLayout llHomeShowListMore, @NonNull LinearLayout llToursAndGoodsContainer,
      @NonNull HorizontalScrollView scrollActors, @NonNull HorizontalScrollView scrollToursAndGoods,
      @NonNull TextView tvHomeShowListMore) {
    this.rootView = rootView;
    this.ivDesc = ivDesc;
    this.ivTitle = ivTitle;
    this.layoutContent = layoutContent;
    this.llActorsContainer = llActorsContainer;
    this.llHomeShowListMore = llHomeShowListMore;
    this.llToursAndGoodsContainer = llToursAndGoodsContainer;
    this.scrollActors = scrollActors;
    this.scrollToursAndGoods = scrollToursAndGoods;
    this.tvHomeShowListMore = tvHomeShowListMore;
  }

  @Override
  @NonNull
  public HomeHotActorSitesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHotActorSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHotActorSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; attaching happens only through addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_home_hot_actor_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHotActorSiteBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the same alphabetical order as the fields, and each stores its id
    // first so the throw below can name it. For example, if scroll_actors is absent, the first six
    // lookups succeed, id is left as R.id.scroll_actors, and scroll_tours_and_goods and
    // tv_home_show_list_more are never searched.
    missingId: {
      id = R.id.iv_desc;
      // findChildViewById is generic, so the found view is cast to AppCompatImageView on
      // assignment; a view of another class under this id fails with ClassCastException instead of
      // the missing-view error.
      AppCompatImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_actors_container;
      LinearLayout llActorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActorsContainer == null) {
        break missingId;
      }

      id = R.id.ll_home_show_list_more;
      LinearLayout llHomeShowListMore = ViewBindings.findChildViewById(rootView, id);
      if (llHomeShowListMore == null) {
        break missingId;
      }

      id = R.id.ll_tours_and_goods_container;
      LinearLayout llToursAndGoodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llToursAndGoodsContainer == null) {
        break missingId;
      }

      id = R.id.scroll_actors;
      HorizontalScrollView scrollActors = ViewBindings.findChildViewById(rootView, id);
      if (scrollActors == null) {
        break missingId;
      }

      id = R.id.scroll_tours_and_goods;
      HorizontalScrollView scrollToursAndGoods = ViewBindings.findChildViewById(rootView, id);
      if (scrollToursAndGoods == null) {
        break missingId;
      }

      id = R.id.tv_home_show_list_more;
      TextView tvHomeShowListMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeShowListMore == null) {
        break missingId;
      }

      // Every argument is non-null here, which is what backs the NonNull fields; the root cast
      // throws ClassCastException if the layout's root is not a HomeHotActorSitesView.
      return new ViewHomeHotActorSiteBinding((HomeHotActorSitesView) rootView, ivDesc, ivTitle,
          layoutContent, llActorsContainer, llHomeShowListMore, llToursAndGoodsContainer,
          scrollActors, scrollToursAndGoods, tvHomeShowListMore);
    }
    // Reached only through a break, with id holding the first absent view; the name comes from
    // resources, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
