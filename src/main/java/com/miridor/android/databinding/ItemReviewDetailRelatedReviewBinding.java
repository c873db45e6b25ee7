/*
 * Binds item_review_detail_related_review, a FrameLayout root holding a poster image and two text
 * views. Callers get an instance from either inflate overload or by calling bind on an existing
 * view. bind resolves the three children in order and fails on the first one that is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemReviewDetailRelatedReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvReviewIntro;

  @NonNull
  public final TextView tvUser;

  private ItemReviewDetailRelatedReviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPoster, @NonNull TextView tvReviewIntro, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.tvReviewIntro = tvReviewIntro;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewDetailRelatedReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root is returned unattached, and parent, if given, only informs
   * its layout params.
   */
  @NonNull
  public static ItemReviewDetailRelatedReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review_detail_related_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewDetailRelatedReviewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    // id tracks the current lookup. If only tv_user were missing, ivPoster and tvReviewIntro would
    // be found, and the exception would name tv_user.
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_review_intro;
      TextView tvReviewIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewIntro == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root is cast rather than looked
      // up, so it must be a FrameLayout.
      return new ItemReviewDetailRelatedReviewBinding((FrameLayout) rootView, ivPoster,
          tvReviewIntro, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
