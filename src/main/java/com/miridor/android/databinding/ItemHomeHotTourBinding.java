/*
 * Holds typed references to the views of the item_home_hot_tour layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up each child by resource id in a
 * fixed order and builds the holder only when every lookup succeeds. Otherwise it throws, naming
 * the first id that was not found. All fields are final and set once, so a holder stays tied to
 * the single view tree it was built from.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemHomeHotTourBinding implements ViewBinding {
  /**
   * Same object as layoutContent; this is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clHotShowLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivPoster;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvShowCount;

  private ItemHomeHotTourBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clHotShowLayout, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivPoster, @NonNull LinearLayout layoutContent,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvShowCount) {
    this.rootView = rootView;
    this.clHotShowLayout = clHotShowLayout;
    this.ivIcon = ivIcon;
    this.ivPoster = ivPoster;
    this.layoutContent = layoutContent;
    this.tvName = tvName;
    this.tvShowCount = tvShowCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then adds the root by
   * hand when attachToParent is true; either way the holder comes from bind.
   */
  @NonNull
  public static ItemHomeHotTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_hot_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotTourBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing, so a break leaves the failing id there for
    // the message below, and lookups after the first failure never run.
    missingId: {
      id = R.id.cl_hot_show_layout;
      LinearLayout clHotShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (clHotShowLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      AppCompatImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so layoutContent and rootView hold the same
      // LinearLayout, and a root of another type throws ClassCastException.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_show_count;
      TextView tvShowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCount == null) {
        break missingId;
      }

      return new ItemHomeHotTourBinding((LinearLayout) rootView, clHotShowLayout, ivIcon, ivPoster,
          layoutContent, tvName, tvShowCount);
    }
    // For example, if tv_name is absent, id still holds R.id.tv_name and getResourceName yields
    // its full name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
