/*
 * Holds typed references to the views of the item_order_review layout, whose root is cast to
 * LinearLayout. Both inflate methods end in bind, which finds six children by ID in a fixed order
 * and passes them to the private constructor. If any is missing, bind throws a
 * NullPointerException naming the first absent ID, so a returned binding always has all six fields
 * set.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.TweetEditText;
import com.miridor.android.R;
import com.miridor.feed.MediaEditGridView;
import com.miridor.lib.view.RatingBar;

public final class ItemOrderReviewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TweetEditText etContent;

  @NonNull
  public final MediaEditGridView gridviewImage;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRating;

  private ItemOrderReviewBinding(@NonNull LinearLayout rootView,
      @NonNull TweetEditText etContent, @NonNull MediaEditGridView gridviewImage,
      @NonNull ImageView ivPoster, @NonNull RatingBar ratingBar, @NonNull TextView tvName,
      @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.gridviewImage = gridviewImage;
    this.ivPoster = ivPoster;
    this.ratingBar = ratingBar;
    this.tvName = tvName;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's XML layout parameters are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root pointing at the
    // inflated layout, which is what bind needs.
    View root = inflater.inflate(R.layout.item_order_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderReviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check below skips the return and leaves id on the missing view's ID.
    missingId: {
      id = R.id.et_content;
      // The result is cast to the field's type, so the view with ID et_content must be a
      // TweetEditText or a subclass.
      TweetEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.gridview_image;
      MediaEditGridView gridviewImage = ViewBindings.findChildViewById(rootView, id);
      if (gridviewImage == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // RatingBar here is the com.miridor.lib.view class, not the platform widget; a platform
      // RatingBar under this ID would fail the cast.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast to LinearLayout happens
      // here.
      return new ItemOrderReviewBinding((LinearLayout) rootView, etContent, gridviewImage, ivPoster,
          ratingBar, tvName, tvRating);
    }
    // Example: if tv_name is absent, id equals R.id.tv_name at this point and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
