/*
 * Binds item_relative_activity: a LinearLayout root, a PosterImageView, two text views, and
 * layoutHot0, which bind takes from the root instead of from a child lookup. inflate creates the
 * tree and hands it to bind. bind checks iv_poster, tv_name and tv_price in that order and throws
 * a NullPointerException naming the first one absent. Both rootView and layoutHot0 end up as the
 * same object.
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

public final class ItemRelativeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PosterImageView ivPoster;

  /**
   * This is the same object as rootView and getRoot(), so anything set through it, such as
   * visibility or padding, applies to the whole item.
   */
  @NonNull
  public final LinearLayout layoutHot0;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemRelativeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PosterImageView ivPoster, @NonNull LinearLayout layoutHot0,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.layoutHot0 = layoutHot0;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelativeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelativeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root fitting layout params.
    // Attaching happens only through the addView call when requested.
    View root = inflater.inflate(R.layout.item_relative_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelativeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_poster is looked up before the root is cast, so a missing poster is reported even when
      // the root has the wrong type.
      id = R.id.iv_poster;
      PosterImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // layout_hot_0 is the root view itself
      LinearLayout layoutHot0 = (LinearLayout) rootView;

      // The cast just above runs before this lookup. A root of another class therefore fails with
      // ClassCastException even when tv_name and tv_price are present.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemRelativeActivityBinding((LinearLayout) rootView, ivPoster, layoutHot0, tvName,
          tvPrice);
    }
    // id is left at whichever of iv_poster, tv_name or tv_price failed. For example, a layout
    // lacking only tv_price yields a message naming tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
