/*
 * Binds view_show_detail_review, exposing a header layout with its text view, an AppCompatTextView
 * named btnMoreReview, a RecyclerView and a line view, with the root cast to ShowDetailReviewView.
 * Both inflate overloads end in bind, which looks up five ids in a fixed order and throws a
 * NullPointerException with the resource name of the first missing one.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailReviewView;

public final class ViewShowDetailReviewBinding implements ViewBinding {
  @NonNull
  private final ShowDetailReviewView rootView;

  /**
   * Typed as AppCompatTextView, so it is handled as a text view even though its name starts with
   * btn.
   */
  @NonNull
  public final AppCompatTextView btnMoreReview;

  @NonNull
  public final LinearLayout layoutReviewHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvReviewHeader;

  @NonNull
  public final View vLine;

  private ViewShowDetailReviewBinding(@NonNull ShowDetailReviewView rootView,
      @NonNull AppCompatTextView btnMoreReview, @NonNull LinearLayout layoutReviewHeader,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvReviewHeader, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnMoreReview = btnMoreReview;
    this.layoutReviewHeader = layoutReviewHeader;
    this.recyclerView = recyclerView;
    this.tvReviewHeader = tvReviewHeader;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ShowDetailReviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root; attachToParent true then adds it to parent,
    // which must be non-null, before bind runs.
    View root = inflater.inflate(R.layout.view_show_detail_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailReviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The order is btnMoreReview, layout_review_header, recycler_view, tv_review_header, v_line;
    // if the header layout is missing, recycler_view and the later ids are never searched.
    missingId: {
      id = R.id.btnMoreReview;
      AppCompatTextView btnMoreReview = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreReview == null) {
        break missingId;
      }

      id = R.id.layout_review_header;
      LinearLayout layoutReviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewHeader == null) {
        break missingId;
      }

      // The same recycler_view and v_line ids appear in ViewShowDetailRelativeBinding; each bind
      // searches only under its own rootView, so separately inflated trees do not collide.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_review_header;
      TextView tvReviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewHeader == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // All five children exist at this point; a root of a class other than ShowDetailReviewView
      // fails the cast with ClassCastException.
      return new ViewShowDetailReviewBinding((ShowDetailReviewView) rootView, btnMoreReview,
          layoutReviewHeader, recyclerView, tvReviewHeader, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
