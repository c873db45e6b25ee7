/*
 * Binds the item_home_hots layout, rooted at a LinearLayout, to a poster view and three text
 * views. inflate always inflates without attaching and then calls bind. bind resolves each id in
 * turn and throws on the first one absent, so a returned holder has every field non-null.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.PosterImageView;

public final class ItemHomeHotsBinding implements ViewBinding {
  /**
   * Refers to the same LinearLayout as layoutHot0.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PosterImageView ivHotPoster;

  @NonNull
  public final LinearLayout layoutHot0;

  @NonNull
  public final TextView tvHotName;

  @NonNull
  public final TextView tvHotPrice;

  @NonNull
  public final TextView tvWantToWatch;

  private ItemHomeHotsBinding(@NonNull LinearLayout rootView,
      @NonNull PosterImageView ivHotPoster, @NonNull LinearLayout layoutHot0,
      @NonNull TextView tvHotName, @NonNull TextView tvHotPrice, @NonNull TextView tvWantToWatch) {
    this.rootView = rootView;
    this.ivHotPoster = ivHotPoster;
    this.layoutHot0 = layoutHot0;
    this.tvHotName = tvHotName;
    this.tvHotPrice = tvHotPrice;
    this.tvWantToWatch = tvWantToWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * In the attachToParent true case addView is called on parent, so parent must be a ViewGroup
   * then; inflation itself never attaches, so the view is added at most once.
   */
  @NonNull
  public static ItemHomeHotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_hots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id already set
    // to the id that was tried.
    missingId: {
      id = R.id.iv_hot_poster;
      PosterImageView ivHotPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivHotPoster == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this cast, like the one in the constructor
      // call, throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout layoutHot0 = (LinearLayout) rootView;

      id = R.id.tv_hot_name;
      TextView tvHotName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotName == null) {
        break missingId;
      }

      id = R.id.tv_hot_price;
      TextView tvHotPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHotPrice == null) {
        break missingId;
      }

      id = R.id.tv_want_to_watch;
      TextView tvWantToWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWantToWatch == null) {
        break missingId;
      }

      return new ItemHomeHotsBinding((LinearLayout) rootView, ivHotPoster, layoutHot0, tvHotName,
          tvHotPrice, tvWantToWatch);
    }
    // getResourceName turns the int id into its package:type/name form; for example, a missing
    // tv_want_to_watch gives a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
