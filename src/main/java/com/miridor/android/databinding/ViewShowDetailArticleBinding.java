/*
 * Binds the view_show_detail_article layout, whose root is a ShowDetailArticleView, to typed
 * fields for its header row, its header text and its list. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up layout_header, recycler_view and tv_header in
 * that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailArticleView;

public final class ViewShowDetailArticleBinding implements ViewBinding {
  @NonNull
  private final ShowDetailArticleView rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHeader;

  private ViewShowDetailArticleBinding(@NonNull ShowDetailArticleView rootView,
      @NonNull LinearLayout layoutHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ShowDetailArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root. parent only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_show_detail_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // A missing layout_header stops the search before this point, so a layout lacking both
      // layout_header and recycler_view reports only layout_header.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ShowDetailArticleView.
      return new ViewShowDetailArticleBinding((ShowDetailArticleView) rootView, layoutHeader,
          recyclerView, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
