/*
 * Holds typed references into the item_my_towatch layout: a ConstraintLayout root with four
 * TextViews and one AppCompatImageView. inflate produces the view tree, bind checks the five ids
 * in order, and the private constructor stores what bind found. A caller holding an instance can
 * therefore use every field without null checks.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemMyTowatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Unlike the four TextViews, this field is an AppCompatImageView; the view with id venue must be
   * of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView venue;

  private ItemMyTowatchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtAddress,
      @NonNull TextView txtDate, @NonNull TextView txtTime, @NonNull TextView txtTitle,
      @NonNull AppCompatImageView venue) {
    this.rootView = rootView;
    this.txtAddress = txtAddress;
    this.txtDate = txtDate;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.venue = venue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTowatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root are not turned into LayoutParams; use
    // the three-argument form when a parent is at hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTowatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_towatch, parent, false);
    // Attaching here rather than through inflate keeps root as the item's own view; a null parent
    // with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTowatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.venue;
      AppCompatImageView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      // The ConstraintLayout cast matches the root of item_my_towatch; a rootView of another type
      // fails here, after all five child lookups succeeded.
      return new ItemMyTowatchBinding((ConstraintLayout) rootView, txtAddress, txtDate, txtTime,
          txtTitle, venue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
