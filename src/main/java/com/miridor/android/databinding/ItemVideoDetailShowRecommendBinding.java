/*
 * Binds the recommend card layout. `inflate` builds it from
 * R.layout.item_video_detail_show_recommend and calls `bind`. `bind` takes the LinearLayout root
 * plus three required children, one RecyclerView and two TextViews, and hands them to the private
 * constructor. A missing child ends `bind` with a NullPointerException that names it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemVideoDetailShowRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVideoDetailShowRecommand;

  @NonNull
  public final RecyclerView rvVideoDetailRelatedShow;

  @NonNull
  public final TextView tvVideoDetailMore;

  @NonNull
  public final TextView tvVideoDetailShowCardName;

  private ItemVideoDetailShowRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVideoDetailShowRecommand,
      @NonNull RecyclerView rvVideoDetailRelatedShow, @NonNull TextView tvVideoDetailMore,
      @NonNull TextView tvVideoDetailShowCardName) {
    this.rootView = rootView;
    this.llVideoDetailShowRecommand = llVideoDetailShowRecommand;
    this.rvVideoDetailRelatedShow = rvVideoDetailRelatedShow;
    this.tvVideoDetailMore = tvVideoDetailMore;
    this.tvVideoDetailShowCardName = tvVideoDetailShowCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailShowRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailShowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time; attachToParent is honoured afterwards by addView.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_detail_show_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailShowRecommendBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id left in {@code id}.
    int id;
    missingId: {
      // The root is cast first, so a root that is not a LinearLayout throws ClassCastException
      // before any child is looked up.
      LinearLayout llVideoDetailShowRecommand = (LinearLayout) rootView;

      // The RecyclerView is only found here; nothing in this class sets its adapter or layout
      // manager.
      id = R.id.rv_video_detail_related_show;
      RecyclerView rvVideoDetailRelatedShow = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoDetailRelatedShow == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_more;
      TextView tvVideoDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailMore == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_show_card_name;
      TextView tvVideoDetailShowCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetailShowCardName == null) {
        break missingId;
      }

      return new ItemVideoDetailShowRecommendBinding((LinearLayout) rootView,
          llVideoDetailShowRecommand, rvVideoDetailRelatedShow, tvVideoDetailMore,
          tvVideoDetailShowCardName);
    }
    // Names the first view not found. If tv_video_detail_more is absent, the message ends in
    // package:id/tv_video_detail_more and the card-name lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
