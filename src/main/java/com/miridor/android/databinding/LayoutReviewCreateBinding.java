/*
 * Binds the review creation layout: a ScrollView root with a comment editor, a media picker, a
 * rating bar and a name text view, all required. Inflating or binding an existing view both
 * resolve the four children in bind. A missing one ends in a NullPointerException naming it, and a
 * root of another type ends in a ClassCastException.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.TweetEditText;
import com.miridor.android.R;
import com.miridor.discovery.views.ReviewMediaPicker;
import com.miridor.lib.view.RatingBar;

public final class LayoutReviewCreateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TweetEditText etCreateComment;

  @NonNull
  public final ReviewMediaPicker mediaPicker;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvName;

  /**
   * Reachable only from bind, after all four lookups have succeeded.
   */
  private LayoutReviewCreateBinding(@NonNull ScrollView rootView,
      @NonNull TweetEditText etCreateComment, @NonNull ReviewMediaPicker mediaPicker,
      @NonNull RatingBar ratingBar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etCreateComment = etCreateComment;
    this.mediaPicker = mediaPicker;
    this.ratingBar = ratingBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params, but attach is false. Attaching is done by
    // addView only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_review_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order et_create_comment, media_picker, rating_bar, tv_name. The first one
    // missing is the only one named in the error.
    missingId: {
      TweetEditText etCreateComment = ViewBindings.findChildViewById(rootView, R.id.et_create_comment);
      if (etCreateComment == null) {
        id = R.id.et_create_comment;
        break missingId;
      }

      ReviewMediaPicker mediaPicker = ViewBindings.findChildViewById(rootView, R.id.media_picker);
      if (mediaPicker == null) {
        id = R.id.media_picker;
        break missingId;
      }

      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.rating_bar);
      if (ratingBar == null) {
        id = R.id.rating_bar;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      // The ScrollView cast relies on the layout's top element being a ScrollView. A different
      // root type throws ClassCastException here.
      return new LayoutReviewCreateBinding((ScrollView) rootView, etCreateComment, mediaPicker,
          ratingBar, tvName);
    }
    // The message uses the resource name, for example an entry ending in id/rating_bar, rather
    // than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
