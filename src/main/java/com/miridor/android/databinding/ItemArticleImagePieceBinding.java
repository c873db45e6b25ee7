/*
 * Binds the item_article_image_piece layout: a LinearLayout root with an image and a remove
 * control. inflate creates the view and may add it to a parent before calling bind. bind looks up
 * image and remove in that order and throws naming the first one missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemArticleImagePieceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * A RelativeLayout. Its type must match the view found under the remove id, because
   * findChildViewById returns it through a generic cast.
   */
  @NonNull
  public final RelativeLayout remove;

  private ItemArticleImagePieceBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout remove) {
    this.rootView = rootView;
    this.image = image;
    this.remove = remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleImagePieceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleImagePieceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_image_piece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleImagePieceBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the current lookup, so if both views are absent the exception names image, which is
    // checked first.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.remove;
      RelativeLayout remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new ItemArticleImagePieceBinding((LinearLayout) rootView, image, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
