/*
 * Holds the ticket-category row layout: a LinearLayout root with a RoundedImageView tag and a
 * TextView for the content. inflate reads R.layout.seatmap_item_ticket_category and always ends in
 * bind. bind looks up both children in order and throws at the first one that is absent, so a
 * returned binding never has a null field.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SeatmapItemTicketCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivTicketCategoryTag;

  @NonNull
  public final TextView tvTicketCategoryContent;

  private SeatmapItemTicketCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivTicketCategoryTag,
      @NonNull TextView tvTicketCategoryContent) {
    this.rootView = rootView;
    this.ivTicketCategoryTag = ivTicketCategoryTag;
    this.tvTicketCategoryContent = tvTicketCategoryContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatmapItemTicketCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatmapItemTicketCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seatmap_item_ticket_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatmapItemTicketCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order, tag first and then content. If both are absent, only the
    // tag's id is reported.
    missingId: {
      id = R.id.iv_ticket_category_tag;
      RoundedImageView ivTicketCategoryTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketCategoryTag == null) {
        break missingId;
      }

      id = R.id.tv_ticket_category_content;
      TextView tvTicketCategoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCategoryContent == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, before the object is built.
      return new SeatmapItemTicketCategoryBinding((LinearLayout) rootView, ivTicketCategoryTag,
          tvTicketCategoryContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
