/*
 * Gives typed access to the four children of a LinearLayout-rooted row: an ImageView, a
 * LinearLayout, a RecyclerView and a TextView. inflate builds the view tree, and bind resolves the
 * children by id, throwing with the id's name when one is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemAdFeaturedVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopicIcon;

  @NonNull
  public final LinearLayout llTopicMore;

  @NonNull
  public final RecyclerView rvAdFeaturedVideos;

  @NonNull
  public final TextView tvTopicName;

  private ItemAdFeaturedVideosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTopicIcon, @NonNull LinearLayout llTopicMore,
      @NonNull RecyclerView rvAdFeaturedVideos, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ivTopicIcon = ivTopicIcon;
    this.llTopicMore = llTopicMore;
    this.rvAdFeaturedVideos = rvAdFeaturedVideos;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdFeaturedVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdFeaturedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The addView below does the attaching, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.item_ad_featured_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdFeaturedVideosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, more, list, name, and the first null breaks out with id still set to that
    // view's id. A missing RecyclerView reports rv_ad_featured_videos even if tv_topic_name is
    // also missing.
    missingId: {
      id = R.id.iv_topic_icon;
      ImageView ivTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicIcon == null) {
        break missingId;
      }

      id = R.id.ll_topic_more;
      LinearLayout llTopicMore = ViewBindings.findChildViewById(rootView, id);
      if (llTopicMore == null) {
        break missingId;
      }

      id = R.id.rv_ad_featured_videos;
      RecyclerView rvAdFeaturedVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvAdFeaturedVideos == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the given root is of another type.
      return new ItemAdFeaturedVideosBinding((LinearLayout) rootView, ivTopicIcon, llTopicMore,
          rvAdFeaturedVideos, tvTopicName);
    }
    // Builds the message from the resource entry name, so the failure names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
