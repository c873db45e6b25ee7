/*
 * Binds the layout_feed_activity layout, whose root is a FeedActivityView, to typed fields for a
 * poster image and two text views. inflate inflates the layout and passes its root to bind, which
 * looks up the children by id and throws on the first one absent. The root also fills
 * layFeedActivity, so that field and getRoot return the same object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.feed.FeedActivityView;

public final class LayoutFeedActivityBinding implements ViewBinding {
  @NonNull
  private final FeedActivityView rootView;

  @NonNull
  public final ImageView ivActivityPoster;

  /**
   * Same object as rootView; it is taken from the root by a cast, not by a lookup.
   */
  @NonNull
  public final FeedActivityView layFeedActivity;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvActivityTimeRange;

  private LayoutFeedActivityBinding(@NonNull FeedActivityView rootView,
      @NonNull ImageView ivActivityPoster, @NonNull FeedActivityView layFeedActivity,
      @NonNull TextView tvActivityName, @NonNull TextView tvActivityTimeRange) {
    this.rootView = rootView;
    this.ivActivityPoster = ivActivityPoster;
    this.layFeedActivity = layFeedActivity;
    this.tvActivityName = tvActivityName;
    this.tvActivityTimeRange = tvActivityTimeRange;
  }

  @Override
  @NonNull
  public FeedActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root and not the parent reaches bind.
    View root = inflater.inflate(R.layout.layout_feed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break here leaves id as the id of the failed lookup.
    missingId: {
      id = R.id.iv_activity_poster;
      ImageView ivActivityPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPoster == null) {
        break missingId;
      }

      // There is no lookup and no change to id, so this step cannot trigger the missing-view
      // exception; a root of another type throws ClassCastException.
      FeedActivityView layFeedActivity = (FeedActivityView) rootView;

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_activity_time_range;
      TextView tvActivityTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTimeRange == null) {
        break missingId;
      }

      return new LayoutFeedActivityBinding((FeedActivityView) rootView, ivActivityPoster,
          layFeedActivity, tvActivityName, tvActivityTimeRange);
    }
    // Example: with tv_activity_time_range absent, the message names that id after the first two
    // lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
