/*
 * Wraps the item_home_op_activity layout, whose root is a HomeOpActivityView, with references to
 * an activities FrameLayout and main and sub title TextViews. Callers inflate or bind, then read
 * the fields. bind resolves activities_container, tv_main_title and tv_sub_title in that order and
 * throws for the first one not found.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeOpActivityView;

public final class ItemHomeOpActivityBinding implements ViewBinding {
  /**
   * Typed as the custom root view, so callers of getRoot get it without a cast.
   */
  @NonNull
  private final HomeOpActivityView rootView;

  @NonNull
  public final FrameLayout activitiesContainer;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSubTitle;

  private ItemHomeOpActivityBinding(@NonNull HomeOpActivityView rootView,
      @NonNull FrameLayout activitiesContainer, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.activitiesContainer = activitiesContainer;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public HomeOpActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is attached at most once: inflation skips attaching and addView runs only when
   * attachToParent is true.
   */
  @NonNull
  public static ItemHomeOpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_op_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOpActivityBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried when a break happens, which is what the error path reports.
    missingId: {
      id = R.id.activities_container;
      FrameLayout activitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitiesContainer == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException when bind is handed a view that is not a
      // HomeOpActivityView, even if all three children exist.
      return new ItemHomeOpActivityBinding((HomeOpActivityView) rootView, activitiesContainer,
          tvMainTitle, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
