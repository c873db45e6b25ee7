/*
 * Binds the dialog_pick_district layout, rooted at a LinearLayout, to a holder with three
 * WheelViews, an inner LinearLayout, a plain View and a TextView. inflate creates the tree and
 * calls bind. bind resolves content, filler_top, picker_city, picker_province, picker_town and
 * tv_save in that sequence and builds the holder only when all six are present. The first absent
 * id ends the search and is named in the thrown exception.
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
import com.miridor.lib.view.WheelView;

public final class DialogPickDistrictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View fillerTop;

  @NonNull
  public final WheelView pickerCity;

  @NonNull
  public final WheelView pickerProvince;

  @NonNull
  public final WheelView pickerTown;

  @NonNull
  public final TextView tvSave;

  private DialogPickDistrictBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull View fillerTop, @NonNull WheelView pickerCity, @NonNull WheelView pickerProvince,
      @NonNull WheelView pickerTown, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.content = content;
    this.fillerTop = fillerTop;
    this.pickerCity = pickerCity;
    this.pickerProvince = pickerProvince;
    this.pickerTown = pickerTown;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and addView below attaches it, so bind always receives the
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.dialog_pick_district, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickDistrictBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filler_top;
      View fillerTop = ViewBindings.findChildViewById(rootView, id);
      if (fillerTop == null) {
        break missingId;
      }

      id = R.id.picker_city;
      // The three WheelView lookups run city, province, town, so with picker_city and picker_town
      // both absent only picker_city is reported.
      WheelView pickerCity = ViewBindings.findChildViewById(rootView, id);
      if (pickerCity == null) {
        break missingId;
      }

      id = R.id.picker_province;
      WheelView pickerProvince = ViewBindings.findChildViewById(rootView, id);
      if (pickerProvince == null) {
        break missingId;
      }

      id = R.id.picker_town;
      WheelView pickerTown = ViewBindings.findChildViewById(rootView, id);
      if (pickerTown == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogPickDistrictBinding((LinearLayout) rootView, content, fillerTop, pickerCity,
          pickerProvince, pickerTown, tvSave);
    }
    // For a root that lacks only tv_save, five lookups succeed and id ends as R.id.tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
