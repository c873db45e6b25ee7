/*
 * Binds the tag layout's LinearLayout root and its two SuperTextViews. Besides being reached
 * through its own inflate, bind is called from ItemActivitySearchResultBinding on the included
 * layout_tag view, so a failure here surfaces while that row is being bound. Lookups run seat-map
 * first, then ticket, and the first one absent decides the reported ID.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemActivityTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView tvTagSeatMap;

  @NonNull
  public final SuperTextView tvTagTicket;

  private ItemActivityTagBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView tvTagSeatMap, @NonNull SuperTextView tvTagTicket) {
    this.rootView = rootView;
    this.tvTagSeatMap = tvTagSeatMap;
    this.tvTagTicket = tvTagTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachment happens in addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activity_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_tag_seat_map;
      SuperTextView tvTagSeatMap = ViewBindings.findChildViewById(rootView, id);
      if (tvTagSeatMap == null) {
        break missingId;
      }

      id = R.id.tv_tag_ticket;
      SuperTextView tvTagTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTicket == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; an included layout_tag whose root is another
      // view type fails here with ClassCastException.
      return new ItemActivityTagBinding((LinearLayout) rootView, tvTagSeatMap, tvTagTicket);
    }
    // getResourceName turns the missing int ID into its full resource name, so the message reads
    // like tv_tag_seat_map's entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
