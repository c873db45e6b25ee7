/*
 * Binds item_home_op_free_show, rooted at a HomeOpFreeShowView, to a poster FrameLayout and main
 * and sub title TextViews. bind checks poster_container, tv_main_title and tv_sub_title in that
 * order. It returns a holder with all three set or throws for the first that is absent.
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
import com.miridor.home.entrance.HomeOpFreeShowView;

public final class ItemHomeOpFreeShowBinding implements ViewBinding {
  @NonNull
  private final HomeOpFreeShowView rootView;

  /**
   * Found by R.id.poster_container, unlike the activity and calendar items, which look up
   * activities_container.
   */
  @NonNull
  public final FrameLayout posterContainer;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSubTitle;

  private ItemHomeOpFreeShowBinding(@NonNull HomeOpFreeShowView rootView,
      @NonNull FrameLayout posterContainer, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.posterContainer = posterContainer;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public HomeOpFreeShowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOpFreeShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent at most once, by addView, since inflation itself does not attach.
   */
  @NonNull
  public static ItemHomeOpFreeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_op_free_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOpFreeShowBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means a lookup failed, because the block's only normal exit is the return
    // at its end.
    missingId: {
      id = R.id.poster_container;
      FrameLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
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

      // The HomeOpFreeShowView cast throws ClassCastException when the bound view is of another
      // type.
      return new ItemHomeOpFreeShowBinding((HomeOpFreeShowView) rootView, posterContainer,
          tvMainTitle, tvSubTitle);
    }
    // For example, a layout lacking poster_container fails at the first check and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
