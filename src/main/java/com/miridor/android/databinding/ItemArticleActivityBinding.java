/*
 * Binds the item_article_activity layout: a RelativeLayout root holding a poster image, an
 * activity name and a time-range text. bind looks up three children by id. It exposes the root
 * itself a second time as layoutActivity, so that field needs no lookup and can never be missing.
 * ItemArticleActivityPieceBinding also calls this bind on a view embedded in its own layout.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemArticleActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActivityPoster;

  /**
   * The same object that getRoot returns, set from the root view in bind, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout layoutActivity;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvTimeRange;

  private ItemArticleActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActivityPoster, @NonNull RelativeLayout layoutActivity,
      @NonNull TextView tvActivityName, @NonNull TextView tvTimeRange) {
    this.rootView = rootView;
    this.ivActivityPoster = ivActivityPoster;
    this.layoutActivity = layoutActivity;
    this.tvActivityName = tvActivityName;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleActivityBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last looked-up id, so the exception names the first of poster, name or time
    // range that is absent.
    missingId: {
      id = R.id.iv_activity_poster;
      ImageView ivActivityPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPoster == null) {
        break missingId;
      }

      // Reuses the root as layoutActivity. The cast requires the root to be a RelativeLayout,
      // otherwise a ClassCastException is thrown here before the remaining lookups.
      RelativeLayout layoutActivity = (RelativeLayout) rootView;

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once, already cast, as
      // layoutActivity.
      return new ItemArticleActivityBinding((RelativeLayout) rootView, ivActivityPoster,
          layoutActivity, tvActivityName, tvTimeRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
