/*
 * Binds the item_home_waterfall_list_flip layout, whose root is a HomeWaterfallListFlipItemView
 * holding a circular avatar and a text, to typed fields. inflate creates the view and calls bind,
 * which finds both children or throws with the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeWaterfallListFlipItemView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the view declared in R.layout.item_home_waterfall_list_flip
 */
public final class ItemHomeWaterfallListFlipBinding implements ViewBinding {
  /**
   * Typed as HomeWaterfallListFlipItemView, so getRoot hands callers that class without a cast.
   */
  @NonNull
  private final HomeWaterfallListFlipItemView rootView;

  /**
   * ViewBinding.iv_flip_avatar in R.layout.item_home_waterfall_list_flip
   */
  @NonNull
  public final CircleImageView ivFlipAvatar;

  /**
   * ViewBinding.tv_flip_text in R.layout.item_home_waterfall_list_flip
   */
  @NonNull
  public final TextView tvFlipText;

  private ItemHomeWaterfallListFlipBinding(@NonNull HomeWaterfallListFlipItemView rootView,
      @NonNull CircleImageView ivFlipAvatar, @NonNull TextView tvFlipText) {
    this.rootView = rootView;
    this.ivFlipAvatar = ivFlipAvatar;
    this.tvFlipText = tvFlipText;
  }

  @Override
  @NonNull
  public HomeWaterfallListFlipItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWaterfallListFlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWaterfallListFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching never happens in the inflater. addView below attaches when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_waterfall_list_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWaterfallListFlipBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id is set before each lookup, so if iv_flip_avatar is absent the break leaves id at
    // R.id.iv_flip_avatar.
    missingId: {
      id = R.id.iv_flip_avatar;
      CircleImageView ivFlipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipAvatar == null) {
        break missingId;
      }

      id = R.id.tv_flip_text;
      TextView tvFlipText = ViewBindings.findChildViewById(rootView, id);
      if (tvFlipText == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a HomeWaterfallListFlipItemView, so bind only
      // fits views whose root is that class.
      return new ItemHomeWaterfallListFlipBinding((HomeWaterfallListFlipItemView) rootView,
          ivFlipAvatar, tvFlipText);
    }
    // getResourceName turns id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
