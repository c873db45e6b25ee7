/*
 * Binds layout_browse_item to typed fields: a CardView root containing two LinearLayouts, two
 * AppCompatImageViews and two AppCompatTextViews. Each inflate call, with or without a parent,
 * ends in bind. bind resolves the six children by id in a fixed order and builds the binding only
 * if every one is found; otherwise it throws a NullPointerException naming the first missing id.
 * Fields are final, so a binding always refers to the one view tree it was made from.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutBrowseItemBinding implements ViewBinding {
  /**
   * Reached through getRoot, which returns it typed as CardView so callers get card methods
   * without a cast.
   */
  @NonNull
  private final CardView rootView;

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
  public final AppCompatTextView tvShowCount;

  /**
   * Private: instances are built only by bind, after every argument has been found non-null.
   */
  private LayoutBrowseItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout clHotShowLayout, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivPoster, @NonNull LinearLayout layoutContent,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvShowCount) {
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrowseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrowseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand so the returned binding
    // wraps the CardView itself, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_browse_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrowseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if this and a later view are both missing, the message names
      // cl_hot_show_layout.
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

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_show_count;
      AppCompatTextView tvShowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCount == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a CardView.
      return new LayoutBrowseItemBinding((CardView) rootView, clHotShowLayout, ivIcon, ivPoster,
          layoutContent, tvName, tvShowCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
