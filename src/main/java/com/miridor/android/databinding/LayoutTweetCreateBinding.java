/*
 * Binds layout_tweet_create, a RelativeLayout root holding a text editor, a media picker, a bottom
 * publishing bar and a ScrollView, with child types from several packages. bind resolves the four
 * ids in field order. It either returns a binding whose public fields are all non-null or throws
 * NullPointerException with the resource name of the first missing view. The inflate overloads
 * only create the tree and optionally attach it; they add no checks of their own.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.TweetEditText;
import com.miridor.android.R;
import com.miridor.discovery.views.DiscoverMediaPicker;
import com.miridor.discovery.views.PublishBottomBar;

public final class LayoutTweetCreateBinding implements ViewBinding {
  /**
   * Private root, typed as RelativeLayout so callers of getRoot need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TweetEditText etCreateComment;

  @NonNull
  public final DiscoverMediaPicker mediaPicker;

  @NonNull
  public final PublishBottomBar publishBottomBar;

  @NonNull
  public final ScrollView svTweetCreate;

  private LayoutTweetCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull TweetEditText etCreateComment, @NonNull DiscoverMediaPicker mediaPicker,
      @NonNull PublishBottomBar publishBottomBar, @NonNull ScrollView svTweetCreate) {
    this.rootView = rootView;
    this.etCreateComment = etCreateComment;
    this.mediaPicker = mediaPicker;
    this.publishBottomBar = publishBottomBar;
    this.svTweetCreate = svTweetCreate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTweetCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are dropped, so the caller decides its sizing
    // when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTweetCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the RelativeLayout root, not parent, which is what
    // bind expects to cast.
    View root = inflater.inflate(R.layout.layout_tweet_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTweetCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // If et_create_comment is missing, none of the later ids are checked and the message names
      // it.
      id = R.id.et_create_comment;
      TweetEditText etCreateComment = ViewBindings.findChildViewById(rootView, id);
      if (etCreateComment == null) {
        break missingId;
      }

      id = R.id.media_picker;
      DiscoverMediaPicker mediaPicker = ViewBindings.findChildViewById(rootView, id);
      if (mediaPicker == null) {
        break missingId;
      }

      id = R.id.publish_bottom_bar;
      // The type comes from the assignment target, so a view with this id that is not a
      // PublishBottomBar fails with ClassCastException.
      PublishBottomBar publishBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (publishBottomBar == null) {
        break missingId;
      }

      id = R.id.sv_tweet_create;
      ScrollView svTweetCreate = ViewBindings.findChildViewById(rootView, id);
      if (svTweetCreate == null) {
        break missingId;
      }

      // All four children have been found, but the root cast can still throw if the layout's root
      // is not a RelativeLayout.
      return new LayoutTweetCreateBinding((RelativeLayout) rootView, etCreateComment, mediaPicker,
          publishBottomBar, svTweetCreate);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no entry in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
