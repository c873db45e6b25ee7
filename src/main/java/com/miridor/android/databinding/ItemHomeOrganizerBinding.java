/*
 * Binds the views of the item_home_organizer layout to typed fields: two RoundedImageViews and
 * three text views under a LinearLayout root. The single-argument inflate passes a null parent and
 * no attachment to the three-argument one, which inflates the layout and hands the root to bind.
 * bind looks up the five children by id in the same order as the fields and throws a
 * NullPointerException naming the first id not found. An instance is only ever created with every
 * reference present.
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

public final class ItemHomeOrganizerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot exposes the concrete root type without a cast at call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvEventNum;

  @NonNull
  public final TextView tvName;

  private ItemHomeOrganizerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull RoundedImageView ivPoster,
      @NonNull TextView tvCategory, @NonNull TextView tvEventNum, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPoster = ivPoster;
    this.tvCategory = tvCategory;
    this.tvEventNum = tvEventNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOrganizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params; the caller must attach it and give it
    // layout params later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOrganizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens below, so
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_home_organizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOrganizerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Checks run iv_cover, iv_poster, tv_category, tv_event_num, tv_name. If both iv_poster and
    // tv_name were absent, only iv_poster would be reported, because the first null breaks out.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      RoundedImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_event_num;
      TextView tvEventNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEventNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemHomeOrganizerBinding((LinearLayout) rootView, ivCover, ivPoster, tvCategory,
          tvEventNum, tvName);
    }
    // Turns the failed numeric id into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
