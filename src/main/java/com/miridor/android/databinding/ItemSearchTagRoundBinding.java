/*
 * Binds the item_search_tag_round layout, whose RelativeLayout root holds two SuperTextViews for
 * the tag's off and on states. Inflation funnels into bind, which resolves the off view first and
 * then the on view, so a layout lacking both reports the off id. The constructor is private, so
 * instances come only from inflate or bind, and both fields are final and non-null once built.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemSearchTagRoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperTextView tvVideoTagNameStatusOff;

  @NonNull
  public final SuperTextView tvVideoTagNameStatusOn;

  private ItemSearchTagRoundBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperTextView tvVideoTagNameStatusOff,
      @NonNull SuperTextView tvVideoTagNameStatusOn) {
    this.rootView = rootView;
    this.tvVideoTagNameStatusOff = tvVideoTagNameStatusOff;
    this.tvVideoTagNameStatusOn = tvVideoTagNameStatusOn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTagRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // width and height attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTagRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_tag_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTagRoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_video_tag_name_status_off;
      SuperTextView tvVideoTagNameStatusOff = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTagNameStatusOff == null) {
        break missingId;
      }

      id = R.id.tv_video_tag_name_status_on;
      SuperTextView tvVideoTagNameStatusOn = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTagNameStatusOn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a RelativeLayout, and that
      // happens only after both lookups have succeeded.
      return new ItemSearchTagRoundBinding((RelativeLayout) rootView, tvVideoTagNameStatusOff,
          tvVideoTagNameStatusOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
