/*
 * Wraps the view_show_detail_lineup layout, rooted at a ShowDetailLineupView, and exposes the
 * LinearLayout llLineUpTitle, the RecyclerView rvLineUp and the TextViews tvLineUpTitle and tvMore
 * as final fields. inflate creates the tree and passes it to bind. bind resolves the four children
 * in a fixed order and stops at the first missing one, so an instance exists only when all four
 * were found.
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
import com.miridor.business.activity.detailview.ShowDetailLineupView;

public final class ViewShowDetailLineupBinding implements ViewBinding {
  @NonNull
  private final ShowDetailLineupView rootView;

  @NonNull
  public final LinearLayout llLineUpTitle;

  @NonNull
  public final RecyclerView rvLineUp;

  @NonNull
  public final TextView tvLineUpTitle;

  @NonNull
  public final TextView tvMore;

  private ViewShowDetailLineupBinding(@NonNull ShowDetailLineupView rootView,
      @NonNull LinearLayout llLineUpTitle, @NonNull RecyclerView rvLineUp,
      @NonNull TextView tvLineUpTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.llLineUpTitle = llLineUpTitle;
    this.rvLineUp = rvLineUp;
    this.tvLineUpTitle = tvLineUpTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ShowDetailLineupView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailLineupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached, so the caller must add getRoot() to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_show_detail_lineup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailLineupBinding bind(@NonNull View rootView) {
    // Remembers the id currently being looked up so a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so when a break leaves this block, id holds
    // exactly the id that failed. For example, if rv_line_up is absent, id is R.id.rv_line_up and
    // the message names it, even though ll_line_up_title was found.
    missingId: {
      id = R.id.ll_line_up_title;
      LinearLayout llLineUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (llLineUpTitle == null) {
        break missingId;
      }

      id = R.id.rv_line_up;
      RecyclerView rvLineUp = ViewBindings.findChildViewById(rootView, id);
      if (rvLineUp == null) {
        break missingId;
      }

      id = R.id.tv_line_up_title;
      TextView tvLineUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineUpTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ViewShowDetailLineupBinding((ShowDetailLineupView) rootView, llLineUpTitle,
          rvLineUp, tvLineUpTitle, tvMore);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
