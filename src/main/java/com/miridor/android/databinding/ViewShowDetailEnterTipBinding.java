/*
 * Binds the view_show_detail_enter_tip layout, rooted at a ShowDetailEnterTipView, to a title, a
 * list, a show-more text view and a line view. bind checks btnShowMore, recycler_view, tv_title
 * and v_line in that order, and both inflate overloads feed the freshly inflated root into bind.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailEnterTipView;

public final class ViewShowDetailEnterTipBinding implements ViewBinding {
  @NonNull
  private final ShowDetailEnterTipView rootView;

  @NonNull
  public final AppCompatTextView btnShowMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so any widget class under v_line satisfies bind.
   */
  @NonNull
  public final View vLine;

  private ViewShowDetailEnterTipBinding(@NonNull ShowDetailEnterTipView rootView,
      @NonNull AppCompatTextView btnShowMore, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ShowDetailEnterTipView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailEnterTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailEnterTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching waits for the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_show_detail_enter_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailEnterTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids in this layout mix camelCase, as in btnShowMore, with snake_case, as in tv_title, and
      // each R.id name must match the layout's id exactly.
      id = R.id.btnShowMore;
      AppCompatTextView btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ViewShowDetailEnterTipBinding((ShowDetailEnterTipView) rootView, btnShowMore,
          recyclerView, tvTitle, vLine);
    }
    // Reached only through a break, while id still holds the id that was not found; a layout
    // without v_line gets here after the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
