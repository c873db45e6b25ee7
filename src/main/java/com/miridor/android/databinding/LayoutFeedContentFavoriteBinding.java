/*
 * Binds layout_feed_content_favorite, a RelativeLayout root, to typed fields for a toolbar, an
 * action text and two included layouts: a related-activity block and the newer author header. bind
 * looks up each child in a fixed order and passes each include's view to that include's bind, so a
 * missing view anywhere in the tree fails the whole call. Instances come only from bind, reached
 * directly or through inflate.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.discovery.views.FeedDetailToolbar;

public final class LayoutFeedContentFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutRelatedActivityBinding layFeedActivity;

  @NonNull
  public final LayoutFeedAuthorDetailBinding layFeedAuthor;

  @NonNull
  public final FeedDetailToolbar toolbar;

  @NonNull
  public final TextView tvAction;

  private LayoutFeedContentFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRelatedActivityBinding layFeedActivity,
      @NonNull LayoutFeedAuthorDetailBinding layFeedAuthor, @NonNull FeedDetailToolbar toolbar,
      @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.layFeedActivity = layFeedActivity;
    this.layFeedAuthor = layFeedAuthor;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedContentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedContentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView below runs on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_feed_content_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedContentFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Reaching the return below requires all four lookups and both nested binds to succeed.
    missingId: {
      id = R.id.lay_feed_activity;
      View layFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (layFeedActivity == null) {
        break missingId;
      }
      // Runs before the author lookup, so a fault inside the activity include is reported ahead of
      // any missing author view.
      LayoutRelatedActivityBinding binding_layFeedActivity = LayoutRelatedActivityBinding.bind(layFeedActivity);

      id = R.id.lay_feed_author;
      View layFeedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layFeedAuthor == null) {
        break missingId;
      }
      // Can throw from inside the author binding, naming a child such as btn_follow rather than
      // lay_feed_author.
      LayoutFeedAuthorDetailBinding binding_layFeedAuthor = LayoutFeedAuthorDetailBinding.bind(layFeedAuthor);

      id = R.id.toolbar;
      FeedDetailToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException even after every lookup has passed.
      return new LayoutFeedContentFavoriteBinding((RelativeLayout) rootView, binding_layFeedActivity,
          binding_layFeedAuthor, toolbar, tvAction);
    }
    // Builds the message from the resource name of whichever direct lookup broke out of the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
