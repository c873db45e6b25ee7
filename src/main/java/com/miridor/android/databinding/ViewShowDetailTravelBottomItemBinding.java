/*
 * Binds the view_show_detail_travel_bottom_item layout, whose root is a
 * ShowDetailTravelBottomItem, to its single description TextView. It is also used nested: the
 * travel container binding calls bind on its view_bottom child, so a missing description here
 * makes that outer bind fail too.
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
import com.miridor.business.activity.detailview.travel.ShowDetailTravelBottomItem;

/** @noinspection ALL*/
public final class ViewShowDetailTravelBottomItemBinding implements ViewBinding {
  @NonNull
  private final ShowDetailTravelBottomItem rootView;

  @NonNull
  public final TextView tvShowDetailTravelBottomItemDesc;

  /**
   * Private, so the only way in is through bind after the lookup has succeeded.
   */
  private ViewShowDetailTravelBottomItemBinding(@NonNull ShowDetailTravelBottomItem rootView,
      @NonNull TextView tvShowDetailTravelBottomItemDesc) {
    this.rootView = rootView;
    this.tvShowDetailTravelBottomItemDesc = tvShowDetailTravelBottomItemDesc;
  }

  @Override
  @NonNull
  public ShowDetailTravelBottomItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailTravelBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailTravelBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // attachment, if asked, is done separately by addView.
    View root = inflater.inflate(R.layout.view_show_detail_travel_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailTravelBottomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child the labeled block has a single exit: if the description is found
      // the method returns, otherwise it falls through to the exception below.
      id = R.id.tv_show_detail_travel_bottom_item_desc;
      TextView tvShowDetailTravelBottomItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetailTravelBottomItemDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is this custom view type; any other root makes bind
      // throw ClassCastException.
      return new ViewShowDetailTravelBottomItemBinding((ShowDetailTravelBottomItem) rootView,
          tvShowDetailTravelBottomItemDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
