/*
 * Binds the item_article_create_header layout: a LinearLayout root with a default picker row, a
 * poster row, a framed poster image and an editable title. bind resolves the five children by id
 * in a fixed order and builds the binding only if all of them are present. Otherwise it throws,
 * using the resource name of the first missing id. Both inflate overloads route through bind, so
 * the same check applies however the view is created.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemArticleCreateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout defaultPicker;

  @NonNull
  public final LinearLayout poster;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final FrameLayout posterImageContainer;

  /**
   * An EditText, so the title is editable here, unlike the TextView fields in the other item
   * bindings.
   */
  @NonNull
  public final EditText titleLabel;

  private ItemArticleCreateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultPicker, @NonNull LinearLayout poster,
      @NonNull ImageView posterImage, @NonNull FrameLayout posterImageContainer,
      @NonNull EditText titleLabel) {
    this.rootView = rootView;
    this.defaultPicker = defaultPicker;
    this.poster = poster;
    this.posterImage = posterImage;
    this.posterImageContainer = posterImageContainer;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCreateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCreateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_create_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCreateHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the current lookup when the block is left. The order default picker,
    // poster, poster image, image container, title sets which missing id is reported.
    missingId: {
      id = R.id.default_picker;
      LinearLayout defaultPicker = ViewBindings.findChildViewById(rootView, id);
      if (defaultPicker == null) {
        break missingId;
      }

      id = R.id.poster;
      LinearLayout poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.poster_image_container;
      FrameLayout posterImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterImageContainer == null) {
        break missingId;
      }

      id = R.id.title_label;
      EditText titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemArticleCreateHeaderBinding((LinearLayout) rootView, defaultPicker, poster,
          posterImage, posterImageContainer, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
