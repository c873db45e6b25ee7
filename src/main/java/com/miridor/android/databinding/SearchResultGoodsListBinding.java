/*
 * Binds the search_result_goods_list layout, rooted at a SearchResultGoodsListView, to its
 * RecyclerView (rv_goods_list) and TextView (tv_all). Each inflate overload creates the tree and
 * calls bind. bind requires both children before it builds the binding. Otherwise it throws
 * NullPointerException carrying the resource name of the first child found missing.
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
import com.miridor.search.SearchResultGoodsListView;

public final class SearchResultGoodsListBinding implements ViewBinding {
  @NonNull
  private final SearchResultGoodsListView rootView;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final TextView tvAll;

  private SearchResultGoodsListBinding(@NonNull SearchResultGoodsListView rootView,
      @NonNull RecyclerView rvGoodsList, @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.rvGoodsList = rvGoodsList;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public SearchResultGoodsListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. Attaching happens separately and
    // requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.search_result_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultGoodsListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The list is looked up first. If both children are missing, the error names rv_goods_list,
      // and tv_all is never searched.
      id = R.id.rv_goods_list;
      RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // Casting the root happens last, so a root that is not a SearchResultGoodsListView throws
      // ClassCastException only once both children are present.
      return new SearchResultGoodsListBinding((SearchResultGoodsListView) rootView, rvGoodsList,
          tvAll);
    }
    // id holds whichever lookup broke out of the block, either rv_goods_list or tv_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
