/*
 * Binds the view_show_detail_gallery layout, rooted at a ShowDetailGalleryView, to its gallery
 * list rvGallery and the tvMore text. Inflation goes through the inflate overloads into bind. bind
 * requires both ids, checks rv_gallery before tv_more, and reports the first one that is missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailGalleryView;

public final class ViewShowDetailGalleryBinding implements ViewBinding {
  @NonNull
  private final ShowDetailGalleryView rootView;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TextView tvMore;

  private ViewShowDetailGalleryBinding(@NonNull ShowDetailGalleryView rootView,
      @NonNull RecyclerView rvGallery, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rvGallery = rvGallery;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ShowDetailGalleryView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_show_detail_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tv_more;
      // A tv_more that is not a TextView or a subclass makes this assignment throw a
      // ClassCastException instead of reaching the missing-id path.
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ViewShowDetailGalleryBinding((ShowDetailGalleryView) rootView, rvGallery, tvMore);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
