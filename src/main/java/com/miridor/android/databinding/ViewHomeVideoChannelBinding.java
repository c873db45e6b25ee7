/*
 * Binds the view_home_video_channel layout, whose root is a HomeVideoChannelView. bind takes the
 * root itself as one field and then finds tv_more, tv_title and the VideoChannelView under
 * video_channel. It fails on the first absent id. The cast root is passed twice to the
 * constructor, so getRoot and homeVideoChannel return the same object. The inflate overloads build
 * the tree and delegate to bind.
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
import com.miridor.home.entrance.HomeVideoChannelView;
import com.miridor.home.entrance.VideoChannel.VideoChannelView;

public final class ViewHomeVideoChannelBinding implements ViewBinding {
  @NonNull
  private final HomeVideoChannelView rootView;

  /**
   * Not a child of the root: bind fills it with the root cast to HomeVideoChannelView, so it is
   * the same instance that getRoot returns.
   */
  @NonNull
  public final HomeVideoChannelView homeVideoChannel;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoChannelView videoChannel;

  private ViewHomeVideoChannelBinding(@NonNull HomeVideoChannelView rootView,
      @NonNull HomeVideoChannelView homeVideoChannel, @NonNull TextView tvMore,
      @NonNull TextView tvTitle, @NonNull VideoChannelView videoChannel) {
    this.rootView = rootView;
    this.homeVideoChannel = homeVideoChannel;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.videoChannel = videoChannel;
  }

  @Override
  @NonNull
  public HomeVideoChannelView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeVideoChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeVideoChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_video_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Differs from the other bindings here: the root cast happens first, before any lookup. A root
   * of the wrong class therefore fails with ClassCastException before any missing-view check runs.
   */
  @NonNull
  public static ViewHomeVideoChannelBinding bind(@NonNull View rootView) {
    // 1. Define the variables to be used when constructing the result object.
    HomeVideoChannelView homeVideoChannelValue;
    TextView tvMoreValue;
    TextView tvTitleValue;
    VideoChannelView videoChannelValue;

    // 2. Find all of the views, using their IDs; the root itself is the home video channel view.
    homeVideoChannelValue = (HomeVideoChannelView) rootView;

    // First child lookup. If tv_more and tv_title are both absent, the message names tv_more.
    tvMoreValue = ViewBindings.findChildViewById(rootView, R.id.tv_more);
    if (tvMoreValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_more)));
    }

    tvTitleValue = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitleValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_title)));
    }

    // Last check. Its result is typed as VideoChannelView by assignment, so a view under
    // video_channel of another class fails on the cast instead of the null check.
    videoChannelValue = ViewBindings.findChildViewById(rootView, R.id.video_channel);
    if (videoChannelValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.video_channel)));
    }

    // 3. Create and return the new, populated results object.
    return new ViewHomeVideoChannelBinding(homeVideoChannelValue, homeVideoChannelValue, tvMoreValue,
        tvTitleValue, videoChannelValue);
  }
}
